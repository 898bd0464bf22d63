// Stand-in for the AdMarvel SDK's utilities (an ad service, not served by any registry).
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;

import com.admarvel.android.util.Logging;

import java.util.HashMap;
import java.util.Map;

public class AdMarvelUtils {

    public enum SDKAdNetwork { ADCOLONY, UNITYADS, HEYZAP, INMOBI }

    public enum ErrorReason { NO_AD_AVAILABLE, MISSING_PUBLISHER_ID, UNKNOWN }

    public enum AdmarvelOrientationInfo { SCREEN_ORIENTATION_CURRENT_ACTIVITY }

    /** Publisher IDs by network, as given to initialize; requests are answered from them. */
    static Map<SDKAdNetwork, String> publisherIDs = new HashMap<SDKAdNetwork, String>();
    private static boolean loggingEnabled = false;

    public static void initialize(Activity activity, Map<SDKAdNetwork, String> ids) {
        publisherIDs = new HashMap<SDKAdNetwork, String>(ids);
        Logging.log("initialize " + publisherIDs.keySet());
    }

    public static void uninitialize(Activity activity) {
        publisherIDs.clear();
        Logging.log("uninitialize");
    }

    public static void enableLogging(boolean enable) {
        loggingEnabled = enable;
    }

    public static boolean isLoggingEnabled() {
        return loggingEnabled;
    }

    public static void lockAdMarvelActivityOrientation(AdmarvelOrientationInfo orientation) {
        Logging.log("lockAdMarvelActivityOrientation " + orientation);
    }

    public static boolean isTabletDevice(Context context) {
        return context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    /** Closes the full-screen ad and reports the close to the listener. */
    public static void forceCloseFullScreenAd(Activity activity, AdMarvelActivity adActivity, AdMarvelVideoActivity videoActivity) {
        // Only notifies the listener in this stub and finishes no activity, unlike the SDK, which
        // closes the ad screen.
        Logging.log("forceCloseFullScreenAd");
        if (AdMarvelInterstitialAds.listener != null) {
            AdMarvelInterstitialAds.listener.onCloseInterstitialAd();
        }
    }

    public static ErrorReason getErrorReason(int errorCode) {
        switch (errorCode) {
            case 205: return ErrorReason.NO_AD_AVAILABLE;
            case 306: return ErrorReason.MISSING_PUBLISHER_ID;
            default: return ErrorReason.UNKNOWN;
        }
    }
}
