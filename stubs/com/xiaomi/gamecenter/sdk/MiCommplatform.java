// Stand-in for the Xiaomi game center SDK (a sign-in service, not served): init, a local account's
// login, the user-agreed report and the exit dialog.
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;

import java.util.ArrayList;
import java.util.UUID;

public class MiCommplatform {
    public static final int LOGIN_SUCCESS = 0;
    public static final int EXIT = 10001;
    public static final int EXIT_CANCEL = 10000;

    private static final MiCommplatform instance = new MiCommplatform();
    private final String uid = UUID.randomUUID().toString();
    private int nextLoginCode = LOGIN_SUCCESS;

    public static MiCommplatform getInstance() {
        return instance;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        listener.finishInitProcess(new ArrayList<>(), 0);
        listener.onMiSplashEnd();
    }

    /** A test's own call: the next login answers this code and no account. */
    public void setNextLoginCode(int code) {
        nextLoginCode = code;
    }

    /** Answers on the main thread, as the login page would; each login gets a new session. */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        int code = nextLoginCode;
        nextLoginCode = LOGIN_SUCCESS;
        MiAccountInfo account = code == LOGIN_SUCCESS ? new MiAccountInfo(uid, UUID.randomUUID().toString()) : null;
        new Handler(Looper.getMainLooper()).post(() -> listener.finishLoginProcess(code, account));
    }

    public void onUserAgreed(Activity activity) {
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        new AlertDialog.Builder(activity)
                .setMessage("确定退出游戏吗？")
                .setPositiveButton("退出", (dialog, which) -> listener.onExit(EXIT))
                .setNegativeButton("继续游戏", (dialog, which) -> listener.onExit(EXIT_CANCEL))
                .show();
    }
}
