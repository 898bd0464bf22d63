package com.admarvel.android.admarvelinmobiadapter;

/**
 * Empty marker class of the AdMarvel Inmobi adapter.
 */
public final class InmobiAdapterMarker {
}
