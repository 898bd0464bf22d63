package com.admarvel.android.admarvelunityadsadapter;

/**
 * The AdapterVersion stores the version of the AdMarvel UnityAds adapter.
 */
public class UnityAdsAdapterVersion {

    /**
     * The current version for the Unity ads adapter.
     */
    static String version = "2.5.0";
}
