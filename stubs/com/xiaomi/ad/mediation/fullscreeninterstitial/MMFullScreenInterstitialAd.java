// Stand-in for Xiaomi ad mediation (an ad service, not served): a loaded interstitial, a plain block
// over the activity.
package com.xiaomi.ad.mediation.fullscreeninterstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.AdBlock;

public class MMFullScreenInterstitialAd {
    private final String adId;

    MMFullScreenInterstitialAd(String adId) {
        this.adId = adId;
    }

    public void showAd(Activity activity, InteractionListener listener) {
        AdBlock.show(activity, adId, "关闭", listener::onAdClosed);
        listener.onAdShown();
    }

    public interface InteractionListener {
        void onAdShown();

        void onAdClosed();
    }
}
