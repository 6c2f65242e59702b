/*
 * Singleton that loads a rewarded video on demand and reports the outcome to the game through the
 * fetchRewardVideoAd callback. initRewardVideoAd builds the loader; each showRewardVideoAd clears
 * rewarded and starts a load, and the loaded ad is shown at once. onAdReward sets the flag and
 * onAdClosed hands it to the game, so a video closed before its reward reports false, and a failed
 * load reports false immediately.
 */
package xiaomi.rewardvideo;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideo.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideo.MMRewardVideoAd;

import demo.JSBridge;
import layaair.game.browser.ExportJavaFunction;
import xiaomi.Constants;
import xiaomi.screen_utils.LogUtil;

/**
 * 激励视频: loaded, shown, and whether it rewarded handed back to the game as fetchRewardVideoAd.
 */
public class MyRewardVideoAd implements MMAdRewardVideo.RewardVideoAdListener, MMRewardVideoAd.RewardVideoAdInteractionListener {

    private static final MyRewardVideoAd instance = new MyRewardVideoAd();

    private Activity activity;
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Whether the current showing has rewarded; cleared at the start of each request.
     */
    private boolean rewarded;

    public static MyRewardVideoAd getInstance() {
        return instance;
    }

    public void initRewardVideoAd(Activity activity, Context context) {
        this.activity = activity;
        mAdRewardVideo = new MMAdRewardVideo(context.getApplicationContext(), Constants.REWARD_VIDEO_ID_HORIZONTAL);
    }

    public void showRewardVideoAd(Activity activity) {
        // The activity is taken again on each request so the ad shows on the caller's current
        // screen.
        this.activity = activity;
        rewarded = false;
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mAdRewardVideo.load(mmAdConfig, this);
    }

    @Override
    public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
        LogUtil.d("RewardVideoAd", "onRewardVideoAdLoaded");
        ad.showAd(activity, this);
    }

    @Override
    public void onRewardVideoAdLoadError(MMAdError mmAdError) {
        LogUtil.d("RewardVideoAd", "onRewardVideoAdLoadError" + mmAdError.toString());
        // The game still gets an answer when nothing could be shown, as false.
        ExportJavaFunction.CallBackToJS(JSBridge.class, "fetchRewardVideoAd", false);
    }

    @Override
    public void onAdShown() {
        LogUtil.d("RewardVideoAd", "onAdShown");
    }

    @Override
    public void onAdReward() {
        LogUtil.d("RewardVideoAd", "onAdReward");
        rewarded = true;
    }

    @Override
    public void onAdClosed() {
        LogUtil.d("RewardVideoAd", "onAdClosed rewarded: " + rewarded);
        // For example, played through: onAdReward then onAdClosed send true; closed early: only
        // onAdClosed runs and sends false.
        ExportJavaFunction.CallBackToJS(JSBridge.class, "fetchRewardVideoAd", rewarded);
    }
}
