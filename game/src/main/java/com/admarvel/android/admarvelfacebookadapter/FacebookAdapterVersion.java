package com.admarvel.android.admarvelfacebookadapter;

/**
 * The AdapterVersion stores the version of the AdMarvel Facebook adapter.
 */
class FacebookAdapterVersion {

    /**
     * The current version for the AdMarvel Facebook adapter.
     */
    static String version = "2.5.0";
}
