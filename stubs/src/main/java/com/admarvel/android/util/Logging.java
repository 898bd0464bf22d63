// Stand-in for the AdMarvel SDK's log (an ad service, not served by any registry).
package com.admarvel.android.util;

import android.util.Log;

public class Logging {

    public static void log(String message) {
        Log.d("AdMarvel", message);
    }
}
