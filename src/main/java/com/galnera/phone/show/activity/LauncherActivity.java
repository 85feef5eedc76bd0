/*
 * Splash screen that decides at startup whether ads run, then opens MainActivity. init either
 * fetches the full config under a fixed key (queryAdMethod) or re-checks flags using the stored
 * app id (initAdConfig). Both write their results into static AdConfig and AdActivity fields and
 * then call showMain. showMain waits 500 ms, then either starts analytics and the ad SDK or goes
 * straight on. Once the SDK is ready it may load a splash ad into mSplashContainer. The failure,
 * close and no-ad paths all end in goToMainActivity, which starts MainActivity and finishes this
 * screen.
 */
package com.galnera.phone.show.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galnera.phone.show.MainActivity;
import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.ad.AdConfig;
import com.galnera.phone.show.ad.TTAdManagerHolder;
import com.galnera.phone.show.ad.UIUtils;
import com.galnera.phone.show.base.BaseActivity;
import com.galnera.phone.show.entity.AdConfigModel;
import com.rxjava.rxlife.RxLife;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import io.reactivex.rxjava3.observers.ResourceObserver;

import java.util.Map;

import rxhttp.wrapper.param.RxHttp;

public class LauncherActivity extends BaseActivity {

    @BindView(R.id.splash_container)
    FrameLayout mSplashContainer;
    /**
     * Timeout in milliseconds passed to loadSplashAd, so the SDK gets 3.5 seconds to deliver a
     * splash ad.
     */
    private static final int AD_TIME_OUT = 3500;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_launcher;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so both calls come ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void init() {
        //如果本页面是被带到前台的已有任务，就直接关闭本页面
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // These are static fields, so they outlive any single activity; resetting them here makes
        // each launch start from the same ad state.
        AdActivity.lastWatchVideo=0;
        AdActivity.lastShowDialog=0;
        AdActivity.onlyOneVideo=true;


        String adAppId=AdConfig.getAdAppId();
        String splashCodeId=AdConfig.getSplashCodeId();

        // A stored app id other than "1", together with a known splash slot, means the slots were
        // saved earlier, so only the flags are refreshed. Otherwise the full config is fetched
        // under the fixed key.
        if (!"1".equals(adAppId) && !TextUtils.isEmpty(splashCodeId)) {
            initAdConfig();
        } else {
            queryAdMethod();
        }
    }

