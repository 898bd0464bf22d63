// Stand-in for the AdMarvel SDK's video activity (an ad service, not served by any registry).
package com.admarvel.android.ads;

import android.app.Activity;

public class AdMarvelVideoActivity extends Activity {
}
