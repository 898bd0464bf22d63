// Stand-in for Google Fit's DataTypeCreateRequest (not served by any registry).
package com.google.android.gms.fitness.request;

public class DataTypeCreateRequest {
}
