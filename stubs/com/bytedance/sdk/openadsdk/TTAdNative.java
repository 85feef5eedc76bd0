// Stand-in for the Pangle ad SDK (com.bytedance.sdk.openadsdk.TTAdNative). No ad is served here:
// every load ends, posted to the main thread, in its error callback with code 20001.
// API of this stand-in:
//   TTAdSdk.init(Context, TTAdConfig); TTAdSdk.start(TTAdSdk.Callback{success(); fail(int, String)});
//   TTAdSdk.isInitSuccess(); TTAdSdk.getAdManager() -> TTAdManager.createAdNative(Context) -> TTAdNative
//   new TTAdConfig.Builder().appId(String).appName(String).debug(boolean).build()
//   new AdSlot.Builder().setCodeId(String).setExpressViewAcceptedSize(float, float)
//       .setImageAcceptedSize(int, int).build()
//   loadSplashAd(AdSlot, CSJSplashAdListener, int timeout)    -> onSplashLoadFail(CSJAdError)
//   loadRewardVideoAd(AdSlot, RewardVideoAdListener)          -> onError(int, String)
//   loadFullScreenVideoAd(AdSlot, FullScreenVideoAdListener)  -> onError(int, String)
//   loadBannerExpressAd(AdSlot, NativeExpressAdListener)      -> onError(int, String)
//   loadNativeExpressAd(AdSlot, NativeExpressAdListener)      -> onError(int, String)
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public final class TTAdNative {
    private static final int NO_AD = 20001;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    TTAdNative() {
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);
    }

    private static String noAd(AdSlot adSlot) {
        return "no ad served for code id " + adSlot.getCodeId();
    }

    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        mainHandler.post(() -> listener.onSplashLoadFail(new CSJAdError(NO_AD, noAd(adSlot))));
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, noAd(adSlot)));
    }

    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, noAd(adSlot)));
    }

    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, noAd(adSlot)));
    }

    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        mainHandler.post(() -> listener.onError(NO_AD, noAd(adSlot)));
    }
}
