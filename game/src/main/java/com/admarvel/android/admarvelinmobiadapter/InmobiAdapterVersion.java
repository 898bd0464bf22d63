package com.admarvel.android.admarvelinmobiadapter;

/**
 * The AdapterVersion stores the version of the AdMarvel InMobi adapter.
 */
class InmobiAdapterVersion {

    /**
     * The current version for the InMobi adapter.
     */
    static String version = "2.5.0";
}
