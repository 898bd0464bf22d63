/*
 * Checks AdMarvelUnityAdsAdapter against a recording listener and the UnityAds log. Initialization
 * needs a non-empty app id. loadAd reads XML attributes and initializes when it sees an appid.
 * Requests fail with 205 until the SDK is ready. Display passes percent-decoded zone and options,
 * and the listener relays rewards, failures and closing. The initialized flag is static and shared
 * across instances, so each test resets it before launching the game.
 */
package com.admarvel.android.admarvelunityadsadapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils.ErrorReason;
import com.admarvel.android.ads.AdMarvelUtils.SDKAdNetwork;
import com.admarvel.android.ads.AdMarvelXMLReader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import mirafen.MiraFenTest;

/** The tests do the AdMarvel SDK's part: they load the adapter, hand it ads and listen to it. */
@RunWith(RobolectricTestRunner.class)
public class AdMarvelUnityAdsAdapterTest {

    /**
     * Listener events in arrival order as short strings, compared through the list's toString.
     */
    private final List<String> heard = new ArrayList<String>();
    private final AdMarvelInterstitialAdapterListener host = new AdMarvelInterstitialAdapterListener() {
        public void onReceiveInterstitialAd(SDKAdNetwork network, String pubId, AdMarvelAd ad) { heard.add("received " + pubId); }
        public void onFailedToReceiveInterstitialAd(SDKAdNetwork network, String pubId, int code, ErrorReason reason, AdMarvelAd ad) {
            heard.add("failed " + code);
        }
        public void onCloseInterstitialAd() { heard.add("closed"); }
        public void onInterstitialDisplayed() { heard.add("displayed"); }
    };
    private final AdMarvelUnityAdsAdapter adapter = new AdMarvelUnityAdsAdapter();
    private Activity activity;

    @Before
    public void loadAdapter() throws Exception {
        // Without this reset, one test's initialization would carry into the next test.
        AdMarvelUnityAdsAdapter.initialized = false;
        activity = MiraFenTest.launch();
    }

    private static Map<SDKAdNetwork, String> unity(String appId) {
        return Collections.singletonMap(SDKAdNetwork.UNITYADS, appId);
    }

    private AdMarvelAd load(String attributes, boolean reward) throws Exception {
        return adapter.loadAd(new AdMarvelAd(reward), new AdMarvelXMLReader("<ad " + attributes + "/>"));
    }

