// Stand-in for Google Fit's DataReadRequest (not served by any registry).
package com.google.android.gms.fitness.request;

public class DataReadRequest {
}
