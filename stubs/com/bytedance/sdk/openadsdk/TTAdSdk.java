// Stand-in for Pangle's ad SDK (an ad service, not served): the ad manager's permission call, which
// has nothing of its own to ask for here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdSdk manager = new TTAdSdk();

    public static TTAdSdk getAdManager() {
        return manager;
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
