package com.admarvel.android.admarvelunityadsadapter;

/**
 * The UnityAdsFlags stores the flags for the AdMarvel Unity Ad adapter.
 */
public final class UnityAdsFlags {
	
	/**
     * Debug flag for the Unity Ads adapter, off by default.
     */
    public static final boolean debug = false;
}
