/*
 * Receives Unity Ads SDK callbacks and forwards them to the AdMarvel interstitial listener of the
 * request it is currently bound to. It holds weak references to that listener, its ad and its
 * context, set either by the constructor or by updateListener, which the adapter calls on each
 * request so one instance serves successive requests. Each callback re-reads these references and
 * only logs when they are unset or collected, except onHide, which falls back to a broadcast.
 * onVideoCompleted forwards a reward to the static reward listener, but only for reward
 * interstitials.
 */
package com.admarvel.android.admarvelunityadsadapter;

import android.content.Context;
import android.content.Intent;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.AdMarvelInterstitialAds;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.util.Logging;
import com.unity3d.ads.android.IUnityAdsListener;

import java.lang.ref.WeakReference;

/**
 * Internal interstitial ad listener implementation for the Unity Ads Android SDK
 */
public class InternalUnityAdsInterstitialListener implements IUnityAdsListener {

    /**
     * Weak references keep this SDK-held object from holding AdMarvel objects alive, so any of
     * them may be collected and each use rechecks get().
     */
    private WeakReference<AdMarvelInterstitialAdapterListener> adMarvelInterstitialAdapterListenerReference;
    private WeakReference<AdMarvelAd> adMarvelAdReference;
    private WeakReference<Context> contextWeakRef;

    /**
     * Leaves all references null, so callbacks only log "No listener found" until updateListener
     * is called.
     */
    public InternalUnityAdsInterstitialListener() {

    }

    public InternalUnityAdsInterstitialListener(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener, AdMarvelAd admarvelAd,
            Context context) {
        adMarvelInterstitialAdapterListenerReference = new WeakReference<AdMarvelInterstitialAdapterListener>(adMarvelInterstitialAdapterListener);
        adMarvelAdReference = new WeakReference<AdMarvelAd>(admarvelAd);
        contextWeakRef = new WeakReference<Context>(context);
    }

    /**
     * Called by the adapter rather than the SDK once it is ready; it needs both the listener and
     * the ad to still be alive.
     */
    public void handleOnReceived(){
        AdMarvelAd adMarvelAd = null;

        if(adMarvelAdReference!=null){
            adMarvelAd = adMarvelAdReference.get();
        }
        if (adMarvelInterstitialAdapterListenerReference != null && adMarvelInterstitialAdapterListenerReference.get()!=null
            && adMarvelAd!=null) {
                adMarvelInterstitialAdapterListenerReference.get().onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.UNITYADS, adMarvelAd.getAppId(),
                adMarvelAd);
                Logging.log("UnityAds SDK : onInterstitialLoaded");
        }else{
            Logging.log("UnityAds SDK : onInterstitialLoaded No listener found");
        }
    }


    @Override
    public void onFetchCompleted() {
        Logging.log("UnityAds : onFetchCompleted");

    }

    @Override
    public void onFetchFailed() {
        // A fetch failure is reported as error 205 with the bound ad's app id.
        AdMarvelAd adMarvelAd = null;

        if(adMarvelAdReference!=null){
            adMarvelAd = adMarvelAdReference.get();
        }
        if (adMarvelInterstitialAdapterListenerReference != null && adMarvelInterstitialAdapterListenerReference.get()!=null
            && adMarvelAd!=null) {
                adMarvelInterstitialAdapterListenerReference.get().onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.UNITYADS, adMarvelAd.getAppId(),
                205, AdMarvelUtils.getErrorReason(205),
                adMarvelAd);
                Logging.log("UnityAds SDK : onInterstitialFailed");
        }else{
            Logging.log("UnityAds SDK : onInterstitialFailed No listener found");
        }

    }

    @Override
    public void onHide() {
        AdMarvelAd adMarvelAd = null;

        if(adMarvelAdReference!=null){
            adMarvelAd = adMarvelAdReference.get();
        }
        // The close is forwarded only when both the listener and the ad are still alive.
        if (adMarvelInterstitialAdapterListenerReference != null && adMarvelInterstitialAdapterListenerReference.get()!=null
            && adMarvelAd!=null) {
                adMarvelInterstitialAdapterListenerReference.get().onCloseInterstitialAd();
                Logging.log("UnityAds SDK : onDismissInterstitialScreen");
        }else{
            Logging.log("UnityAds SDK : onDismissInterstitialScreen No listener found");
            
            // As a fallback, a state broadcast is sent on the application context, but only if the
            // context has not been collected.
            if (contextWeakRef != null && contextWeakRef.get() != null) {
            	Intent broadcastIntent = new Intent();
            	broadcastIntent.setAction("com.admarvel.adreceiver.STATE");
            	contextWeakRef.get().getApplicationContext().sendBroadcast(broadcastIntent);
            }
        }
    }

    @Override
    public void onShow() {
        Logging.log("UnityAds : onShow");

    }

    @Override
    public void onVideoCompleted(String result, boolean success) {
        // For reward interstitials that have a registered static reward listener, the same negated
        // success flag that is logged is passed as onReward's first argument.
        Logging.log("UnityAds : onVideoCompleted - " + (!success));
        if(adMarvelAdReference!=null && adMarvelAdReference.get()!=null && adMarvelAdReference.get().isRewardInterstitial()){
            if (AdMarvelInterstitialAds.getInternalRewardInterstitialAdapterListener() != null) {
                AdMarvelInterstitialAds.getInternalRewardInterstitialAdapterListener().onReward(!success, AdMarvelUtils.SDKAdNetwork.UNITYADS,
                        "complete");
            }
        }

    }

    @Override
    public void onVideoStarted() {
        Logging.log("UnityAds : onVideoStarted");
        // Unlike the other forwarding callbacks, this one needs only the listener and not the ad.
        if(adMarvelInterstitialAdapterListenerReference!=null && adMarvelInterstitialAdapterListenerReference.get()!=null){
            adMarvelInterstitialAdapterListenerReference.get().onInterstitialDisplayed();
        }

    }

    /**
     * Replaces all three references together, exactly as the two-argument constructor sets them.
     */
    public void updateListener(AdMarvelInterstitialAdapterListener adMarvelInterstitialAdapterListener, AdMarvelAd admarvelAd,
            Context context) {
        adMarvelInterstitialAdapterListenerReference = new WeakReference<AdMarvelInterstitialAdapterListener>(adMarvelInterstitialAdapterListener);
        adMarvelAdReference = new WeakReference<AdMarvelAd>(admarvelAd);
        contextWeakRef = new WeakReference<Context>(context);
    }
}
