/*
 * A Runnable that requestIntersitialNewAd posts to the UI thread when the SDK is not yet
 * initialized. It rebinds the adapter's listener to the request, initializes Unity Ads with the
 * ad's app id, and marks the adapter initialized.
 */
package com.admarvel.android.admarvelunityadsadapter;

import android.app.Activity;
import android.content.Context;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAdapterListener;
import com.unity3d.ads.android.UnityAds;

class UnityAdsInterstitialTask implements Runnable {
    final AdMarvelUnityAdsAdapter adapter;
    final AdMarvelInterstitialAdapterListener listener;
    final AdMarvelAd ad;
    final Context context;
    final Activity activity;

    UnityAdsInterstitialTask(AdMarvelUnityAdsAdapter adapter, AdMarvelInterstitialAdapterListener listener,
            AdMarvelAd ad,Context context,Activity activity) {
        this.adapter = adapter;
        this.listener= listener;
        this.ad= ad;
        this.context= context;
        this.activity =activity;
    }

    @Override
    public void run() {
        // If the adapter has no listener yet, no rebinding happens and init receives null as its
        // listener.
        if (adapter.listener != null) {
            adapter.listener.updateListener(listener, ad, context);
        }
        UnityAds.init(activity, ad.getAppId(), adapter.listener);
        // Being static, this lets later requests on any adapter instance take the initialized
        // branch.
        AdMarvelUnityAdsAdapter.initialized = true;
    }
}
