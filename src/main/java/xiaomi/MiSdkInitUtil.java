/*
 * Wraps the three SDK setups and the runtime permission request. GameApplication calls
 * initUnionSDK at startup, which registers the Mi game center with the app id and key and raises
 * the miSplashEnd flag when that SDK's splash ends. initUmSdk finishes the Umeng setup that
 * GameApplication pre-initialized. initMiAdSDK starts the Mi ad mediation SDK with production
 * settings and only logs the result. requestPermission asks for storage, location and phone-state
 * permissions through GameMainActivity.sGameMainActivity.
 */
package xiaomi;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.evnetia.game.mi.R;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.mediation.internal.config.IMediationConfigInitListener;
import com.xiaomi.ad.mediation.mimonew.MIMOAdSdkConfig;
import com.xiaomi.ad.mediation.mimonew.MiMoNewSdk;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.List;

import xiaomi.screen_utils.LogUtil;

public class MiSdkInitUtil {

    private static final String TAG = "MiSdkInitUtil";

    public MiAppInfo appInfo;
    /**
     * Static so other code can poll it; set only by the game center's onMiSplashEnd callback.
     */
    public static boolean miSplashEnd = false;

    //初始化统计SDK
    public void initUmSdk(Context context) {
        // Completes the Umeng init after GameApplication's preInit, using the same key and
        // channel; the null argument is passed where a push secret would go.
        UMConfigure.init(context, Constants.UM_APP_ID, Constants.UM_CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, null);
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }


    /**
     * 初始化广告SDK
     */
    public void initMiAdSDK(Context context) {
        // setDebug(false) and setStaging(false) select the production ad service; success or
        // failure is only logged, so callers are not told the outcome.
        MiMoNewSdk.init(context, Constants.APP_ID,
                context.getResources().getString(R.string.app_name),
                new MIMOAdSdkConfig.Builder()
                        .setDebug(false)
                        .setStaging(false)
                        .build(), new IMediationConfigInitListener() {
                    @Override
                    public void onSuccess() {
                        MLog.d(TAG, "mediation config init success");
                        LogUtil.d(TAG, "init ad sdk onSuccess: ");
                    }

                    @Override
                    public void onFailed(int i) {
                        MLog.d(TAG, "mediation config init failed:" + i);
                        LogUtil.d(TAG, "init ad sdk failed: " + i);
                    }
                });
    }

    /**
     * 游戏联运初始化
     */
    public void initUnionSDK(Context context) {
        // Kept in a public field so the app info is available after init.
        appInfo= new MiAppInfo();
        appInfo.setAppId(Constants.APP_ID);
        appInfo.setAppKey(Constants.APP_KEY);
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> missions, int code) {
                // Logs success whatever the mission list and code are; neither is checked.
                Log.i("Demo", "Init success");
            }

            @Override
            public void onMiSplashEnd() {
                miSplashEnd = true;
            }
        });
    }


    /**
     * Android6.0模拟窗口权限申请
     * 模拟一个窗口权限申请
     *
     */
    public void requestPermission(Context context) {
        try {
            // Any exception in the requests below, including from the ad SDK permission step, is
            // caught and only printed.
            TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    // This block runs only on Android 6.0 (API 23) and later, and uses request
                    // code 100. The location and phone-state checks below use request code 1.
                    ActivityCompat.requestPermissions(GameMainActivity.sGameMainActivity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE}, 100);
                }
            }
            //获取手机当前地理位置相关权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GameMainActivity.sGameMainActivity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            //获取手机状态权限
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(GameMainActivity.sGameMainActivity, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
