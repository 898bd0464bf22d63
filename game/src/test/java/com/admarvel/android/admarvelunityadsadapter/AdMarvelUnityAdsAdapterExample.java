/*
 * Plays the AdMarvel SDK's side once. It initializes the adapter with a Unity Ads game id, loads
 * an ad description from XML attributes, requests an interstitial with a listener that prints each
 * callback, then displays the ad and prints availability before and after. The order matters:
 * loadAd returns the AdMarvelAd that the request takes, and display follows the request.
 */
package com.admarvel.android.admarvelunityadsadapter;

import android.app.Activity;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils.ErrorReason;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.AdMarvelXMLReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import mirafen.MiraFenTest;

/** The adapter's start: the example does the AdMarvel SDK's part, loading the adapter and showing one ad. */
@RunWith(RobolectricTestRunner.class)
public class AdMarvelUnityAdsAdapterExample {

    @Test
    public void start() throws Exception {
        Activity game = MiraFenTest.launch();
        AdMarvelUnityAdsAdapter adapter = new AdMarvelUnityAdsAdapter();
        adapter.initialize(game, Collections.singletonMap(SDKAdNetwork.UNITYADS, "example-game"));
        AdMarvelAd ad = adapter.loadAd(new AdMarvelAd(true),
                new AdMarvelXMLReader("<ad appid='example-game' zoneid='rewarded%20video' rewarditemkey='gold'/>"));
        adapter.requestIntersitialNewAd(new AdMarvelInterstitialAdapterListener() {
            public void onReceiveInterstitialAd(SDKAdNetwork network, String pubId, AdMarvelAd ad) {
                System.out.println("Listener: received from " + network + " for " + pubId);
            }
            public void onFailedToReceiveInterstitialAd(SDKAdNetwork network, String pubId, int code, ErrorReason reason, AdMarvelAd ad) {
                System.out.println("Listener: failed with " + code);
            }
            public void onCloseInterstitialAd() { System.out.println("Listener: closed"); }
            public void onInterstitialDisplayed() { System.out.println("Listener: displayed"); }
        }, game, ad, null, 0, 0);
        // AdMarvelUnityAdsAdapterTest expects 0 once initialized and 2 after a display.
        System.out.println("Availability before display: " + adapter.getAdAvailablityStatus());
        System.out.println("displayInterstitial: " + adapter.displayInterstitial(game, null, false));
        System.out.println("Availability after display: " + adapter.getAdAvailablityStatus());
    }
}
