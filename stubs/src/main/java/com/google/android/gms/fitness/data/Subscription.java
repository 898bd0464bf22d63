// Stand-in for Google Fit's Subscription (not served by any registry).
package com.google.android.gms.fitness.data;

public class Subscription {
}
