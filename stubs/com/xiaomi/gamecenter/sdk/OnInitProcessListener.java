// Stand-in for the Xiaomi game center SDK (a sign-in service, not served): init callbacks.
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> missions, int code);

    void onMiSplashEnd();
}
