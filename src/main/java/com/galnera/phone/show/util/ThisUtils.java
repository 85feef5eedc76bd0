/*
 * Shared static state and lookup tables for photo editing and the call screen. It holds color
 * palettes, resource ids for icons, watermarks and stickers, weather and temperature labels, date
 * and coordinate formatting, filter setup, and saving a chosen call-screen path. Most list getters
 * fill a static list on the first call and return that same list afterward, so all callers share
 * one instance; getColors builds a new list each time. setShow stores the path only when the app
 * is already the default phone app. Otherwise it asks for that role and stores nothing, so it must
 * be called again after the role is granted.
 */
package com.galnera.phone.show.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.galnera.phone.show.R;
import com.galnera.phone.show.call.AnyCallback;
import com.galnera.phone.show.call.PhoneCallManager;
import com.muzhi.camerasdk.library.filter.GPUImageFilter;
import com.muzhi.camerasdk.library.filter.GPUImageView;
import com.muzhi.camerasdk.library.filter.util.ImageFilterTools;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;

public class ThisUtils {
    /**
     * Preference file name and key under which setShow stores the chosen path; any reader must use
     * the same pair.
     */
    public static final String SP_SHOW = "myShow";
    public static final String SP_SHOW_PATH = "showPath";
    /**
     * Each of these lists is filled by its getter whenever the getter finds it empty, and reused
     * after that.
     */
    private static final ArrayList<Integer> watermark = new ArrayList<>();
    private static final ArrayList<Integer> icon = new ArrayList<>();
    private static final ArrayList<Integer> sticker = new ArrayList<>();
    private static final ArrayList<Integer> txtColor = new ArrayList<>();
    private static final ArrayList<String> weather = new ArrayList<>();
    private static final ArrayList<String> temperature = new ArrayList<>();
    /**
     * Static, so the bitmaps held here outlive any single screen and stay in memory until removed.
     */
    public static final LinkedList<Bitmap> PICTURE_EDIT = new LinkedList<>();

    /**
     * Static bitmaps shared across screens; each stays in memory until it is reassigned.
     */
    public static Bitmap currentPhoto;
    public static Bitmap currentSticker;
    public static Bitmap currentWatermark;

    /**
     * @return 颜色表
     */
    public static List<Integer> getColors() {
        // A new list on every call, so callers may change it freely. It has 14 entries, starting
        // with white and black.
        List<Integer> colors = new ArrayList<>();
        colors.add(Color.WHITE);
        colors.add(Color.BLACK);
        colors.add(Color.parseColor("#D84528"));
        colors.add(Color.parseColor("#EBB75B"));
        colors.add(Color.parseColor("#F5E64D"));
        colors.add(Color.parseColor("#C5F158"));
        colors.add(Color.parseColor("#4CA732"));
        colors.add(Color.parseColor("#5FC4EE"));
        colors.add(Color.parseColor("#3773EB"));
        colors.add(Color.parseColor("#1334B6"));
        colors.add(Color.parseColor("#8559E8"));
        colors.add(Color.parseColor("#E697EF"));
        colors.add(Color.parseColor("#E16E8B"));
        colors.add(Color.parseColor("#D93BAE"));
        return colors;
    }

    /**
     * @return 图标集合
     */
    public static ArrayList<Integer> getIcon() {
        // The emptiness check is the only guard. A caller that clears the returned list gets it
        // refilled on the next call; entries a caller adds stay for everyone.
        if (icon.isEmpty()) {
            icon.add(R.mipmap.ic_l01);
            icon.add(R.mipmap.ic_l02);
            icon.add(R.mipmap.ic_l03);
            icon.add(R.mipmap.ic_l04);
            icon.add(R.mipmap.ic_l05);
            icon.add(R.mipmap.ic_l06);
            icon.add(R.mipmap.ic_l07);
            icon.add(R.mipmap.ic_l08);
            icon.add(R.mipmap.ic_l09);
            icon.add(R.mipmap.ic_l10);
            icon.add(R.mipmap.ic_l11);
            icon.add(R.mipmap.ic_l12);
            icon.add(R.mipmap.ic_l13);
            icon.add(R.mipmap.ic_l14);
            icon.add(R.mipmap.ic_l15);
            icon.add(R.mipmap.ic_l16);
            icon.add(R.mipmap.ic_l17);
            icon.add(R.mipmap.ic_l18);
            icon.add(R.mipmap.ic_l19);
            icon.add(R.mipmap.ic_l20);
        }
        return icon;
    }

