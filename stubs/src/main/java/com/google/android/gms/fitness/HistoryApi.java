// Stand-in for Google Fit's HistoryApi (not served by any registry).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.request.DataDeleteRequest;
import com.google.android.gms.fitness.request.DataReadRequest;

/**
 * Raw PendingResult here; Google Fit types each result.
 */
public interface HistoryApi {
    PendingResult readData(GoogleApiClient client, DataReadRequest request);
    PendingResult insertData(GoogleApiClient client, DataSet dataSet);
    PendingResult deleteData(GoogleApiClient client, DataDeleteRequest request);
}