    /**
     * Starts analytics with the channel string from resources. It runs only from showMain, and
     * only when ads are not disabled.
     */
    private void initUmeng() {
        UMConfigure.init(this, AdConfig.UmengId,
                getString(R.string.channel), UMConfigure.DEVICE_TYPE_PHONE, "");
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);
    }

    @Override
    public void finish() {
        super.finish();
        // Passing 0 for both animations removes the close transition for every finish, including
        // the one in goToMainActivity.
        overridePendingTransition(0, 0);
    }

    /**
     * Counts attempts, starting at 1. After the first failure it becomes 2 and the request is
     * retried; after the second it becomes 3 and is retried again; at the third failure 3 > 2, so
     * showMain runs. That gives at most three requests.
     */
    private int loadCount = 1;//记录下请求开屏配置的次数，防止无限递归

    private void showMain() {
        // Without a splash slot id, ads are switched off for the rest of the session, because
        // adDisable is static.
        if(TextUtils.isEmpty(AdConfig.getSplashCodeId())){
            AdConfig.adDisable=true;
        }
        // This Handler is created on the main thread, since showMain is reached from main-thread
        // callbacks. The 500 ms delay keeps the launcher on screen briefly before either branch
        // runs.
        new Handler().postDelayed(() -> {
            if (!AdConfig.adDisable) {
                initUmeng();
                Log.i("广告TAG", "开始初始化");
                TTAdManagerHolder.init(new TTAdSdk.Callback() {
                    @Override
                    public void success() {
                        Log.i("广告TAG", "初始化成功");
                        // isShowSplashAd was set by the config response. When it is false, the SDK
                        // is still initialised for later screens, but the app goes straight to the
                        // main screen.
                        if (AdConfig.isShowSplashAd) {
                            loadSplashAd();
                        } else {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    goToMainActivity();
                                }
                            });
                        }

                    }

                    @Override
                    public void fail(int code, String message) {
                        Log.i("广告TAG", "初始化失败");
                        // A failed SDK init disables ads, so later screens that check adDisable
                        // skip them.
                        AdConfig.adDisable=true;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                goToMainActivity();
                            }
                        });
                    }
                });
            } else {
                goToMainActivity();
            }
        }, 500);
    }

    private void queryAdMethod() {
        // RxLife.toMain delivers results on the main thread and stops delivery when this activity
        // ends. It is the only path that writes the ad slot ids.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", "nine.color.call.show")
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel data) {
                        if (data.getCode() == 200) {
                            Map<String, String> adConfig = data.getObj();
                            if (adConfig != null) {
                                // Each config key holds one ad slot id. A key missing from the map
                                // stores null for that slot.
                                AdConfig.setAdAppId(adConfig.get("appName"));
                                AdConfig.setSplashCodeId(adConfig.get("huawei"));//华为->开屏广告位
                                AdConfig.setVideoCodeId(adConfig.get("vivo"));//VIVO->奖励广告位
                                AdConfig.setDialogCodeId(adConfig.get("xiaomi"));//小米->插屏广告位
                                AdConfig.setBannerCodeId(adConfig.get("oppo"));//oppo->Bannner广告位
                                AdConfig.setFeedCodeId(adConfig.get("three"));//three->信息流广告位
                                // closeAd == 1 switches ads off. Any other value leaves the
                                // current flag as it is.
                                if (data.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                // The vacation mode from the response is used unless adMode is "1"
                                // to "5"; each of those maps to one fixed constant, and any other
                                // value keeps the response's mode.
                                AdConfig.vacation = data.getVacation();
                                String adMode=adConfig.get("adMode");
                                if("1".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_OFF_WORK;
                                }else if("2".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_HOLIDAY;
                                }else if("3".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_OFF_WORK_NOSPLASHAD;
                                }else if("4".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_OFF_WORK_NOPOPAD;
                                }else if("5".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_OFF_WORK_NOBANNERAD;
                                }
                                String adDelay=adConfig.get("adDelay");
                                if(!TextUtils.isEmpty(adDelay)){
                                    try {
                                        int delayInt=Integer.parseInt(adDelay);
                                        // Converts minutes to milliseconds: "5" gives 5*60*1000 =
                                        // 300000. A non-numeric value leaves AdDelay unchanged.
                                        AdActivity.AdDelay=delayInt*60*1000;
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }

                                //另外是否显示开屏广告，如果zol这个参数为空且adMode不是3，那么显示开屏广告
                                //否则在华为渠道下不显示开屏广告

                                if (!TextUtils.isEmpty(adConfig.get("zol")) || AdConfig.vacation==AdConfig.VACATION_OFF_WORK_NOSPLASHAD) {
                                    // This branch is reached when zol is non-empty or adMode was
                                    // "3". Only here can the splash be turned off, and only for
                                    // the channel AdConfig.isHuawei() reports.
                                    if(AdConfig.isHuawei()){
                                        AdConfig.isShowSplashAd=false;
                                    }else {
                                        AdConfig.isShowSplashAd=true;
                                    }
                                } else {
                                    AdConfig.isShowSplashAd=true;
                                }
                            } else {
                                // With no config map, adDisable is set straight from closeAd, so
                                // it can be cleared as well as set.
                                AdConfig.adDisable = data.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = data.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Retries until loadCount passes 2, then falls through to showMain with
                        // whatever AdConfig already holds.
                        if(loadCount>2){
                            showMain();
                        }else {
                            loadCount++;
                            queryAdMethod();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initAdConfig() {
        // Sends the stored app id as the lookup key. Unlike queryAdMethod, it never rewrites the
        // slot ids, only the disable, mode, delay and splash flags.
        RxHttp.postForm("api/queryConfigByKey")
                .add("key", AdConfig.getAdAppId())
                .asClass(AdConfigModel.class)
                .to(RxLife.toMain(this))
                .subscribe(new ResourceObserver<AdConfigModel>() {
                    @Override
                    public void onNext(AdConfigModel data) {
                        if (data.getCode() == 200) {
                            Map<String, String> adConfig = data.getObj();
                            if (adConfig != null) {
                                // Ads are disabled when status is "0" and the entry keyed by this
                                // build's channel string equals "1.3", compared ignoring case.
                                if ("0".equals(adConfig.get("status")) && "1.3".equalsIgnoreCase(adConfig.get(getString(R.string.channel)))) {
                                    AdConfig.adDisable = true;
                                }
                                if (data.getCloseAd() == 1) {
                                    AdConfig.adDisable = true;
                                }
                                AdConfig.vacation = data.getVacation();
                                String adMode=adConfig.get("adMode");
                                if("1".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_OFF_WORK;
                                }else if("2".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_HOLIDAY;
                                }else if("3".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_OFF_WORK_NOSPLASHAD;
                                }else if("4".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_OFF_WORK_NOPOPAD;
                                }else if("5".equals(adMode)){
                                    AdConfig.vacation=AdConfig.VACATION_OFF_WORK_NOBANNERAD;
                                }
                                String adDelay=adConfig.get("adDelay");
                                if(!TextUtils.isEmpty(adDelay)){
                                    try {
                                        int delayInt=Integer.parseInt(adDelay);
                                        AdActivity.AdDelay=delayInt*60*1000;
                                    }catch (NumberFormatException e){
                                        e.printStackTrace();
                                    }
                                }


                                //另外是否显示开屏广告，如果zol这个参数为空且adMode不是3，那么显示开屏广告
                                //否则在华为渠道下不显示开屏广告

                                if (!TextUtils.isEmpty(adConfig.get("zol")) || AdConfig.vacation==AdConfig.VACATION_OFF_WORK_NOSPLASHAD) {
                                    if(AdConfig.isHuawei()){
                                        AdConfig.isShowSplashAd=false;
                                    }else {
                                        AdConfig.isShowSplashAd=true;
                                    }
                                }else {
                                    AdConfig.isShowSplashAd=true;
                                }


                            } else {
                                AdConfig.adDisable = data.getCloseAd() == 1;
                            }
                        } else {
                            AdConfig.adDisable = data.getCloseAd() == 1;
                        }
                        showMain();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (loadCount>2){
                            // This shares the loadCount counter with queryAdMethod and follows the
                            // same limit of three attempts.
                            showMain();
                        }else {
                            loadCount++;
                            initAdConfig();
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    final void loadSplashAd() {
        DisplayMetrics realMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(realMetrics);
        //创建TTAdNative对象，用于调用广告请求接口
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this);
        // The image size is given in pixels and the express view in dp. For example, a 1080 px
        // wide screen at density 3 gives 360 dp.
        int width = UIUtils.getScreenWidthInPx(this);
        //开屏广告View的高度取屏幕高度
        int height = UIUtils.getScreenHeight(this);
        float expressViewWidth = UIUtils.getScreenWidthDp(this);//单位为dp
        float expressViewHeight = UIUtils.px2dip(this, height);
        //创建开屏广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(AdConfig.getSplashCodeId())
                .setExpressViewAcceptedSize(expressViewWidth, expressViewHeight)
                .setImageAcceptedSize(width, height)
                .build();
        // If no ad arrives within AD_TIME_OUT, the SDK reports it through the fail callbacks,
        // which open the main screen.
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            // Loading alone shows nothing; the ad is displayed only once rendering succeeds.
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {

            }

            @Override
            public void onSplashLoadFail(CSJAdError error) {
                goToMainActivity();
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd ad) {
                // A null ad returns without navigating, leaving the launcher on screen.
                if (ad == null) {
                    return;
                }
                //在容器中展示开屏广告
                mSplashContainer.setVisibility(View.VISIBLE);
                ad.showSplashView(mSplashContainer);
                ad.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                        //开屏广告展示后的回调
                        Log.d("广告TAG", "onAdShow");
                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                        Log.d("广告TAG", "onAdClicked");
                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int closeType) {
                        // Every close type, whether skipped or finished, leads to the main screen.
                        goToMainActivity();
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                // A rendering failure is treated like a load failure.
                goToMainActivity();
            }
        }, AD_TIME_OUT);

    }

    /**
     * 跳转到主页面
     */
    final void goToMainActivity() {
        startActivity(new Intent(LauncherActivity.this, MainActivity.class));
        if (mSplashContainer != null) {
            // Detaches the ad view before finishing. The null check covers a call made before
            // binding or after unbinding.
            mSplashContainer.removeAllViews();
        }
        finish();
    }
}
