// Stand-in for Google Fit's StartBleScanRequest (not served by any registry).
package com.google.android.gms.fitness.request;

public class StartBleScanRequest {
}
