/*
 * Stores the application instance, turns on LogUtil for this package, pre-initializes Umeng with
 * the app key and channel, and then starts the game union SDK init.
 */
package xiaomi;

import android.app.Application;

import com.umeng.commonsdk.UMConfigure;

import xiaomi.screen_utils.LogUtil;

public class GameApplication extends Application {

    public static GameApplication sApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        sApplication = this;
        LogUtil.init(getPackageName(),true);
        UMConfigure.setLogEnabled(false);

        // Only pre-initializes; the full UMConfigure.init is done in MiSdkInitUtil.initUmSdk.
        UMConfigure.preInit(this, Constants.UM_APP_ID, Constants.UM_CHANNEL);
        initUnion();


    }
    public void initUnion() {
        new MiSdkInitUtil().initUnionSDK(getApplicationContext());
    }
    private void initSDK(){
        new MiSdkInitUtil().initMiAdSDK(getApplicationContext());
    }
}
