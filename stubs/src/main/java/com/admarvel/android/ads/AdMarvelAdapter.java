// Stand-in for the AdMarvel SDK's adapter base class (an ad service, not served by any registry):
// the SDK loads each ad network's adapter through it.
package com.admarvel.android.ads;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.Map;

public abstract class AdMarvelAdapter {

    protected abstract void cleanupView(View view);

    public abstract void destroy(View view);

    protected abstract boolean displayInterstitial(Activity activity, String keyValuePairs, boolean useHistoryId);

    protected abstract void forceCloseFullScreenAd(Activity activity);

    public abstract int getAdAvailablityStatus();

    public abstract String getAdNetworkSDKVersion();

    public abstract String getAdapterVersion();

    public abstract String getAdnetworkSDKVersionInfo();

    public abstract void handleClick();

    public abstract void handleImpression();

    public abstract void handleNotice();

    public abstract void initialize(Activity activity, Map mapping);

    protected abstract AdMarvelAd loadAd(AdMarvelAd admarvelAd, AdMarvelXMLReader xmlReader);

    public abstract Object loadNativeAd(Object nativeAdData, AdMarvelXMLReader xmlReader);

    public abstract void notifyAddedToListView(View view);

    public abstract void pause(Activity activity, View view);

    public abstract void registerViewForInteraction(View view);

    protected abstract void requestIntersitialNewAd(AdMarvelInterstitialAdapterListener listener, Context context,
            AdMarvelAd admarvelAd, Map extra, int sourceWidth, int sourceHeight);

    public abstract Object requestNativeAd(AdMarvelAdapterListener listener, Object nativeAdObject);

    protected abstract View requestNewAd(AdMarvelAdapterListener listener, Context context, AdMarvelAd admarvelAd,
            Map extra, int sourceWidth, int sourceHeight);

    public abstract void resume(Activity activity, View view);

    public abstract void setUserId(String userId);

    public abstract void unregisterView();
}
