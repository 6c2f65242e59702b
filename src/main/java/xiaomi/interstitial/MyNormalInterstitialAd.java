/*
 * Loads a full-screen interstitial for one ad id and shows it as soon as it loads.
 * initNormalInterstitialAd stores the activity and creates the loader, so it must run before
 * requestAd; the loaded ad is then shown on that stored activity with this object as its
 * interaction listener. Errors and other events are only logged, and nothing retries.
 */
package xiaomi.interstitial;

import android.app.Activity;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import xiaomi.Constants;
import xiaomi.screen_utils.LogUtil;

/**
 * 普通插屏: loaded, then shown over the activity.
 */
public class MyNormalInterstitialAd implements MMAdFullScreenInterstitial.FullScreenInterstitialAdListener, MMFullScreenInterstitialAd.InteractionListener {

    /**
     * Instance for Constants.INTERSTITIAL_ID; the package-private constructor lets a subclass pass
     * another ad id.
     */
    private static final MyNormalInterstitialAd instance = new MyNormalInterstitialAd(Constants.INTERSTITIAL_ID);

    private final String adId;
    /**
     * Activity the loaded ad is shown on; each init call replaces it.
     */
    private Activity activity;
    private MMAdFullScreenInterstitial mAdInterstitial;

    MyNormalInterstitialAd(String adId) {
        this.adId = adId;
    }

    public static MyNormalInterstitialAd getInstance() {
        return instance;
    }

    public void initNormalInterstitialAd(Activity activity) {
        this.activity = activity;
        // The loader is built on the application rather than the activity.
        mAdInterstitial = new MMAdFullScreenInterstitial(activity.getApplication(), adId);
    }

    public void requestAd() {
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mAdInterstitial.load(mmAdConfig, this);
    }

    @Override
    public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
        LogUtil.d("InterstitialAd", "onAdLoaded " + adId);
        // The ad is shown right away on load, with no step in between.
        ad.showAd(activity, this);
    }

    @Override
    public void onFullScreenInterstitialAdLoadError(MMAdError mmAdError) {
        LogUtil.d("InterstitialAd", "onAdLoadError " + adId + mmAdError.toString());
    }

    @Override
    public void onAdShown() {
        LogUtil.d("InterstitialAd", "onAdShown " + adId);
    }

    @Override
    public void onAdClosed() {
        LogUtil.d("InterstitialAd", "onAdClosed " + adId);
    }
}
