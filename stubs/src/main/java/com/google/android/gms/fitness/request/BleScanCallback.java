// Stand-in for Google Fit's BleScanCallback (not served by any registry).
package com.google.android.gms.fitness.request;

public class BleScanCallback {
}
