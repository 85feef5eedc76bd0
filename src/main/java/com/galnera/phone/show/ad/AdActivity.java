/*
 * Base activity that decides from AdConfig whether to request video, dialog, banner and feed ads
 * through AdManager, and reports back to subclasses. Each instance registers with EventBus in
 * onCreate and unregisters in onDestroy, so it receives ADCloseEvent and ADDialogCloseEvent on the
 * main thread. Static fields are shared by every AdActivity, and curVideoClass is also shared with
 * AdFragment. lastShowDialog limits the dialog and banners to once per AdDelay across all screens,
 * and curVideoClass records which class is waiting for a video ad to close. Subclasses override
 * adCloseCallBack to carry on after a video ad.
 */
package com.galnera.phone.show.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import com.galnera.phone.show.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 广告
 */
public abstract class AdActivity extends BaseActivity {

    //广告自动休息期3600000
    public static long AdDelay = 3600000;

    public static long lastWatchVideo = 0;
    //只有一次视频广告
    public static boolean onlyOneVideo = true;
    //当前正在等待广告的类
    public static String curVideoClass = null;

    /**
     * Zero means no dialog has been shown yet, so the first throttled call always passes.
     */
    public static long lastShowDialog = 0;

    protected boolean isShowDialog = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers once per instance. Without the matching unregister in onDestroy, the bus would
        // keep delivering events to destroyed activities.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 显示视频广告
     */
    protected void showVideoAd() {
        // With ads switched off, the callback runs at once so the caller's flow still goes ahead.
        if (AdConfig.adDisable) {
            adCloseCallBack();
            return;
        }
        // Set before the request so adClose can match this class when the close event arrives. A
        // later request from any other class overwrites it.
        curVideoClass = getClass().getName();
        // The video is skipped, with an immediate callback, only when the mode is not
        // VACATION_HOLIDAY and isHuawei() is true.
        if(AdConfig.vacation==AdConfig.VACATION_HOLIDAY){//非工作时间展示激励广告
            AdManager.getInstance().setActivity(this).showVideoAdOnce();
        }else{
            if(AdConfig.isHuawei()){
                adCloseCallBack();
            }else{
                AdManager.getInstance().setActivity(this).showVideoAdOnce();
            }
        }
    }

    /**
     * 显示Dialog广告
     */
    private void loadDialogAd() {
        if(AdConfig.vacation==AdConfig.VACATION_WORKING){//工作时间不展示弹窗广告
            return;
        }
        if(AdConfig.isHuawei() && AdConfig.vacation==AdConfig.VACATION_OFF_WORK_NOPOPAD){//华为渠道在不显示弹窗广告的时段不展示
            return;
        }
        // Stays true until an ADDialogCloseEvent arrives.
        isShowDialog = true;
        AdManager.getInstance().setActivity(this).loadDialogAdNew();
    }

    /**
     * 显示banner广告
     */
    private void showBannerAd(ViewGroup viewGroup) {
        if(AdConfig.isHuawei()){
            if(AdConfig.vacation==AdConfig.VACATION_OFF_WORK_NOBANNERAD){//华为渠道在不显示banner的时段不展示
                return;
            }
        }
        AdManager.getInstance().setActivity(this).showBannerBottom(viewGroup);


    }

    /**
     * 显示弹窗和两条banner
     */
    protected void showSecondPageAd_TwoBanner(ViewGroup viewGroup, ViewGroup viewGroup2) {
        if (AdConfig.adDisable) {
            return;
        }
        // AdDelay is 3600000 ms. So if a dialog was shown at time T, a call 30 minutes later shows
        // neither the dialog nor the banners, while a call at T+3600000 shows them again.
        if (System.currentTimeMillis() - lastShowDialog >= AdDelay) {
            // The time is stamped before loading, so the throttle applies even if the ad then
            // fails to load.
            lastShowDialog = System.currentTimeMillis();
            loadDialogAd();
            // In VACATION_WORKING only the first banner is requested.
            if(AdConfig.vacation!=AdConfig.VACATION_WORKING){//非工作时间展示第二条banner
                showBannerAd(viewGroup2);
            }
            showBannerAd(viewGroup);
            return;
        }
    }

    /**
     * 显示弹窗和一条banner
     */
    protected void showSecondPage_OneBanner(ViewGroup viewGroup) {
        if (AdConfig.adDisable) {
            return;
        }
        if (System.currentTimeMillis() - lastShowDialog >= AdDelay) {
            lastShowDialog = System.currentTimeMillis();
            loadDialogAd();
            showBannerAd(viewGroup);
            return;
        }
    }

    /**
     * 显示信息流广告
     */
    protected void showFeedAd(ViewGroup viewGroup) {
        if (AdConfig.adDisable) {
            return;
        }
        AdManager.getInstance().setActivity(this).loadExpressAd(viewGroup);
    }

    /**
     * 广告关闭事件整个app统一处理，用EventBus来接收，再去执行相应的类中的方法
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        // Every registered AdActivity receives this event. Only the one whose class asked for the
        // video reacts, and clearing the name stops the callback from running twice.
        if (getClass().getName().equals(curVideoClass)) {
            curVideoClass = null;
            adCloseCallBack();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    /**
     * Empty hook that runs after the video ad closes, or at once when the video is skipped.
     */
    protected void adCloseCallBack() {
    }

}
