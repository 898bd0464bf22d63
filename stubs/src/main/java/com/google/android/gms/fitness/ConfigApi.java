// Stand-in for Google Fit's ConfigApi (not served by any registry).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.request.DataTypeCreateRequest;

public interface ConfigApi {
    PendingResult createCustomDataType(GoogleApiClient client, DataTypeCreateRequest request);
    PendingResult readDataType(GoogleApiClient client, String dataTypeName);
    PendingResult disableFit(GoogleApiClient client);
}
