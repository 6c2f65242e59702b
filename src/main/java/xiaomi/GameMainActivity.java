/*
 * Hosts the game and owns the ads that JSBridge drives through the static sGameMainActivity.
 * onCreate publishes that instance, shows the splash dialog, and sets up every ad wrapper. Last of
 * all it builds mHandler, which turns message codes sent by JSBridge into ad requests on the main
 * thread. The back key asks the Mi game center exit dialog before the process is killed. The
 * resume, start and restart callbacks re-hide the system bars.
 */
package xiaomi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;

import com.evnetia.game.mi.R;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;

import demo.MainActivity;
import demo.SplashDialog;

import xiaomi.banner.MyBannerAd;
import xiaomi.feed.MyFeedAd;
import xiaomi.feed.MyFeedAdBanner;
import xiaomi.feed.MyFeedAdLarge;
import xiaomi.interstitial.MyFullVideoInterstitialAd;
import xiaomi.interstitial.MyNormalInterstitialAd;
import xiaomi.privacy.PrivacyActivity;
import xiaomi.privacy.UserAgreeActivity;
import xiaomi.rewardvideo.MyRewardVideoAd;
import xiaomi.screen_utils.ScreenAdapterUtil;

public class GameMainActivity extends MainActivity {
    private static final String TAG = "GameMainActivity";
    /**
     * Set in onCreate, and used by JSBridge and MiSdkInitUtil to reach the running activity.
     */
    public static GameMainActivity sGameMainActivity;
    //消息标识
    //banner
    public static final int SHOW_BANNER = 1;
    //信息流大图
    public static final int SHOW_FEEDAD_LARGE = 3;
    //信息流小图
    public static final int SHOW_FEEDAD_SMALL = 4;
    //信息流banner
    public static final int SHOW_FEEDAD_BANNER = 5;


    /**
     * Both are set in initFeedAd and read by mHandler and by JSBridge's null checks.
     */
    public MyFeedAd myFeedAdLarge;
    public MyFeedAd myFeedAdBanner;

    /**
     * Stays null until requestFeedAd runs at the end of initAds; hideBannerAd and JSBridge's
     * message sends depend on it being created.
     */
    public Handler mHandler = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before the ads are set up, so JSBridge calls that arrive during init can
        // already reach this activity.
        sGameMainActivity = this;

        ScreenAdapterUtil.hideStatusAndVirKey(this);
        //初始化闪屏之后显示闪屏
        mSplashDialog = new SplashDialog(this);
        mSplashDialog.showSplash();
        initAds();
    }

    public void initAds() {
        initRewardVideoAd();
        initFeedAd();
        initBannerAd();
        initInterstitialAd();
        initFullVideoAd();
        // Must come last: the handler it builds dispatches to the feed objects created by
        // initFeedAd.
        requestFeedAd();
    }


    /**
     * 全屏视频
     */
    private void initFullVideoAd() {
        MyFullVideoInterstitialAd.getInstance().initFullVideoInterstitialAd(this);
    }

    public void showFullVideoAd() {
        MyFullVideoInterstitialAd.getInstance().requestAd();
    }

    /**
     * 普通插屏广告
     */
    private void initInterstitialAd() {
        MyNormalInterstitialAd.getInstance().initNormalInterstitialAd(this);
    }

    public void showInterstitialAd() {
        MyNormalInterstitialAd.getInstance().requestAd();
    }

    /**
     * 初始化banner广告
     */
    private void initBannerAd() {
        MyBannerAd.getInstance().initBannerAd(this, findViewById(R.id.banner_ad_container));
    }

    public void hideBannerAd() {
        runOnUiThread(() -> MyBannerAd.getInstance().hideMyBannerAd());
        // Clears every pending message and callback on mHandler, so a queued feed ad show is
        // dropped along with any banner show.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * 信息流广告
     */
    private void initFeedAd() {
        myFeedAdBanner = new MyFeedAdBanner(this, findViewById(R.id.feed_ad_banner_container), Constants.FEED_SMALL_IMG_ID);
        myFeedAdLarge = new MyFeedAdLarge(this, findViewById(R.id.feed_ad_large_container), Constants.FEED_BIG_IMG_ID);
    }

    //请求信息流广告
    public void requestFeedAd() {
        // Created on onCreate's thread, so messages are handled on the main looper. Codes 1, 3 and
        // 5 start ad requests. SHOW_FEEDAD_SMALL (4) and any other code return false and are not
        // consumed.
        mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                if (msg.what == SHOW_BANNER) {
                    MyBannerAd.getInstance().requestAd();
                    return true;
                } else if (msg.what == SHOW_FEEDAD_LARGE) {
                    myFeedAdLarge.requestAd();
                    return true;
                } else if (msg.what == SHOW_FEEDAD_BANNER) {
                    myFeedAdBanner.requestAd();
                    return true;
                }
                return false;
            }
        });
    }


    public void hideFeedBannerAd() {
        runOnUiThread(() -> {
            if (myFeedAdBanner != null) {
                myFeedAdBanner.hideBannerFeedAds();
            }
        });
    }
    /*
     * 激励视频广告
     * */

    private void initRewardVideoAd() {
        MyRewardVideoAd.getInstance().initRewardVideoAd(this,this);
    }

    public void showRewardVideoAd() {
        MyRewardVideoAd.getInstance().showRewardVideoAd(this);
    }

    // 退出游戏
    public void exitApp() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The process is killed only when the exit callback reports code 10001; any other code
            // leaves the game running.
            MiCommplatform.getInstance().miAppExit(GameMainActivity.this, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    if (code == 10001) {
                        exitApp();
                    }
                }
            });
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Intercepts the back key at the ACTION_DOWN stage and returns true, so the event counts
        // as handled once the exit dialog is requested.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            MiCommplatform.getInstance().miAppExit(GameMainActivity.this, new OnExitListner() {
                @Override
                public void onExit(int code) {
                    if (code == 10001) {
                        exitApp();
                    }
                }
            });
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onBackPressed() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            finishAfterTransition();
        } else {
            super.onBackPressed();
        }
    }



    public void jumpPrivacy() {
        startActivity(new Intent(this, PrivacyActivity.class));

    }

    public void jumpUserAgree() {
        startActivity(new Intent(this, UserAgreeActivity.class));
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the screen adaptation and hides the status and navigation bars when the
        // activity returns.
        ScreenAdapterUtil.screenAdapter(this);
        ScreenAdapterUtil.hideStatusAndVirKey(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        ScreenAdapterUtil.hideStatusAndVirKey(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ScreenAdapterUtil.hideStatusAndVirKey(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
