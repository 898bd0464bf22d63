package com.admarvel.android.admarvelinmobiadapter;

/**
 * The InmobiAdapterFlags stores the flags for the AdMarvel Inmobi adapter.
 */
public final class InmobiAdapterFlags {
	
	/**
     * Debug flag for the Inmobi adapter, off by default.
     */
    public static final boolean debug = false;
}
