// Stand-in for the AdMarvel SDK's ad activity (an ad service, not served by any registry).
package com.admarvel.android.ads;

import android.app.Activity;
import android.os.Bundle;

public class AdMarvelActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AdMarvelInterstitialAds.listener != null) {
            AdMarvelInterstitialAds.listener.onAdmarvelActivityLaunched(this);
            AdMarvelInterstitialAds.listener.onInterstitialDisplayed();
        }
    }
}
