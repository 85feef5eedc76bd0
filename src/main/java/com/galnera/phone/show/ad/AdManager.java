/*
 * Requests reward-video, full-screen, banner and feed ads from the ad SDK for the activity last
 * given to setActivity. Each request builds a new TTAdNative and an AdSlot sized from that
 * activity's screen. Each passed lambda only logs the code and message; some also post an EventBus
 * event that waiting screens listen for. setActivity must run before any load call.
 */
package com.galnera.phone.show.ad;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;

import org.greenrobot.eventbus.EventBus;

/**
 * Loads the video, dialog, banner and feed ads for the screen given by setActivity. A screen
 * waiting for a video goes on when ADCloseEvent arrives. The SDK only reports failed loads (no ad
 * is served here), so the events are posted there.
 */
public class AdManager {

    /**
     * Created lazily on the first getInstance call and kept for the process.
     */
    private static AdManager instance;
    /**
     * Every slot and TTAdNative is built from this, so chain setActivity(a) before the load call.
     */
    private Activity mActivity;

    public static AdManager getInstance() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public AdManager setActivity(Activity activity) {
        mActivity = activity;
        return this;
    }

    private TTAdNative createAdNative() {
        return TTAdManagerHolder.get().createAdNative(mActivity);
    }

    /**
     * The express size is in dp, while the image size is the full screen in px.
     */
    private AdSlot buildSlot(String codeId, float widthDp, float heightDp) {
        return new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .setImageAcceptedSize(UIUtils.getScreenWidthInPx(mActivity), UIUtils.getScreenHeight(mActivity))
                .build();
    }

    private AdSlot buildFullScreenSlot(String codeId) {
        // Example: a 1080×2340 px screen at density 3 gives a 360×780 dp slot.
        return buildSlot(codeId, UIUtils.getScreenWidthDp(mActivity), UIUtils.px2dip(mActivity, UIUtils.getScreenHeight(mActivity)));
    }

    /**
     * 激励视频，加载失败时发送ADCloseEvent
     */
    public void showVideoAdOnce() {
        createAdNative().loadRewardVideoAd(buildFullScreenSlot(AdConfig.getVideoCodeId()), (code, message) -> {
            Log.e(AdConfig.AD_LOG_TAG, "激励视频加载失败：" + code + " " + message);
            EventBus.getDefault().post(new ADCloseEvent());
        });
    }

    /**
     * 弹窗（插屏）广告，加载失败时发送ADDialogCloseEvent
     */
    public void loadDialogAdNew() {
        createAdNative().loadFullScreenVideoAd(buildFullScreenSlot(AdConfig.getDialogCodeId()), (code, message) -> {
            Log.e(AdConfig.AD_LOG_TAG, "弹窗广告加载失败：" + code + " " + message);
            EventBus.getDefault().post(new ADDialogCloseEvent());
        });
    }

    /**
     * 全屏视频；isCallBack为true时加载失败后发送ADCloseEvent
     */
    public void loadFullVideoAd(boolean isCallBack) {
        // Uses the same code id as loadDialogAdNew; only the event it posts differs.
        createAdNative().loadFullScreenVideoAd(buildFullScreenSlot(AdConfig.getDialogCodeId()), (code, message) -> {
            Log.e(AdConfig.AD_LOG_TAG, "全屏视频加载失败：" + code + " " + message);
            if (isCallBack) {
                EventBus.getDefault().post(new ADCloseEvent());
            }
        });
    }

    /**
     * 底部banner，宽为屏宽、高为其1/4，失败时容器保持为空
     */
    public void showBannerBottom(ViewGroup container) {
        float widthDp = UIUtils.getScreenWidthDp(mActivity);
        // Example: a 360 dp wide screen asks for a 360×90 dp banner.
        createAdNative().loadBannerExpressAd(buildSlot(AdConfig.getBannerCodeId(), widthDp, widthDp / 4), (code, message) ->
                Log.e(AdConfig.AD_LOG_TAG, "banner加载失败：" + code + " " + message));
    }

    /**
     * 信息流，失败时容器保持为空
     */
    public void loadExpressAd(ViewGroup container) {
        createAdNative().loadNativeExpressAd(buildSlot(AdConfig.getFeedCodeId(), UIUtils.getScreenWidthDp(mActivity), 0), (code, message) ->
                Log.e(AdConfig.AD_LOG_TAG, "信息流加载失败：" + code + " " + message));
    }
}
