// Stand-in for Google Fit's DataSourcesRequest (not served by any registry).
package com.google.android.gms.fitness.request;

public class DataSourcesRequest {
}
