// Stand-in for Google Fit's SensorRequest (not served by any registry).
package com.google.android.gms.fitness.request;

public class SensorRequest {
}
