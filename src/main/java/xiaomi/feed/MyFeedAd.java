/*
 * Ties one template ad slot to a container view. requestAd first clears whatever the slot showed,
 * makes the container visible and loads into it with this object as the load listener;
 * onTemplateAdLoaded keeps the first ad and shows it with this as the interaction listener.
 * hideBannerFeedAds destroys the kept ad, empties the container and sets it GONE, and subclasses
 * decide when that happens.
 */
package xiaomi.feed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.template.MMAdTemplate;
import com.xiaomi.ad.mediation.template.MMTemplateAd;

import java.util.List;

import xiaomi.screen_utils.LogUtil;

/**
 * 信息流广告: loaded into its container and shown there until hidden.
 */
public abstract class MyFeedAd implements MMAdTemplate.TemplateAdListener, MMTemplateAd.TemplateAdInteractionListener {

    private final ViewGroup mContainer;
    private final MMAdTemplate mAdTemplate;
    /**
     * The ad currently shown, or null when none; kept so it can be destroyed before the next one.
     */
    private MMTemplateAd mTemplateAd;

    protected MyFeedAd(Activity activity, ViewGroup container, String adId) {
        this.mContainer = container;
        mAdTemplate = new MMAdTemplate(activity.getApplication(), adId);
    }

    public void requestAd() {
        // Clearing first makes a new request replace the old ad rather than add a second one next
        // to it.
        hideBannerFeedAds();
        mContainer.setVisibility(View.VISIBLE);
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.setTemplateContainer(mContainer);
        mAdTemplate.load(mmAdConfig, this);
    }

    public void hideBannerFeedAds() {
        if (mTemplateAd != null) {
            mTemplateAd.destroy();
            mTemplateAd = null;
        }
        mContainer.removeAllViews();
        mContainer.setVisibility(View.GONE);
    }

    @Override
    public void onTemplateAdLoaded(List<MMTemplateAd> list) {
        LogUtil.d("FeedAd", "onTemplateAdLoaded");
        // Only the first ad of the list is kept and shown.
        mTemplateAd = list.get(0);
        mTemplateAd.showAd(this);
    }

    @Override
    public void onTemplateAdLoadError(MMAdError mmAdError) {
        // A failed load leaves the container visible and empty until hideBannerFeedAds runs.
        LogUtil.d("FeedAd", "onTemplateAdLoadError" + mmAdError.toString());
    }

    @Override
    public void onAdShow() {
        LogUtil.d("FeedAd", "onAdShow");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.d("FeedAd", "onAdDismissed");
    }
}
