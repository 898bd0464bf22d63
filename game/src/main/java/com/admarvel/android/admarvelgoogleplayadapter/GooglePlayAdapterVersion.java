package com.admarvel.android.admarvelgoogleplayadapter;

/**
 * The AdapterVersion stores the version of the AdMarvel Google Play adapter.
 */
class GooglePlayAdapterVersion {

    /**
     * The current version for the AdMarvel Google Play adapter.
     */
    static String version = "2.5.0";
}
