// Stand-in for Google Fit's SessionsApi (not served by any registry).
package com.google.android.gms.fitness;

import android.app.PendingIntent;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.fitness.data.Session;
import com.google.android.gms.fitness.request.SessionInsertRequest;
import com.google.android.gms.fitness.request.SessionReadRequest;

/**
 * Raw PendingResult in this stub; Google Fit's SessionsApi gives typed results such as
 * PendingResult<Status>.
 */
public interface SessionsApi {
    PendingResult startSession(GoogleApiClient client, Session session);
    PendingResult stopSession(GoogleApiClient client, String identifier);
    PendingResult insertSession(GoogleApiClient client, SessionInsertRequest request);
    PendingResult readSession(GoogleApiClient client, SessionReadRequest request);
    PendingResult registerForSessions(GoogleApiClient client, PendingIntent intent);
    PendingResult unregisterForSessions(GoogleApiClient client, PendingIntent intent);
}
