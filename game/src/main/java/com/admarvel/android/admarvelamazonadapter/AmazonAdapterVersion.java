package com.admarvel.android.admarvelamazonadapter;

/**
 * The AdapterVersion stores the version of the AdMarvel Amazon adapter.
 */
class AmazonAdapterVersion {

    /**
     * The current version for the AdMarvel Amazon adapter.
     */
    static String version = "2.5.0";
}
