/*
 * Runs the app's landscape launch flow: a terms dialog, storage permission, the game-center login,
 * a splash ad, and then the game screen. Agreeing in the rule dialog leads to
 * showBeforePolicyDialog, which creates the splash ad object and either asks for storage
 * permission or goes straight to policyContinueLogin. That method records consent with the
 * game-center SDK, starts login and initialises the other SDKs. A successful login loads the
 * splash ad, and when the ad ends or fails the activity opens GameMainActivity and finishes. The
 * canJump flag is shared by the lifecycle methods and the ad callbacks, so that navigation happens
 * only while this screen is in the foreground.
 */
package xiaomi;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.View;

import com.evnetia.game.mi.R;
import com.db.policylib.PermissionPolicy;
import com.db.policylib.Policy;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.splashad.MMAdSplash;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

import xiaomi.privacy.PrivacyActivity;
import xiaomi.privacy.UserAgreeActivity;
import xiaomi.screen_utils.LogUtil;
import xiaomi.screen_utils.ScreenAdapterUtil;
import xiaomi.screen_utils.SharedPreferencesHelper;

/**
 * 横屏开屏广告页
 */
public class SplashHorizontalActivity extends Activity implements Policy.RuleListener, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks, Policy.PolicyClick {
    /**
     * Set true only after the first onResume, so the ad callbacks can tell whether the screen is
     * visible. onPause clears it again.
     */
    private boolean canJump = false;
    //开屏广告超时时间
    private int timeout = 1000;

    //小米登陆SessionId
    private String sessionId = null;
    //小米登陆uid
    private String uid = null;
    /**
     * Log tag for the login and permission paths.
     */
    private static final String TAG = "SplashHorizontalActivity";
    /**
     * Request code that ties getPermission, the permission result and onActivityResult together.
     */
    private static final int RC_STORAGE_PHONE_PERM = 125;
    /**
     * Despite the name, it holds only the write-storage permission, and this array alone decides
     * whether a request is made.
     */
    private static final String[] STORAGE_AND_PHONE = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private MMAdSplash mAdSplash;
    private List<PermissionPolicy> list;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    private Intent mIntent;

    /**
     * Shows the rule dialog first; nothing else in the flow starts until the user answers it
     * through rule().
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //hidden StatusBar、virtual button bar
        ScreenAdapterUtil.hideStatusAndVirKey(this);
        ScreenAdapterUtil.screenAdapter(this);

        setContentView(R.layout.splash_horizontal_activity);
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, Constants.SP_PRIVACY);
        initRule();

        //隐藏标语区域
        View slogan_view_group = findViewById(R.id.slogan_view_group);
        // Hides the slogan area so the splash container has the screen to itself.
        slogan_view_group.setVisibility(View.GONE);

    }

    /**
     * Clearing the flag tells a later onAdDismissed or onAdSkip to defer navigation until the user
     * returns.
     */
    @Override
    protected void onPause() {
        super.onPause();

        canJump = false;
    }