    /**
     * @return 水印集合
     */
    public static ArrayList<Integer> getWatermark() {
        if (ThisUtils.watermark.isEmpty()) {
            ThisUtils.watermark.add(R.mipmap.ic_watermark01);
            ThisUtils.watermark.add(R.mipmap.ic_watermark02);
            ThisUtils.watermark.add(R.mipmap.ic_watermark03);
            ThisUtils.watermark.add(R.mipmap.ic_watermark04);
            ThisUtils.watermark.add(R.mipmap.ic_watermark05);
            ThisUtils.watermark.add(R.mipmap.ic_watermark06);
            ThisUtils.watermark.add(R.mipmap.ic_watermark07);
            ThisUtils.watermark.add(R.mipmap.ic_watermark08);
            ThisUtils.watermark.add(R.mipmap.ic_watermark09);
        }
        return ThisUtils.watermark;
    }

    /**
     * @return 贴纸集合
     */
    public static ArrayList<Integer> getSticker() {
        if (ThisUtils.sticker.isEmpty()) {
            ThisUtils.sticker.add(R.mipmap.ic_sticker01);
            ThisUtils.sticker.add(R.mipmap.ic_sticker02);
            ThisUtils.sticker.add(R.mipmap.ic_sticker03);
            ThisUtils.sticker.add(R.mipmap.ic_sticker04);
            ThisUtils.sticker.add(R.mipmap.ic_sticker05);
            ThisUtils.sticker.add(R.mipmap.ic_sticker06);
            ThisUtils.sticker.add(R.mipmap.ic_sticker07);
            ThisUtils.sticker.add(R.mipmap.ic_sticker08);
            ThisUtils.sticker.add(R.mipmap.ic_sticker09);
            ThisUtils.sticker.add(R.mipmap.ic_sticker10);
        }
        return ThisUtils.sticker;
    }

    /**
     * @return 环绕文字颜色集合
     */
    public static ArrayList<Integer> getTxtColor() {
        if (ThisUtils.txtColor.isEmpty()) {
            ThisUtils.txtColor.add(Color.WHITE);
            ThisUtils.txtColor.add(Color.parseColor("#B2B2B2"));
            ThisUtils.txtColor.add(Color.parseColor("#0A0A0A"));
            ThisUtils.txtColor.add(Color.parseColor("#FE1D1D"));
            ThisUtils.txtColor.add(Color.parseColor("#671414"));
            ThisUtils.txtColor.add(Color.parseColor("#FFA216"));
            ThisUtils.txtColor.add(Color.parseColor("#12AAFF"));
            ThisUtils.txtColor.add(Color.parseColor("#4908FF"));
            ThisUtils.txtColor.add(Color.parseColor("#F619FB"));
        }
        return ThisUtils.txtColor;
    }


