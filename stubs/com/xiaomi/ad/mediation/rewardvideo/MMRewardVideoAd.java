// Stand-in for Xiaomi ad mediation (an ad service, not served): a loaded reward video, a plain block
// over the activity that rewards once it has played PLAY_TIME, then waits to be closed.
package com.xiaomi.ad.mediation.rewardvideo;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xiaomi.ad.mediation.AdBlock;

public class MMRewardVideoAd {
    public static final long PLAY_TIME = 5000;
    private final String adId;

    MMRewardVideoAd(String adId) {
        this.adId = adId;
    }

    public void showAd(Activity activity, RewardVideoAdInteractionListener listener) {
        View video = AdBlock.show(activity, adId, "关闭", listener::onAdClosed);
        listener.onAdShown();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (video.getParent() != null) {
                listener.onAdReward();
            }
        }, PLAY_TIME);
    }

    public interface RewardVideoAdInteractionListener {
        void onAdShown();

        void onAdReward();

        void onAdClosed();
    }
}
