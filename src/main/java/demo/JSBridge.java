/*
 * Bridges the LayaAir game's JavaScript and Android in both directions: JS calls these static
 * methods, and getFor answers back through ExportJavaFunction.CallBackToJS. The splash methods
 * post their work to the main looper and act on MainActivity.mSplashDialog, so they only work once
 * GameMainActivity.onCreate has created that dialog. The ad methods read JSON flags such as
 * {"isShow":true}. They then either call GameMainActivity.sGameMainActivity directly or send a
 * message code to its mHandler, which starts the ad request on the main thread. Switch values that
 * JS pushes through sendSwitchInfo are kept in mBean and gate the banner.
 */
package demo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;

import layaair.game.browser.ExportJavaFunction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xiaomi.AppInfoUtils;
import xiaomi.Constants;
import xiaomi.GameMainActivity;
import xiaomi.banner.MyBannerAd;
import xiaomi.bean.SwitchBean;
import xiaomi.screen_utils.LogUtil;

/**
 * JS和android脚本互相调用的桥梁类
 */
public class JSBridge {
    /**
     * Bound to the main looper, so any Runnable posted here runs on the UI thread, whichever JS
     * thread made the call.
     */
    public static Handler m_Handler = new Handler(Looper.getMainLooper());
    /**
     * getFor and getVibrate read this field, so it must hold an Activity before either is called.
     */
    public static Activity mMainActivity = null;
    //隐藏闪屏
    public static void hideSplash() {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.dismissSplash();
            }
        });
    }

    /**
     * 设置字体颜色
     */
    public static void setFontColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // Color.parseColor accepts forms such as "#RRGGBB", "#AARRGGBB" or a named color.
                // It runs inside the posted Runnable, so a bad string fails on the main thread
                // rather than in the JS caller.
                MainActivity.mSplashDialog.setFontColor(Color.parseColor(color));
            }
        });
    }

    /**
     * Copies the JS array into a String[] on the UI thread before handing it to the splash dialog;
     * a JSONException is only printed, and then no tips are set.
     */
    public static void setTips(final JSONArray tips) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    String[] stringTips = new String[tips.length()];
                    for (int i = 0; i < tips.length(); i++) {
                        stringTips[i] = tips.getString(i);
                    }
                    MainActivity.mSplashDialog.setTips(stringTips);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 设置背景颜色
     */
    public static void bgColor(final String color) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.setBackgroundColor(Color.parseColor(color));
            }
        });
    }

    /**
     * 进度条
     */
    public static void loading(final double percent) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                // The cast truncates toward zero, so a value of 57.9 shows as 57.
                MainActivity.mSplashDialog.setPercent((int) percent);
            }
        });
    }

    /**
     * 是否显示字体
     */
    public static void showTextInfo(final boolean show) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                MainActivity.mSplashDialog.showTextInfo(show);
            }
        });
    }

    public static void fetchRewardVideoAd() {
        GameMainActivity.sGameMainActivity.showRewardVideoAd();
    }


    /**
     * Shows the banner only if all three hold: JSON isShow is true, the game_banner switch equals
     * 1, and MyBannerAd has an instance. In every other case it hides the banner.
     */
    public static void fetchBannerAd(String isShow) {
        try {
            JSONObject json = new JSONObject(isShow);
            if (json.getBoolean("isShow") && mBean.getGameBanner() == 1) {
                LogUtil.d("TAG", "fetchBannerAd: instance==>" + MyBannerAd.getInstance());
                if (MyBannerAd.getInstance() != null) {
                    // Keeps the banner off for 30 s after the user closes it. For example, closing
                    // at 100000 ms and calling at 120000 ms gives a 20000 ms gap, so no message is
                    // sent. When the gap is 30000 ms or more, the show message goes out.
                    if (System.currentTimeMillis() - Constants.userCloseBannerTime >= 30 * 1000) {
                        Message message = new Message();
                        message.what = GameMainActivity.SHOW_BANNER;
                        GameMainActivity.sGameMainActivity.mHandler.sendMessage(message);
                    }
                }
            } else {
                GameMainActivity.sGameMainActivity.hideBannerAd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void fetchFeedBannerAd(String isShow) {
        try {
            JSONObject json = new JSONObject(isShow);
            boolean show = json.getBoolean("isShow");
            // The flag is recorded before the branch, so Constants reflects the request even when
            // no feed banner object exists.
            Constants.currentBannerStatus = show;
            if (show) {
                if (GameMainActivity.sGameMainActivity.myFeedAdBanner != null) {
                    Message message = new Message();
                    message.what = GameMainActivity.SHOW_FEEDAD_BANNER;
                    GameMainActivity.sGameMainActivity.mHandler.sendMessage(message);
                }
            } else {
                GameMainActivity.sGameMainActivity.hideFeedBannerAd();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void fetchFeedInterstitialAd(String isShow) {
        try {
            JSONObject json = new JSONObject(isShow);
            // The flag is only stored and logged; the large feed ad request below is sent whatever
            // its value.
            Constants.isShowBanner = json.getBoolean("isShow");
            LogUtil.d("TAG", "fetchFeedInterstitialAd isShow: " + Constants.isShowBanner);
            if (GameMainActivity.sGameMainActivity.myFeedAdLarge != null) {
                Message message = new Message();
                message.what = GameMainActivity.SHOW_FEEDAD_LARGE;
                GameMainActivity.sGameMainActivity.mHandler.sendMessage(message);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static void fetchFullInterstitialAd() {
        GameMainActivity.sGameMainActivity.showFullVideoAd();
    }

    public static void fetchInterstitialAd() {
        GameMainActivity.sGameMainActivity.showInterstitialAd();
    }

    /**
     * 打开隐私政策
     */
    public static void openPrivacy() {
        GameMainActivity.sGameMainActivity.jumpPrivacy();
    }

    /**
     * 打开用户协议
     */
    public static void openUserAgree() {
        GameMainActivity.sGameMainActivity.jumpUserAgree();
    }

    /**
     * The sign argument is not read. It computes the app's SHA1 signature info on the UI thread
     * and returns it to JS under the callback name "getFor".
     */
    public static void getFor(String sign) {
        m_Handler.post(new Runnable() {
            @Override
            public void run() {
                String signInfo = AppInfoUtils.getInstance().getSignInfo(mMainActivity.getApplicationContext(), mMainActivity.getPackageName(), "SHA1");
                LogUtil.d("JSBridge", signInfo);
                ExportJavaFunction.CallBackToJS(JSBridge.class, "getFor", signInfo);
            }
        });
    }

    public static void getVibrate() {
        // Runs on the calling thread rather than through m_Handler, and vibrates for 100 ms.
        Vibrator vibrator = (Vibrator) mMainActivity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(100L);
    }

    /**
     * 开关信息是否显示
     */
    public static SwitchBean mBean = new SwitchBean();

    /**
     * Expects an array such as [{"name":"game_banner","value":"1"}]; that example sets gameBanner
     * to 1, which fetchBannerAd checks. Unrecognized names are skipped. A JSON error stops the
     * loop, but entries already applied stay set.
     */
    public static void sendSwitchInfo(String jsonArray) {
        try {
            JSONArray array = new JSONArray(jsonArray);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                //每个json对象含name和value两个字段
                String name = obj.getString("name");
                String value = obj.getString("value");
                if ("native_interstitial_jump_switch".equals(name)) {
                    // Integer.parseInt throws NumberFormatException on a non-numeric value. The
                    // JSONException catch does not handle it, so it propagates to the caller.
                    mBean.setNativeJumpSwitch(Integer.parseInt(value));
                }
                if ("native_interstitial_jump_count".equals(name)) {
                    mBean.setNativeJumpCount(Integer.parseInt(value));
                }
                if ("native_interstitial_jump_interval".equals(name)) {
                    mBean.setNativeJumpInterval(Integer.parseInt(value));
                }
                if ("game_banner".equals(name)) {
                    mBean.setGameBanner(Integer.parseInt(value));
                }
                if ("gaming_banner".equals(name)) {
                    mBean.setGamingBanner(Integer.parseInt(value));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
