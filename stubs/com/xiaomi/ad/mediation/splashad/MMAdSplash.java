// Stand-in for Xiaomi ad mediation (an ad service, not served): the splash ad, a plain block in the
// splash container with a skip control, dismissed on its own after SHOW_TIME.
package com.xiaomi.ad.mediation.splashad;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.xiaomi.ad.mediation.AdBlock;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;

public class MMAdSplash {
    public static final long SHOW_TIME = 3000;
    private final String adId;

    public MMAdSplash(Context context, String adId) {
        this.adId = adId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, SplashAdInteractionListener listener) {
        MMAdError error = AdBlock.takeLoadError();
        if (error != null) {
            listener.onError(error);
            return;
        }
        View ad = AdBlock.show(config.getContainer(), adId, "跳过", listener::onAdSkip);
        listener.onAdShow();
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (ad.getParent() != null) {
                AdBlock.remove(ad);
                listener.onAdDismissed();
            }
        }, SHOW_TIME);
    }

    public interface SplashAdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdSkip();

        void onAdDismissed();

        void onError(MMAdError error);
    }
}
