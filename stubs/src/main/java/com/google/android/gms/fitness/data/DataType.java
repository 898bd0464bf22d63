// Stand-in for Google Fit's DataType (not served by any registry).
package com.google.android.gms.fitness.data;

public class DataType {
}
