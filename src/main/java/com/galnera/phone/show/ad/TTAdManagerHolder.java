/*
 * Builds the ad SDK config and starts the SDK, either through init or lazily in get. The
 * personalised flag is stored in shared preferences, and every config built reads it again.
 */
package com.galnera.phone.show.ad;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galnera.phone.show.App;
import com.galnera.phone.show.BuildConfig;
import com.galnera.phone.show.R;
import com.galnera.phone.show.util.SharedPreferencesUtils;

/**
 * Starts the ad SDK and keeps the personalised-recommendation choice.
 */
public class TTAdManagerHolder {

    /**
     * Preference file and key for the personalised-recommendation flag.
     */
    private static final String SP_AD = "ad_setting";
    private static final String SP_NOTICE = "notice";

    /**
     * The SDK is set up on first use if init has not run yet.
     */
    public static TTAdManager get() {
        // Guards against a call to get before init has succeeded.
        if (!TTAdSdk.isInitSuccess()) {
            TTAdSdk.init(App.getContext(), buildConfig());
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * 初始化广告SDK，结果回调到callback
     */
    public static void init(TTAdSdk.Callback callback) {
        // init must precede start; the SDK's startup result arrives in callback.
        TTAdSdk.init(App.getContext(), buildConfig());
        TTAdSdk.start(callback);
    }

    private static TTAdConfig buildConfig() {
        return new TTAdConfig.Builder()
                .appId(AdConfig.getAdAppId())
                .appName(App.getContext().getString(R.string.app_name))
                .debug(BuildConfig.DEBUG)
                .personalised(getNoticeState())
                .build();
    }

    /**
     * 个性化推荐是否开启，默认开启
     */
    public static boolean getNoticeState() {
        return new SharedPreferencesUtils(App.getContext(), SP_AD).getValue(SP_NOTICE, true);
    }

    public static void updateNotice(boolean open) {
        new SharedPreferencesUtils(App.getContext(), SP_AD).putValue(SP_NOTICE, open);
        // The preference is written first, so the rebuilt config passed to the SDK carries the new
        // value.
        TTAdSdk.updateAdConfig(buildConfig());
    }
}
