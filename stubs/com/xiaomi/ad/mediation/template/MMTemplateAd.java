// Stand-in for Xiaomi ad mediation (an ad service, not served): a loaded feed ad, a plain block in
// its container.
package com.xiaomi.ad.mediation.template;

import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.AdBlock;

public class MMTemplateAd {
    private final ViewGroup container;
    private final String adId;
    private View view;

    MMTemplateAd(ViewGroup container, String adId) {
        this.container = container;
        this.adId = adId;
    }

    public void showAd(TemplateAdInteractionListener listener) {
        view = AdBlock.show(container, adId, "关闭", listener::onAdDismissed);
        listener.onAdShow();
    }

    public void destroy() {
        AdBlock.remove(view);
    }

    public interface TemplateAdInteractionListener {
        void onAdShow();

        void onAdDismissed();
    }
}
