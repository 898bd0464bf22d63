// Stand-in for Google Fit's DataDeleteRequest (not served by any registry).
package com.google.android.gms.fitness.request;

public class DataDeleteRequest {
}
