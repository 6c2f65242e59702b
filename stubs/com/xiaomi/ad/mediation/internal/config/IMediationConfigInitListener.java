// Stand-in for Xiaomi ad mediation (an ad service, not served): the SDK init answer.
package com.xiaomi.ad.mediation.internal.config;

public interface IMediationConfigInitListener {
    void onSuccess();

    void onFailed(int code);
}
