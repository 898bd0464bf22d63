// Stand-in for Google Fit's Session (not served by any registry).
package com.google.android.gms.fitness.data;

public class Session {
}
