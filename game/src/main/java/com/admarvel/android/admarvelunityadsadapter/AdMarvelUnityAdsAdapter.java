/*
 * Bridges AdMarvel interstitial requests to the Unity Ads SDK. initialize keeps a weak reference
 * to the activity and starts the SDK with the UNITYADS app ID from the mapping. loadAd copies the
 * ad's XML attributes (zone, reward key, sid sources and display options) into fields, and posts a
 * UnityAdsInitTask to the UI thread if the SDK is not yet initialized. requestIntersitialNewAd
 * rebinds the shared InternalUnityAdsInterstitialListener to the current request and reports
 * receipt or failure. displayInterstitial URL-decodes the stored fields into a zone and an options
 * map before calling show, so it relies on a prior loadAd. The static initialized flag is shared
 * by all instances and is also set by both init tasks.
 */
package com.admarvel.android.admarvelunityadsadapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.admarvel.android.ads.AdMarvelAd;
import com.admarvel.android.ads.AdMarvelAdapter;
import com.admarvel.android.ads.AdMarvelAdapterListener;
import com.admarvel.android.ads.AdMarvelInterstitialAdapterListener;
import com.admarvel.android.ads.AdMarvelUtils;
import com.admarvel.android.ads.AdMarvelXMLElement;
import com.admarvel.android.ads.AdMarvelXMLReader;
import com.admarvel.android.util.Logging;
import com.unity3d.ads.android.UnityAds;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Adapter that provides Unity Ads interstitial ads within AdMarvel.
 */
public class AdMarvelUnityAdsAdapter extends AdMarvelAdapter {

    /**
     * Weak reference to the activity given to initialize; loadAd uses it to post a deferred SDK
     * init, and it stays null until initialize runs.
     */
    private WeakReference<Activity> activityReference;
    /**
     * The single listener handed to UnityAds.init; it is package-visible so the init tasks can
     * create or rebind it, and requestIntersitialNewAd repoints it at each new request.
     */
    InternalUnityAdsInterstitialListener listener;
    /**
     * Static, so every adapter instance shares it; initialize and both init tasks set it, and
     * requestIntersitialNewAd and getAdAvailablityStatus read it to choose between a deferred init
     * and an immediate readiness check.
     */
    static boolean initialized = false;

    /**
     * These attribute fields, all except userId, hold raw values from the latest loadAd;
     * displayInterstitial URL-decodes them just before showing.
     */
    private String zoneId = null;
    /**
     * Set only through setUserId, and only to a non-empty value.
     */
    private String userId;
    private String gamerSid;
    private String noOfferScreen;
    private String muteVideoSounds;
    private String openAnimated;
    private String useDeviceOrientation;
    private String rewardItemName;
    private String rewardItemPicture;
    private String rewardItemKey = null;

    /**
     * Date reported in the ad network SDK version info.
     */
    private String getAdNetworkSDKDate() {
        return "2015-03-10";
    }

    @Override
    protected void cleanupView(View view) {
        // No impl
    }

    @Override
    public void destroy(View view) {
        // No impl
    }

