/*
 * Holds process-wide ad settings in static fields: a master switch, the current time-slot mode in
 * vacation, and the app and slot ids, which are read through getters and replaced through setters.
 * AdActivity and AdFragment read adDisable and vacation to decide which ads to request. isHuawei
 * reads the channel string resource to choose per-channel rules. Nothing is saved, so changes last
 * only while the process lives.
 */
package com.galnera.phone.show.ad;

import android.text.TextUtils;

import com.galnera.phone.show.App;
import com.galnera.phone.show.R;

public class AdConfig {
    //为true时关闭全部广告
    public static boolean adDisable = false;
    /**
     * Mode values for vacation. AdActivity and AdFragment compare vacation against them to hold
     * back video, dialog, banner or feed ads for a given slot.
     */
    public static final int VACATION_WORKING=0;//工作时间
    public static final int VACATION_OFF_WORK=1;//非工作时间
    public static final int VACATION_HOLIDAY =2;//非工作时间
    public static final int VACATION_OFF_WORK_NOSPLASHAD=3;//非工作时间,不显示开屏广告
    public static final int VACATION_OFF_WORK_NOPOPAD=4;//非工作时间,不显示弹窗广告
    public static final int VACATION_OFF_WORK_NOBANNERAD=5;//非工作时间,不显示banner广告
    /**
     * Starts as VACATION_OFF_WORK. In this mode dialog and banner ads are allowed, and video is
     * shown except on the isHuawei() channel.
     */
    public static int vacation=VACATION_OFF_WORK;//当前时段
    public static boolean isShowAd=true;
    public static boolean isShowSplashAd=true;
    /**
     * 友盟ID
     */
    public static String UmengId="YOUR_UMENG_APP_KEY";

    /**
     * 调测用的log打印tag
     */
    public static final String AD_LOG_TAG = "广告TAG";

    /**
     * 应用ID--穿山甲
     */
    private static String AD_APP_ID = "YOUR_PANGLE_APP_ID";
    /**
     * 开屏广告CODEID--穿山甲
     */
    private static String SplashCodeId = "YOUR_SPLASH_CODE_ID";
    /**
     * 备用开屏广告CODEID--穿山甲
     */
    private static String SplashCodeId_other = "";
    /**
     * Banner广告CODEID--穿山甲
     */
    private static String BannerCodeId = "YOUR_BANNER_CODE_ID";
    /**
     * Banner广告CODEID--穿山甲 600 x 150
     */
    private static String BannerCodeId_600x150 = "";
    /**
     * 模版渲染视屏广告CODEID--穿山甲
     */
    private static String VideoCodeId = "YOUR_VIDEO_CODE_ID";
    /**
     * 模版渲染Dialog广告CODEID--穿山甲
     */
    private static String DialogCodeId = "YOUR_DIALOG_CODE_ID";

    /**
     * 信息流CODEID--穿山甲
     */
    private static String FeedCodeId = "YOUR_FEED_CODE_ID";

    public static String getAdAppId() {
        return AD_APP_ID;
    }

    /**
     * On the isHuawei() channel the primary id is always returned. On other channels the alternate
     * id is used when it is non-empty, and the primary id otherwise.
     */
    public static String getSplashCodeId() {
        if(isHuawei()){
            return SplashCodeId;
        }
        if(!TextUtils.isEmpty(SplashCodeId_other)){
            return SplashCodeId_other;
        }else{
            return SplashCodeId;
        }
    }

    public static String getVideoCodeId() {
        return VideoCodeId;
    }


    public static String getDialogCodeId() {
        return DialogCodeId;
    }

    public static String getBannerCodeId() {
        return BannerCodeId;
    }

    /**
     * Each setter overwrites the static value for all later getter calls, and nothing here checks
     * the input.
     */
    public static void setAdAppId(String AppId) {
        AD_APP_ID = AppId;
    }

    public static void setSplashCodeId(String SplashCodeId) {
        AdConfig.SplashCodeId = SplashCodeId;
    }

    public static void setVideoCodeId(String VideoCodeId) {
        AdConfig.VideoCodeId = VideoCodeId;
    }

    public static void setDialogCodeId(String DialogCodeId) {
        AdConfig.DialogCodeId = DialogCodeId;
    }

    public static void setBannerCodeId(String BannerCodeId) {
        AdConfig.BannerCodeId = BannerCodeId;
    }

    public static String getBannerCodeId_600x150() {
        return BannerCodeId_600x150;
    }

    public static void setBannerCodeId_600x150(String bannerCodeId_600x150) {
        BannerCodeId_600x150 = bannerCodeId_600x150;
    }

    public static String getFeedCodeId() {
        return FeedCodeId;
    }

    public static void setFeedCodeId(String FeedCodeId) {
        AdConfig.FeedCodeId = FeedCodeId;
    }

    /**
     * Needs an exact, case-sensitive match with the channel string resource. It also needs
     * App.getContext() to be available when called.
     */
    public static boolean isHuawei(){
        return "huawei".equals(App.getContext().getString(R.string.channel));
    }
}
