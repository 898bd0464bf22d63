// Stand-in for the AdMarvel SDK's ad (an ad service, not served by any registry).
package com.admarvel.android.ads;

public class AdMarvelAd {

    public enum AdType { INTERSTITIAL, ERROR }

    private final boolean rewardInterstitial;
    private AdType adType = AdType.INTERSTITIAL;
    private String appId;
    private int errorCode;
    private String errorReason;
    private boolean test;

    public AdMarvelAd(boolean rewardInterstitial) {
        this.rewardInterstitial = rewardInterstitial;
    }

    public boolean isRewardInterstitial() { return rewardInterstitial; }
    public AdType getAdType() { return adType; }
    public void setAdType(AdType adType) { this.adType = adType; }
    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public int getErrorCode() { return errorCode; }
    public void setErrorCode(int errorCode) { this.errorCode = errorCode; }
    public void setErrorReason(String errorReason) { this.errorReason = errorReason; }
    public boolean isTest() { return test; }
    public void setTest(boolean test) { this.test = test; }
}
