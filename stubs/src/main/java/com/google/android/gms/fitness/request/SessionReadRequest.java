// Stand-in for Google Fit's SessionReadRequest (not served by any registry).
package com.google.android.gms.fitness.request;

public class SessionReadRequest {
}