    /**
     * @param year  年
     * @param month 月
     * @param day   日
     * @return 星期
     */
    public static String getWeek(int year, int month, int day) {
        // Kept as a fallback; the switch below has a case for each of the seven Calendar day
        // constants.
        String dayOfWeek = "未知";
        // 获得一个日历的实例
        Calendar calendar = Calendar.getInstance();
        // 初始化日历
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is zero-based, so month 0 is January and a 1-based month lands one month
        // late. Other fields keep the current time. Out-of-range values roll over: day 32 of month
        // 0 becomes February 1.
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        // 获取星期
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                dayOfWeek = "星期天";
                break;
            case Calendar.MONDAY:
                dayOfWeek = "星期一";
                break;
            case Calendar.TUESDAY:
                dayOfWeek = "星期二";
                break;
            case Calendar.WEDNESDAY:
                dayOfWeek = "星期三";
                break;
            case Calendar.THURSDAY:
                dayOfWeek = "星期四";
                break;
            case Calendar.FRIDAY:
                dayOfWeek = "星期五";
                break;
            case Calendar.SATURDAY:
                dayOfWeek = "星期六";
                break;
        }
        return dayOfWeek;
    }

    /**
     * @return 天气数据
     */
    public static ArrayList<String> getWeather() {
        if (ThisUtils.weather.isEmpty()) {
            ThisUtils.weather.add("晴");
            ThisUtils.weather.add("多云");
            ThisUtils.weather.add("阴");
            ThisUtils.weather.add("小雨");
            ThisUtils.weather.add("中雨");
            ThisUtils.weather.add("大雨");
            ThisUtils.weather.add("暴雨");
            ThisUtils.weather.add("大暴雨");
            ThisUtils.weather.add("特大暴雨");
            ThisUtils.weather.add("阵雨");
            ThisUtils.weather.add("雷阵雨");
            ThisUtils.weather.add("雨夹雪");
            ThisUtils.weather.add("阵雪");
            ThisUtils.weather.add("小雪");
            ThisUtils.weather.add("中雪");
            ThisUtils.weather.add("大雪");
            ThisUtils.weather.add("暴雪");
            ThisUtils.weather.add("雾");
            ThisUtils.weather.add("霾");
            ThisUtils.weather.add("沙尘暴");
            ThisUtils.weather.add("浮尘");
            ThisUtils.weather.add("扬沙");
            ThisUtils.weather.add("强沙尘暴");
        }
        return ThisUtils.weather;
    }

    /**
     * @return 温度数据
     */
    public static ArrayList<String> getTemperature() {
        if (ThisUtils.temperature.isEmpty()) {
            // i runs from -50 to 50 inclusive, giving 101 labels such as "-50℃", "0℃" and "50℃".
            for (int i = -50; i < 51; i++) {
                ThisUtils.temperature.add(i + "℃");
            }
        }
        return ThisUtils.temperature;
    }

    /**
     * @return 截取经纬度为指定格式
     */
    public static String getLocationTude(double tude) {
        // Rounds half-up to two decimals, then replaces the decimal point with a degree sign:
        // 116.4074 gives 116.41, then "116°41". doubleValue drops trailing zeros, so 39.90 becomes
        // "39°9". new BigDecimal(double) rounds the double's exact binary value.
        return (new BigDecimal(tude).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue() + "").replace(".", "°");
    }


    /**
     * @return 截取经纬度为四位小数并追加标记
     */
    public static String getLocationTude(double tude, String tag) {
        // Rounds half-up to four decimals and appends tag directly: 116.40741 with "E" gives
        // "116.4074E". Trailing zeros drop, so 39.9 gives "39.9E".
        return new BigDecimal(tude).setScale(4, BigDecimal.ROUND_HALF_UP).doubleValue() + tag;
    }

    /**
     * 添加滤镜，filterType为空时使用无效果的滤镜
     */
    public static void addFilter(Context context, ImageFilterTools.FilterType filterType, GPUImageView gpuImageView) {
        // A plain GPUImageFilter draws the image unchanged and is used when no filter type is
        // chosen.
        GPUImageFilter filter = filterType == null ? new GPUImageFilter() : ImageFilterTools.createFilterForType(context, filterType);
        gpuImageView.setFilter(filter);
    }

    /**
     * 设置来电秀
     */
    public static void setShow(Activity activity, String path, AnyCallback anyCallback) {
        // If the device cannot switch its default phone app, a dialog the user can only close with
        // its button is shown, and nothing is stored or requested.
        if (!PhoneCallManager.Companion.getInstance().isEnableToChangeDefaultPhoneCallApp()) {
            new QMUIDialog.MessageDialogBuilder(activity)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setMessage("手机不支持修改！无法设置")
                    .addAction("知道了", (dialog, index) -> {
                        dialog.dismiss();
                    }).show();
            return;
        }
        if (PhoneCallManager.Companion.getInstance().isDefaultPhoneCallApp()) {
            // The path is saved only while this app is the default phone app. apply makes the
            // value readable at once, before the disk write finishes.
            new SharedPreferencesUtils(activity, ThisUtils.SP_SHOW).putValue(ThisUtils.SP_SHOW_PATH, path);
            if (anyCallback != null) {
                anyCallback.onBack();
            }
        } else {
            // Only asks for the default role; on this branch the path is not saved and anyCallback
            // is not called.
            PhoneCallManager.Companion.getInstance().setDefaultPhoneCallApp(activity);
        }
    }
}