    /**
     * Re-hides the system bars, which can reappear after leaving and returning to the app.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //hidden StatusBar、virtual button bar
        ScreenAdapterUtil.hideStatusAndVirKey(this);
        ScreenAdapterUtil.screenAdapter(this);
        // Example: the user taps the ad and leaves the app, so onPause sets false. The ad is then
        // dismissed and sets true, and returning here sees true and opens the game. On the very
        // first resume the flag is still false, so nothing happens yet.
        if (canJump) {
            goDummyHomePage();
        }

        canJump = true;

    }

    /**
     * Loads a landscape splash ad into splash_container with a 1000 ms timeout. It relies on
     * mAdSplash having been created in showBeforePolicyDialog before login succeeds.
     */
    private void requestAd() {
        MMAdConfig adConfig = new MMAdConfig();
        adConfig.supportDeeplink = true;
        adConfig.imageHeight = 1920;
        adConfig.imageWidth = 1080;
        adConfig.splashAdTimeOut = timeout;
        adConfig.setSplashActivity(this);
        adConfig.setSplashContainer(findViewById(R.id.splash_container));
        mAdSplash.load(adConfig, new MMAdSplash.SplashAdInteractionListener() {
            @Override
            public void onAdDismissed() {
                // Navigates now if visible; otherwise arms the flag so that onResume navigates
                // later.
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

            @Override
            public void onError(MMAdError mmAdError) {
                // A load or show error skips the ad and goes straight to the game.
                goDummyHomePage();
            }

            @Override
            public void onAdShow() {
            }

            @Override
            public void onAdClicked() {
            }

            @Override
            public void onAdSkip() {
                if (canJump) {
                    goDummyHomePage();
                } else {
                    canJump = true;
                }
            }

        });
    }

    /**
     * Finishing removes the splash screen from the back stack, so back from the game does not
     * return here.
     */
    private void goDummyHomePage() {
        startActivity(new Intent(this, GameMainActivity.class));

        finish();
    }

    /**
     * Drives the login result. Code 0 stores the session and uid and moves on to the ad, and
     * -18006 only logs. Any other code retries login, with no limit on attempts.
     */
    private void MiLogin() {
        MiCommplatform.getInstance().miLogin(this, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int returnCode, MiAccountInfo miAccountInfo) {
                LogUtil.d(TAG, "登陆returnCode: " + returnCode);
                switch (returnCode) {
                    case -18006:
                        LogUtil.d("TAG", "finishLoginProcess: login operation");
                        break;
                    case 0:
                        LogUtil.d("TAG", "finishLoginProcess: login success");

                        sessionId = miAccountInfo.getSessionId();
                        uid = miAccountInfo.getUid();

                        // Posted to the UI thread because ad loading touches the splash container
                        // view.
                        runOnUiThread(() -> requestAd());
                        break;
                    default:
                        LogUtil.d("TAG", "finishLoginProcess: login failed");
                        reLogin();
                }
            }
        });

    }

    /**
     * Re-enters MiLogin through the UI thread, so each retry starts from the same thread as the
     * first attempt.
     */
    private void reLogin() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MiLogin();
            }
        });
    }

    /**
     * The dialog text lists the data uses; the answer comes back through rule(), and the two
     * policy links come back through oneClick and twoClick.
     */
    private void initRule() {
        String title = "用户协议和隐私政策概要";
        String message = "感谢您选择【" + getResources().getString(R.string.app_name) + "】我们非常重视您的个人信息和隐私保护，为了更好的保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私政策》与《用户协议》内的所有条款，以帮助您充分了解我们收集、使用、存储和共享个人信息的情况:\n" +
                "1.获取设备识别码：用于用户安卓统计、区分用户来源。\n" +
                "2.读写存储权限：用于图片下载到本地、分享功能。\n" +
                "3.访问定位权限：用户提供更好的定制化体验。\n" +
                "游戏将以弹窗的形式向您请求权限，您可以选择授予或拒绝权限。授予或拒绝权限后，您可以随时在手机的设置界面进行修改。";
        Policy.getInstance().showRuleDialog(this, title, message, R.color.link, this);
    }

    @Override
    public void rule(boolean isAgree) {
        // Declining ends the whole process rather than just this activity.
        if (isAgree) {
            showBeforePolicyDialog();
        } else {
            exitApp();
        }
    }

    @Override
    public void oneClick() {
        // Opens the privacy page on top of this activity; the flow resumes here when it closes.
        mIntent = new Intent(this, PrivacyActivity.class);
        startActivity(mIntent);
    }

    @Override
    public void twoClick() {
        mIntent = new Intent(this, UserAgreeActivity.class);
        startActivity(mIntent);
    }

    /**
     * Every permission outcome sets the same flag, so the permission prompt is shown at most once
     * across launches.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        mSharedPreferencesHelper.put(Constants.SP_PRIVACY, true);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        mSharedPreferencesHelper.put(Constants.SP_PRIVACY, true);
    }

    @Override
    public void onRationaleAccepted(int requestCode) {
        mSharedPreferencesHelper.put(Constants.SP_PRIVACY, true);
    }

    @Override
    public void onRationaleDenied(int requestCode) {
        // Only this outcome continues to login here; the other outcomes rely on
        // onRequestPermissionsResult for that.
        mSharedPreferencesHelper.put(Constants.SP_PRIVACY, true);
        policyContinueLogin();
        Log.d(TAG, "policyContinueLogin onRationaleDenied: ...");

    }

    @Override
    public void policyCancelClick(int requestCode) {

    }

    /**
     * Must run before login, because a successful login uses mAdSplash.
     */
    private void showBeforePolicyDialog(){
        /***广告初始化****/
        mAdSplash = new MMAdSplash(this, "YOUR_SPLASH_AD_ID");
        mAdSplash.onCreate();

        list = new ArrayList<>();
        PermissionPolicy permissionPolicy = new PermissionPolicy();
        permissionPolicy.setPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        permissionPolicy.setTitle("存储权限");
        permissionPolicy.setDes("缓存图片和视频，降低流量消耗。");
        permissionPolicy.setIcon(R.mipmap.icon_storage);
        permissionPolicy.setRequest(true);
        // The explanation entry is added only when write access is missing. If it is already
        // granted, the list stays empty and no request follows anyway.
        if (!Policy.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            list.add(permissionPolicy);
        }

        // Every permission and rationale callback sets this flag. After one outcome of any kind,
        // later launches go straight to login without asking again; so does a permission that is
        // already granted, since no request and so no callback follows then.
        boolean hasShow = (boolean) mSharedPreferencesHelper.getSharedPreference(Constants.SP_PRIVACY, false);
        if (hasShow || EasyPermissions.hasPermissions(this, STORAGE_AND_PHONE)) {
            policyContinueLogin();
            Log.d(TAG, "policyContinueLogin showBeforePolicyDialog: ...");
        } else {
            getPermission();
        }
    }

    /**
     * EasyPermissions calls this again once every permission for this request code is granted; the
     * check then finds them held and does nothing.
     */
    @AfterPermissionGranted(RC_STORAGE_PHONE_PERM)
    public void getPermission() {
        if (!EasyPermissions.hasPermissions(this, STORAGE_AND_PHONE)) {
            EasyPermissions.requestPermissions(this, "权限", RC_STORAGE_PHONE_PERM, list, STORAGE_AND_PHONE);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only this request code is forwarded to EasyPermissions, which in turn invokes the
        // granted, denied and rationale callbacks.
        if (requestCode == RC_STORAGE_PHONE_PERM) {
            EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
        }
        Log.d(TAG, "policyContinueLogin  onRequestPermissionsResult: ...");
        // Runs for every request code and every result, so login proceeds whether the permission
        // was granted or refused.
        policyContinueLogin();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On return with this request code, the permission is checked again and requested if it is
        // still missing.
        if (requestCode == RC_STORAGE_PHONE_PERM) {
            getPermission();
        }
    }

    /**
     * Consent is recorded with the game-center SDK before miLogin is called. The analytics and ad
     * SDKs are initialised on the application context, so they do not hold this activity.
     */
    private void policyContinueLogin() {
        MiSdkInitUtil miSdkInitUtil = new MiSdkInitUtil();
        MiCommplatform.getInstance().onUserAgreed(this);

        MiLogin();
        miSdkInitUtil.initUmSdk(getApplicationContext());
        miSdkInitUtil.initMiAdSDK(getApplicationContext());
    }

    //退出App
    public void exitApp() {
        Process.killProcess(Process.myPid());
    }

    /**
     * Left empty so that back does nothing during the splash flow.
     */
    @Override
    public void onBackPressed() {

    }

}
