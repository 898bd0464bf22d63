// Stand-in for the Unity Ads SDK 1.x (an ad service, not served by any registry): init with a game
// ID makes a blank video ready, and show plays it through at once.
package com.unity3d.ads.android;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class UnityAds {

    private static final String TAG = "UnityAds";

    private static IUnityAdsListener listener;
    private static Activity activity;
    private static boolean videoReady = false;
    private static String zoneId;
    private static String rewardItemKey;
    private static boolean testMode = false;

    public static void init(Activity currentActivity, String gameId, IUnityAdsListener adsListener) {
        activity = currentActivity;
        listener = adsListener;
        // Ready here whenever the game ID is non-empty, with the fetch callback before init
        // returns; the SDK fetches ads over the network first.
        videoReady = gameId != null && gameId.length() > 0;
        Log.d(TAG, "init gameId=" + gameId);
        if (listener == null) {
            return;
        }
        if (videoReady) {
            listener.onFetchCompleted();
        } else {
            listener.onFetchFailed();
        }
    }

    public static void changeActivity(Activity currentActivity) {
        Log.d(TAG, "changeActivity " + currentActivity);
        activity = currentActivity;
    }

    public static boolean canShow() {
        return activity != null;
    }

    public static boolean canShowAds() {
        return videoReady;
    }

    public static void setZone(String zone) {
        setZone(zone, null);
    }

    public static void setZone(String zone, String itemKey) {
        zoneId = zone;
        rewardItemKey = itemKey;
    }

    public static boolean show() {
        return show(new HashMap<String, Object>());
    }

    public static boolean show(Map<String, Object> options) {
        if (!videoReady) {
            return false;
        }
        videoReady = false;
        Log.d(TAG, "show zone=" + zoneId + " rewardItemKey=" + rewardItemKey + " testMode=" + testMode
                + " options=" + new TreeMap<String, Object>(options));
        // All four callbacks fire before show returns; the SDK sends them as its full-screen video
        // plays.
        if (listener != null) {
            listener.onShow();
            listener.onVideoStarted();
            listener.onVideoCompleted(rewardItemKey, false);
            listener.onHide();
        }
        return true;
    }

    public static String getSDKVersion() {
        return "1.4.0";
    }

    public static void setDebugMode(boolean debugMode) {
        Log.d(TAG, "setDebugMode " + debugMode);
    }

    public static void setTestMode(boolean test) {
        testMode = test;
    }
}
