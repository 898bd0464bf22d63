package com.admarvel.android.admarvelinmobiadapter;

/**
 * Empty helper class of the AdMarvel Inmobi adapter.
 */
public final class InmobiAdapterHelper {
}
