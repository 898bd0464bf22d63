package com.admarvel.android.admarvelheyzapadapter;

/**
 * The AdapterVersion stores the version of the AdMarvel Heyzap adapter.
 */
class HeyzapAdapterVersion {

    /**
     * The current version for the Heyzap adapter.
     */
    static String version = "2.5.0";
}
