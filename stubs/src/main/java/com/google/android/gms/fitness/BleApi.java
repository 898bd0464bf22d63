// Stand-in for Google Fit's BleApi (not served by any registry).
package com.google.android.gms.fitness;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.BleDevice;
import com.google.android.gms.fitness.request.BleScanCallback;
import com.google.android.gms.fitness.request.StartBleScanRequest;

/**
 * Raw PendingResult in this stub; Google Fit's BleApi gives typed results such as
 * PendingResult<Status>.
 */
public interface BleApi {
    PendingResult startBleScan(GoogleApiClient apiClient, StartBleScanRequest request);
    PendingResult stopBleScan(GoogleApiClient apiClient, BleScanCallback callback);
    PendingResult claimBleDevice(GoogleApiClient client, String deviceAddress);
    PendingResult claimBleDevice(GoogleApiClient client, BleDevice device);
    PendingResult unclaimBleDevice(GoogleApiClient client, String deviceAddress);
    PendingResult unclaimBleDevice(GoogleApiClient client, BleDevice device);
    PendingResult listClaimedBleDevices(GoogleApiClient client);
}
