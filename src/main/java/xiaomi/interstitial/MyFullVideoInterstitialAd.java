/*
 * Singleton that reuses the normal interstitial's load-and-show flow with Constants.FULL_VIDEO_ID
 * as its ad id. initFullVideoInterstitialAd must run before requestAd, since it creates the
 * loader.
 */
package xiaomi.interstitial;

import android.app.Activity;

import xiaomi.Constants;

/**
 * 全屏视频插屏: shown like the normal interstitial, from its own ad id.
 */
public class MyFullVideoInterstitialAd extends MyNormalInterstitialAd {

    private static final MyFullVideoInterstitialAd instance = new MyFullVideoInterstitialAd();

    /**
     * Private, so the static instance is the only one.
     */
    private MyFullVideoInterstitialAd() {
        super(Constants.FULL_VIDEO_ID);
    }

    public static MyFullVideoInterstitialAd getInstance() {
        return instance;
    }

    public void initFullVideoInterstitialAd(Activity activity) {
        initNormalInterstitialAd(activity);
    }
}
