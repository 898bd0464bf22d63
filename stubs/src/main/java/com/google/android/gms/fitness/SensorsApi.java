// Stand-in for Google Fit's SensorsApi (not served by any registry).
package com.google.android.gms.fitness;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.request.DataSourcesRequest;
import com.google.android.gms.fitness.request.OnDataPointListener;
import com.google.android.gms.fitness.request.SensorRequest;

/**
 * Raw PendingResult in this stub; Google Fit's SensorsApi types each result.
 */
public interface SensorsApi {
    PendingResult findDataSources(GoogleApiClient client, DataSourcesRequest request);
    PendingResult add(GoogleApiClient client, SensorRequest request, OnDataPointListener listener);
    PendingResult add(GoogleApiClient client, SensorRequest request, PendingIntent intent);
    PendingResult remove(GoogleApiClient client, OnDataPointListener listener);
    PendingResult remove(GoogleApiClient client, PendingIntent intent);
}
