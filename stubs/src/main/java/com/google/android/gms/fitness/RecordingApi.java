// Stand-in for Google Fit's RecordingApi (not served by any registry).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Subscription;

/**
 * Raw PendingResult in this stub; Google Fit's RecordingApi gives typed results such as
 * PendingResult<Status>.
 */
public interface RecordingApi {
    PendingResult subscribe(GoogleApiClient client, DataType dataType);
    PendingResult subscribe(GoogleApiClient client, DataSource dataSource);
    PendingResult unsubscribe(GoogleApiClient client, DataType dataType);
    PendingResult unsubscribe(GoogleApiClient client, DataSource dataSource);
    PendingResult unsubscribe(GoogleApiClient client, Subscription subscription);
    PendingResult listSubscriptions(GoogleApiClient client);
    PendingResult listSubscriptions(GoogleApiClient client, DataType dataType);
}