    /**
     * Returns the latest UnityAds message with the prefix, or null when there is none.
     */
    private static String lastLog(String prefix) {
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityAds")) {
            if (item.msg.startsWith(prefix)) last = item.msg;
        }
        return last;
    }

    @Test
    public void initializeNeedsAppIdAndSetsAvailability() {
        // An empty app id leaves the adapter uninitialized with availability 1.
        adapter.initialize(activity, unity(""));
        assertFalse(AdMarvelUnityAdsAdapter.initialized);
        assertEquals(1, adapter.getAdAvailablityStatus());
        adapter.initialize(activity, unity("game1"));
        assertEquals("init gameId=game1", lastLog("init"));
        assertEquals(0, adapter.getAdAvailablityStatus());
        // Display succeeds once and moves availability to 2. A second display then returns false.
        assertTrue(adapter.displayInterstitial(activity, null, false));
        assertEquals(2, adapter.getAdAvailablityStatus());
        assertFalse(adapter.displayInterstitial(activity, null, false));
        assertEquals("admarvel_version: 2.5.0; unityads_sdk_version: 1.4.0; date: 2015-03-10",
                adapter.getAdnetworkSDKVersionInfo());
        adapter.resume(activity, null);
        assertEquals("changeActivity " + activity, lastLog("changeActivity"));
    }

    @Test
    public void loadAdReadsAttributesAndDefersInit() throws Exception {
        adapter.initialize(activity, unity(""));
        // An ad without appid comes back as an ERROR ad with code 306.
        AdMarvelAd missing = load("zoneid='z'", false);
        assertEquals(AdMarvelAd.AdType.ERROR, missing.getAdType());
        assertEquals(306, missing.getErrorCode());
        // test='TRUE' sets the test flag, and the appid initializes the SDK with game2.
        AdMarvelAd ad = load("appid='game2' test='TRUE'", false);
        assertEquals("game2", ad.getAppId());
        assertTrue(ad.isTest());
        assertTrue(AdMarvelUnityAdsAdapter.initialized);
        assertEquals("init gameId=game2", lastLog("init"));
    }

    @Test
    public void requestFailsUntilInitializedAndReady() throws Exception {
        AdMarvelAd ad = load("appid='game3'", false);
        // The first request initializes with game3 but still fails with 205. After initialize, a
        // second request is received, and display adds displayed then closed. A request after that
        // fails with 205 again.
        adapter.requestIntersitialNewAd(host, activity, ad, null, 0, 0);
        assertTrue(AdMarvelUnityAdsAdapter.initialized);
        assertEquals("init gameId=game3", lastLog("init"));
        adapter.initialize(activity, unity("game3"));
        adapter.requestIntersitialNewAd(host, activity, ad, null, 0, 0);
        adapter.displayInterstitial(activity, null, false);
        adapter.requestIntersitialNewAd(host, activity, ad, null, 0, 0);
        assertEquals("[failed 205, received game3, displayed, closed, failed 205]", heard.toString());
    }

    @Test
    public void displayPassesDecodedZoneAndOptions() throws Exception {
        adapter.initialize(activity, unity("game4"));
        // Each attribute is percent-decoded (%20 a space, %23 a hash, %2F a slash) and lands in
        // the show options under its own key.
        load("zoneid='zone%201' rewarditemkey='gold%20coin' gamersidkey='gamer%231' mutevideosounds='true' "
                + "noofferscreenkey='1' openanimatedkey='0' videousesdeviceorientation='1' rewarditemnamekey='Gold' "
                + "rewarditempicurekey='p%2Fgold'", false);
        // A user id set here wins over gamersidkey, so sid becomes "user 2".
        adapter.setUserId("user%202");
        adapter.displayInterstitial(activity, null, true);
        assertEquals("show zone=zone 1 rewardItemKey=gold coin testMode=false options={muteVideoSounds=true, name=Gold, "
                + "noOfferScreen=1, openAnimated=0, picture=p/gold, sid=user 2, useDeviceOrientationForVideo=1}",
                lastLog("show"));

        adapter.initialize(activity, unity("game4"));
        // After initialize and a fresh load, sid falls back to gamersidkey, attributes that are
        // absent stay out of the options, and rewardItemKey is null.
        load("appid='game4' zoneid='z' gamersidkey='gamer'", false);
        adapter.displayInterstitial(activity, null, false);
        assertEquals("show zone=z rewardItemKey=null testMode=false options={sid=gamer}", lastLog("show"));
    }

    @Test
    public void listenerReportsRewardFailureAndClose() throws Exception {
        adapter.initialize(activity, unity("game5"));
        // Loaded with reward true, so completing the video is logged to AdMarvel as a successful
        // UNITYADS reward.
        AdMarvelAd ad = load("appid='game5' rewarditemkey='gold'", true);
        adapter.requestIntersitialNewAd(host, activity, ad, null, 0, 0);
        // A fetch failure after the ad was received still reports failed 205.
        adapter.listener.onFetchFailed();
        adapter.displayInterstitial(activity, null, false);
        assertEquals("[received game5, failed 205, displayed, closed]", heard.toString());
        assertTrue(ShadowLog.getLogsForTag("AdMarvel").stream()
                .anyMatch(log -> log.msg.equals("onReward success=true network=UNITYADS reward=complete")));

        // Even a listener built with null arguments broadcasts the com.admarvel.adreceiver.STATE
        // action from the activity's application on hide.
        new InternalUnityAdsInterstitialListener(null, null, activity).onHide();
        assertEquals("com.admarvel.adreceiver.STATE",
                shadowOf(activity.getApplication()).getBroadcastIntents().get(0).getAction());
    }
}