    @Override
    protected boolean displayInterstitial(Activity activity, String keyValuePairs, boolean useHistoryId) {
        // Stays false when the SDK reports it cannot show, in which case no zone, options or show
        // call are attempted.
        boolean status = false;
        if (UnityAds.canShow() && UnityAds.canShowAds()) {
            // With both a zone and a reward key, the two-argument setZone is used; with only a
            // zone, the one-argument form is used; without a zone, no zone is set and a lone
            // reward key is ignored.
            if (zoneId != null && zoneId.length() > 0 && rewardItemKey != null && rewardItemKey.length() > 0) {
                // UTF-8 is a charset every Java platform must support, so these catch blocks only
                // print a trace and showing continues.
                try {
                    UnityAds.setZone(URLDecoder.decode(zoneId, "UTF-8"), URLDecoder.decode(rewardItemKey, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (zoneId != null && zoneId.length() > 0) {
                try {
                    UnityAds.setZone(URLDecoder.decode(zoneId, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }

            // Only non-empty values are added, each under a fixed option key and decoded from URL
            // form.
            Map<String, Object> options = new HashMap<String, Object>();
            // The sid prefers userId only when useHistoryId is true, and otherwise falls back to
            // gamerSid. Example: userId "u%201" with useHistoryId true gives sid "u 1"; with
            // useHistoryId false and gamerSid "g", it gives "g".
            if (userId != null && userId.length() > 0 && useHistoryId) {
                try {
                    options.put("sid", URLDecoder.decode(userId, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (gamerSid != null && gamerSid.length() > 0) {
                try {
                    options.put("sid", URLDecoder.decode(gamerSid, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (muteVideoSounds != null && muteVideoSounds.length() > 0) {
                try {
                    options.put("muteVideoSounds", URLDecoder.decode(muteVideoSounds, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (noOfferScreen != null && noOfferScreen.length() > 0) {
                try {
                    options.put("noOfferScreen", URLDecoder.decode(noOfferScreen, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (openAnimated != null && openAnimated.length() > 0) {
                try {
                    options.put("openAnimated", URLDecoder.decode(openAnimated, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (useDeviceOrientation != null && useDeviceOrientation.length() > 0) {
                try {
                    options.put("useDeviceOrientationForVideo", URLDecoder.decode(useDeviceOrientation, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (rewardItemName != null && rewardItemName.length() > 0) {
                try {
                    options.put("name", URLDecoder.decode(rewardItemName, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            if (rewardItemPicture != null && rewardItemPicture.length() > 0) {
                try {
                    options.put("picture", URLDecoder.decode(rewardItemPicture, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // If no option was set, for example when no attribute was present and no userId was
            // given, the no-argument show is called instead.
            if (options.size() > 0) {
                status = UnityAds.show(options);
            } else {
                status = UnityAds.show();
            }
        }
        return status;
    }

    @Override
    protected void forceCloseFullScreenAd(Activity activity) {
        // No impl
    }

    @Override
    public int getAdAvailablityStatus() {
        // Returns 1 before initialization, 0 once initialized and both SDK readiness checks pass,
        // and 2 when initialized but not ready.
        int availabilityStatus = 1;
        if (initialized) {
            if (UnityAds.canShow() && UnityAds.canShowAds()) {
                availabilityStatus = 0;
            } else {
                availabilityStatus = 2;
            }
        }
        return availabilityStatus;
    }

    @Override
    public String getAdNetworkSDKVersion() {
        return UnityAds.getSDKVersion();
    }

    @Override
    public String getAdapterVersion() {
        return UnityAdsAdapterVersion.version;
    }

    /**
     * Return the adapter version, ad network SDK version and SDK date
     */
    @Override
    public String getAdnetworkSDKVersionInfo() {

        // Joins the adapter version, the SDK version from UnityAds and the fixed date from
        // getAdNetworkSDKDate into one semicolon-separated string.
        return "admarvel_version: " + UnityAdsAdapterVersion.version + "; unityads_sdk_version: " + getAdNetworkSDKVersion() + "; date: " + getAdNetworkSDKDate();
    }

    @Override
    public void handleClick() {
        // No impl
    }

    @Override
    public void handleImpression() {
        // No impl
    }

    @Override
    public void handleNotice() {
        // No impl
    }

    @Override
    public void initialize(Activity activity, Map mapping) {
        Logging.log("UnityAds SDK Adapter - init");
        // Stored before the mapping is checked, so loadAd can still post a deferred init when the
        // mapping holds no Unity Ads entry.
        activityReference = new WeakReference<Activity>(activity);
        if (mapping != null) {
            try {
                if (mapping.size() > 0) {
                    // Every entry is scanned; only a UNITYADS key with a non-empty value starts
                    // the SDK. A key of another type fails the cast, and that exception is caught
                    // below and stops the scan.
                    Iterator iterator = mapping.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry entry = (Map.Entry) iterator.next();

                        if (((AdMarvelUtils.SDKAdNetwork) entry.getKey()).equals(AdMarvelUtils.SDKAdNetwork.UNITYADS)) {
                            String appID = (String) entry.getValue();

                            if ((appID != null) && (appID.length() > 0)) {
                                // A new listener replaces any earlier one; changeActivity then
                                // binds the SDK to this activity.
                                listener = new InternalUnityAdsInterstitialListener();

                                UnityAds.init(activity, appID, listener);
                                UnityAds.changeActivity(activity);
                                initialized = true;
                                Logging.log("UnityAds SDK Adapter - initialize with AppID: " + appID);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure during the scan is logged and not rethrown, and initialized keeps
                // its previous value.
                Logging.log(Log.getStackTraceString(e));
            }
        }
    }

    @Override
    protected AdMarvelAd loadAd(AdMarvelAd admarvelAd, AdMarvelXMLReader xmlReader) {
        Logging.log("UnityAds SDK Adapter - loadAd");
        AdMarvelXMLElement data = xmlReader.getParsedXMLData();

        String appId = data.getAttributes().get("appid");
        // With an app id, the id is stored on the ad; if the SDK is not yet initialized, init is
        // posted to the UI thread using the activity from initialize, and nothing happens if that
        // activity has been collected.
        if(appId!=null && appId.length()>0){
            admarvelAd.setAppId(appId);
            if(!initialized){
                if(activityReference!=null){
                    Activity activity = activityReference.get();
                    if(activity!=null){
                        activity.runOnUiThread(new UnityAdsInitTask(this, activity, appId));
                    }

                }else{
                    Logging.log("UnityAds : Load Ad - Activity context not found ... is AdMarvel initalized called ???");
                }
            }

        }else{
            // A missing app id marks the ad as an error with code 306, but the remaining
            // attributes are still read.
            admarvelAd.setAdType(AdMarvelAd.AdType.ERROR);
            admarvelAd.setErrorCode(306);
            admarvelAd.setErrorReason("Missing SDK publisher id");
        }

        // Each load overwrites these fields, setting them to null when an attribute is absent, so
        // displayInterstitial always uses the latest loaded ad's values.
        zoneId = data.getAttributes().get("zoneid");
        rewardItemKey = data.getAttributes().get("rewarditemkey");

        gamerSid = data.getAttributes().get("gamersidkey");
        muteVideoSounds = data.getAttributes().get("mutevideosounds");
        noOfferScreen = data.getAttributes().get("noofferscreenkey");
        openAnimated = data.getAttributes().get("openanimatedkey");
        useDeviceOrientation = data.getAttributes().get("videousesdeviceorientation");
        rewardItemName = data.getAttributes().get("rewarditemnamekey");
        rewardItemPicture = data.getAttributes().get("rewarditempicurekey");

        String test = data.getAttributes().get("test");
        // Only a case-insensitive "true" enables test; requestIntersitialNewAd later reads this
        // through isTest to switch on SDK test mode.
        if (test != null && test.equalsIgnoreCase("true")) {
            admarvelAd.setTest(true);
        } else {
            admarvelAd.setTest(false);
        }
        return admarvelAd;
    }

    @Override
    public Object loadNativeAd(Object nativeAdData, AdMarvelXMLReader xmlReader) {
        return null;
    }

    @Override
    public void notifyAddedToListView(View view) {
        // No impl
    }

    @Override
    public void pause(Activity activity, View view) {
        // No impl
    }

    @Override
    public void registerViewForInteraction(View view) {
        // No impl
    }

    @Override
    protected void requestIntersitialNewAd(final AdMarvelInterstitialAdapterListener listener, final Context context, final AdMarvelAd admarvelAd,
            final Map extra, int sourceWidth, int sourceHeight) {
        Logging.log("UnityAds SDK Adapter: requestIntersitialNewAd");

        // Debug and test modes are only ever switched on here, never off.
        if (AdMarvelUtils.isLoggingEnabled()) {
            UnityAds.setDebugMode(true);
        }

        if (admarvelAd != null && admarvelAd.isTest()) {
            UnityAds.setTestMode(true);
        }

        // When not initialized, init is posted via UnityAdsInterstitialTask if the context is an
        // Activity and the ad has an app id, and failure 205 is reported to the caller right away
        // either way, so only a later request can succeed.
        if (!initialized) {
            Logging.log("UnityAds Adapter : Ad is not initialized .. trying again");
            if(context!=null && context instanceof Activity){
                Activity activity = (Activity)context;
                if(activity!=null){
                    if(admarvelAd!=null && admarvelAd.getAppId()!=null){
                        activity.runOnUiThread(new UnityAdsInterstitialTask(this, listener, admarvelAd, context, activity));
                    }
                }
            }else{
                Logging.log("UnityAds Adapter : Initalizting Ad Failed ...either context is null or it's not an Activity context");
            }

            listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.UNITYADS, admarvelAd.getAppId(), 205,
                    AdMarvelUtils.getErrorReason(205), admarvelAd);
            Logging.log("UnityAds Adapter : onFailedToReceiveInterstitialAd");
        } else {
            if (admarvelAd != null) {
                // Rebinds the shared SDK listener to this request's listener, ad and context, so
                // later SDK callbacks reach this request.
                if (this.listener != null) {
                    this.listener.updateListener(listener, admarvelAd, context);
                }

                // If the SDK is ready, receipt is reported through the shared listener's
                // handleOnReceived; otherwise failure 205 goes straight to the caller's listener.
                if (UnityAds.canShow() && UnityAds.canShowAds()) {
                    this.listener.handleOnReceived();

                } else {
                    listener.onFailedToReceiveInterstitialAd(AdMarvelUtils.SDKAdNetwork.UNITYADS, admarvelAd.getAppId(), 205,
                            AdMarvelUtils.getErrorReason(205), admarvelAd);
                    Logging.log("UnityAds Adapter : Ad is not ready");
                }
            }
        }
    }

    @Override
    public Object requestNativeAd(AdMarvelAdapterListener listener, Object nativeAdObject) {
        return null;
    }

    @Override
    protected View requestNewAd(AdMarvelAdapterListener listener, Context context, AdMarvelAd admarvelAd, Map extra, int sourceWidth,
            int sourceHeight) {
        // No impl
        return null;
    }

    @Override
    public void resume(Activity activity, View view) {
        // Points the SDK at the resumed activity; a null activity is ignored.
        if (activity != null) {
            UnityAds.changeActivity(activity);
        }
    }

    @Override
    public void setUserId(String userId) {
        // A null or empty id is ignored, so the previous id is kept.
        if (userId != null && userId.length() > 0) {
            this.userId = userId;
        }
    }

    @Override
    public void unregisterView() {
        // No impl
    }
}
