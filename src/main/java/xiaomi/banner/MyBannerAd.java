/*
 * Keeps one bottom banner ad alive for the whole app through a lazily created singleton.
 * initBannerAd must run first, because it stores the host activity and container and creates the
 * loader that requestAd uses. Each load clears the container and requests a 600×90 banner. A
 * successful load destroys the previous banner before showing the first returned one. Load errors,
 * render failures and dismissals schedule a fresh request 30 seconds later, but only while the
 * game's banner setting reported through JSBridge equals 1. Dismiss and show events also update
 * the shared flags in Constants.
 */
package xiaomi.banner;

import android.app.Activity;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import demo.JSBridge;

import java.util.List;

import xiaomi.Constants;
import xiaomi.screen_utils.LogUtil;

/**
 * 底部悬浮横幅
 */

public class MyBannerAd implements MMAdBanner.BannerAdListener, MMBannerAd.AdBannerActionListener {


    /**
     * 广告展示和加载的宿主activity
     */
    private Activity activity;
    /**
     * Banner Ad container
     */
    private ViewGroup mContainer;
    /**
     * Created in initBannerAd; requestAd throws if it is still null.
     */
    private MMAdBanner mmAdBanner;
    /**
     * 悬浮融合对象小米SDK
     */
    private MMBannerAd mmBannerAd;


    /**
     * Volatile so that the double-checked lock in getInstance never exposes a partly built
     * instance to another thread.
     */
    private static volatile MyBannerAd instance;

    private MyBannerAd() {
    }

    public static MyBannerAd getInstance() {
        if (instance == null) {
            synchronized (MyBannerAd.class) {
                if (instance == null) {
                    instance = new MyBannerAd();
                }
            }
        }
        return instance;
    }

    /**
     * Banner广告初始化
     *
     * @param activity  宿主activity
     * @param container 广告容器
     */
    public void initBannerAd(Activity activity, ViewGroup container) {
        this.activity = activity;
        this.mContainer = container;

        LogUtil.d("BannerAd", "requestAd: " + mContainer);

        // Built on the application context, but the activity is still passed to each load through
        // the config.
        mmAdBanner = new MMAdBanner(activity.getApplication(), "YOUR_BANNER_AD_ID");
        mmAdBanner.onCreate();
    }

    /**
     * 请求Banner广告
     *
     */
    public void requestAd() {

        // Clearing first stops an old banner view from stacking under the new one.
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.VISIBLE);
        }
        MMAdConfig mmAdConfig = new MMAdConfig();
        mmAdConfig.supportDeeplink = true;
        mmAdConfig.imageWidth = 640;
        mmAdConfig.imageHeight = 320;
        //the following is the size of ad
        mmAdConfig.viewWidth = 600;
        mmAdConfig.viewHeight = 90;
        mmAdConfig.setBannerContainer(mContainer);
        mmAdConfig.setBannerActivity(activity);
        mmAdBanner.load(mmAdConfig, this);
    }

    @Override
    public void onBannerAdLoaded(List<MMBannerAd> list) {
        LogUtil.d("BannerAd", "onBannerAdLoaded");

        // Destroying the previous banner before replacing the reference keeps only one live banner
        // object at a time.
        if (mmBannerAd != null) {
            mmBannerAd.destroy();
        }
        mmBannerAd = list.get(0);
        mmBannerAd.show(this);
    }

    @Override
    public void onBannerAdLoadError(MMAdError mmAdError) {
        LogUtil.d("BannerAd", "onBannerAdLoadError" + mmAdError.toString());
        retryRequest();
    }

    @Override
    public void onAdShow() {
        LogUtil.d("BannerAd", "onAdShow");
        // A banner being shown resets the user-closed state that onAdDismissed sets.
        Constants.isUserCloseBanner = false;
    }

    @Override
    public void onAdClicked() {
        LogUtil.d("BannerAd", "onAdClicked");
    }

    @Override
    public void onAdDismissed() {
        LogUtil.d("BannerAd", "onAdDismissed");
        Constants.isUserCloseBanner = true;
        Constants.userCloseBannerTime = System.currentTimeMillis();

        // isUserCloseBanner was set true just above, so the inner test always passes, and whether
        // to retry depends only on currentBannerStatus.
        if (Constants.currentBannerStatus) {
            if (Constants.isShowBanner || Constants.isUserCloseBanner) {
                retryRequest();
            }
        }
    }

    @Override
    public void onAdRenderFail(int errCode, String errMsg) {
        LogUtil.d("BannerAd", "onAdRenderFail" + errCode + " " + errMsg);
        retryRequest();
    }

    /**
     * Uses INVISIBLE rather than GONE, so the container keeps its space in the layout; requestAd
     * makes it visible again.
     */
    public void hideMyBannerAd() {
        if (mmBannerAd != null) {
            mmBannerAd.destroy();
        }
        if (mContainer != null) {
            mContainer.removeAllViews();
            mContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 启动延时任务，加载Banner广告，延时时间为30s，防止加载失败从而导致广告位无广告
     */
    private void retryRequest() {
        // The Handler binds to the calling thread's Looper. Each failure posts its own delayed
        // task, so two failures in quick succession lead to two later requests.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The setting is read when the timer fires, not when it was scheduled, so turning
                // banners off within those 30 seconds cancels the reload.
                if (JSBridge.mBean.getGameBanner() == 1) {
                    requestAd();
                }
            }
        }, 30000);
    }
}
