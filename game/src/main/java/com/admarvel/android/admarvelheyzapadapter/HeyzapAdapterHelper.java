package com.admarvel.android.admarvelheyzapadapter;

/**
 * Empty helper class of the AdMarvel Heyzap adapter.
 */
public final class HeyzapAdapterHelper {
}
