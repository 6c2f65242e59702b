package xiaomi.feed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 信息流大图: shown over the game, gone once the user closes it.
 */
public class MyFeedAdLarge extends MyFeedAd {

    public MyFeedAdLarge(Activity activity, ViewGroup container, String adId) {
        super(activity, container, adId);
    }

    @Override
    public void onAdDismissed() {
        super.onAdDismissed();
        hideBannerFeedAds();
    }
}
