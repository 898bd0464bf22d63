package com.admarvel.android.admarvelheyzapadapter;

/**
 * The HeyzapAdapterFlags stores the flags for the AdMarvel Heyzap adapter.
 */
public final class HeyzapAdapterFlags {
	
	/**
     * Debug flag for the Heyzap adapter, off by default.
     */
    public static final boolean debug = false;
}
