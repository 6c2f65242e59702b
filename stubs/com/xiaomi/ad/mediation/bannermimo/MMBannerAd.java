// Stand-in for Xiaomi ad mediation (an ad service, not served): a loaded banner, a plain block in
// its container.
package com.xiaomi.ad.mediation.bannermimo;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdBlock;

public class MMBannerAd {
    private final ViewGroup container;
    private final String adId;
    private View view;

    MMBannerAd(ViewGroup container, String adId) {
        this.container = container;
        this.adId = adId;
    }

    public void show(AdBannerActionListener listener) {
        view = AdBlock.show(container, adId, "关闭", listener::onAdDismissed);
        listener.onAdShow();
    }

    public void destroy() {
        AdBlock.remove(view);
    }

    public interface AdBannerActionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismissed();

        void onAdRenderFail(int errCode, String errMsg);
    }
}
