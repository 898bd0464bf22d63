// Stand-in for the AdMarvel SDK's interstitial adapter listener (an ad service, not served by any
// registry); the SDK implements it and hands it to each adapter request.
package com.admarvel.android.ads;

public interface AdMarvelInterstitialAdapterListener {
    void onReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, String pubId, AdMarvelAd ad);
    void onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork network, String pubId, int errorCode,
            AdMarvelUtils.ErrorReason reason, AdMarvelAd ad);
    void onCloseInterstitialAd();
    void onInterstitialDisplayed();
}
