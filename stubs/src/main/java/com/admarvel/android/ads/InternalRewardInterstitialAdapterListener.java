// Stand-in for the AdMarvel SDK's own reward listener (an ad service, not served by any registry).
package com.admarvel.android.ads;

import com.admarvel.android.util.Logging;

public class InternalRewardInterstitialAdapterListener {

    public void onReward(boolean success, AdMarvelUtils.SDKAdNetwork network, String reward) {
        Logging.log("onReward success=" + success + " network=" + network + " reward=" + reward);
    }
}
