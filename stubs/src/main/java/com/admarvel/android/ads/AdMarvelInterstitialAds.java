// Stand-in for the AdMarvel SDK's interstitial ads (an ad service, not served by any registry).
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.admarvel.android.util.Logging;

import java.util.Map;
import java.util.TreeMap;

public class AdMarvelInterstitialAds {

    public interface AdMarvelInterstitialAdListener {
        void onRequestInterstitialAd();
        void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork sdkAdNetwork, String pubId, AdMarvelAd adMarvelAd);
        void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, String publisherId, int errorCode,
                AdMarvelUtils.ErrorReason reason);
        void onCloseInterstitialAd();
        void onAdmarvelActivityLaunched(AdMarvelActivity adMarvelActivity);
        void onInterstitialDisplayed();
    }

    static AdMarvelInterstitialAdListener listener;
    private static final InternalRewardInterstitialAdapterListener rewardListener = new InternalRewardInterstitialAdapterListener();

    /** The received ad, available until it is displayed. */
    private AdMarvelAd availableAd;

    public AdMarvelInterstitialAds(Context context, int textBackgroundColor, int textBorderColor, int textFontColor,
            int textBackgroundAlpha) {
    }

    public static void setListener(AdMarvelInterstitialAdListener adListener) {
        listener = adListener;
    }

    public static void setEnableClickRedirect(boolean enable) {
    }

    public static InternalRewardInterstitialAdapterListener getInternalRewardInterstitialAdapterListener() {
        return rewardListener;
    }

    /** Answers with a blank ad when an ADCOLONY publisher ID was given, else with failure 306. */
    public void requestNewInterstitialAd(Context context, Map<String, Object> targetParams, String partnerId, String siteId,
            Activity activity) {
        Logging.log("requestNewInterstitialAd partnerId=" + partnerId + " siteId=" + siteId + " targeting="
                + new TreeMap<String, Object>(targetParams));
        listener.onRequestInterstitialAd();
        // Answers at once from the publisher-ID map, where the SDK requests an ad from its server.
        String pubId = AdMarvelUtils.publisherIDs.get(AdMarvelUtils.SDKAdNetwork.ADCOLONY);
        if (pubId != null && pubId.length() > 0) {
            availableAd = new AdMarvelAd(false);
            listener.onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADCOLONY, pubId, availableAd);
        } else {
            availableAd = null;
            listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.ADCOLONY, pubId, 306,
                    AdMarvelUtils.getErrorReason(306));
        }
    }

    public boolean isInterstitialAdAvailable() {
        return availableAd != null;
    }

    public void displayInterstitial(Activity activity, AdMarvelUtils.SDKAdNetwork network, String pubId, AdMarvelAd ad) {
        Logging.log("displayInterstitial " + network + " " + pubId);
        availableAd = null;
        activity.startActivity(new Intent(activity, AdMarvelActivity.class));
    }
}
