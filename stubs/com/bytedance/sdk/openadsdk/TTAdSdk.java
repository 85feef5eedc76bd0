// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdSdk): init stores the config;
// start reports success on the main thread once init has been called (fail(4000, ...) if not).
// The ad loads of TTAdNative then end in their error callbacks, as no ad is served here.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public final class TTAdSdk {
    private static TTAdConfig config;
    private static TTAdManager adManager;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    private TTAdSdk() {
    }

    public static void init(Context context, TTAdConfig adConfig) {
        config = adConfig;
        adManager = new TTAdManager();
        if (adConfig.isDebug()) {
            Log.d("TTAdSdk", "init appId=" + adConfig.getAppId() + " appName=" + adConfig.getAppName());
        }
    }

    /** Replaces the settings of a started SDK, as a changed user choice needs. */
    public static void updateAdConfig(TTAdConfig adConfig) {
        config = adConfig;
        Log.d("TTAdSdk", "personalised=" + adConfig.isPersonalised());
    }

    public static void start(Callback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (config == null) {
                callback.fail(4000, "TTAdSdk.init was not called");
            } else {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return config != null;
    }

    /**
     * Null until init has been called.
     */
    public static TTAdManager getAdManager() {
        return adManager;
    }
}
