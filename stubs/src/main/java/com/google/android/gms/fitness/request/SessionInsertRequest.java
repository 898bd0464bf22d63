// Stand-in for Google Fit's SessionInsertRequest (not served by any registry).
package com.google.android.gms.fitness.request;

public class SessionInsertRequest {
}
