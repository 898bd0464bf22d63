package com.admarvel.android.admarvelheyzapadapter;

/**
 * Empty marker class of the AdMarvel Heyzap adapter.
 */
public final class HeyzapAdapterMarker {
}
