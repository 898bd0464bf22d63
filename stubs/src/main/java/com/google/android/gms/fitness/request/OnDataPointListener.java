// Stand-in for Google Fit's OnDataPointListener (not served by any registry).
package com.google.android.gms.fitness.request;

public class OnDataPointListener {
}
