// Stand-in for Google Fit's BleDevice (not served by any registry).
package com.google.android.gms.fitness.data;

public class BleDevice {
}
