// Stand-in for Google Fit's DataSource (not served by any registry).
package com.google.android.gms.fitness.data;

public class DataSource {
}
