/*
 * A Runnable that loadAd posts to the UI thread to initialize Unity Ads with the ad's app id,
 * creating the adapter's shared listener if none exists, and then setting the static initialized
 * flag.
 */
package com.admarvel.android.admarvelunityadsadapter;

import android.app.Activity;

import com.unity3d.ads.android.UnityAds;

class UnityAdsInitTask implements Runnable {
    final AdMarvelUnityAdsAdapter adapter;
    final Activity activity;
    final String appId;

    UnityAdsInitTask(AdMarvelUnityAdsAdapter adapter, Activity activity, String appId) {
        this.adapter = adapter;
        this.activity = activity;
        this.appId = appId;
    }

    @Override
    public void run() {
        // An existing listener is reused, so bindings made by an earlier request survive.
        if (adapter.listener == null) {
            adapter.listener = new InternalUnityAdsInterstitialListener();
        }

        UnityAds.init(activity, appId, adapter.listener);
        // Set right after init returns, without waiting for any SDK callback.
        AdMarvelUnityAdsAdapter.initialized = true;
    }
}
