// Stand-in for Google Fit's DataSet (not served by any registry).
package com.google.android.gms.fitness.data;

public class DataSet {
}
