package xiaomi.feed;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * 信息流banner: stays in its container until hideBannerFeedAds.
 */
public class MyFeedAdBanner extends MyFeedAd {

    public MyFeedAdBanner(Activity activity, ViewGroup container, String adId) {
        super(activity, container, adId);
    }
}
