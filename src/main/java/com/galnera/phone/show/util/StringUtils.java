/*
 * Small string helpers: mm:ss formatting of a duration given in seconds, and a blank check that
 * also treats the literal text "null" as empty.
 */
package com.galnera.phone.show.util;

public class StringUtils {

    public static String getShowTimeByDuration(int duration) {
        String str = "";
        // 125 gives min 2 and remainder 5, so "02:05". Minutes are not capped at an hour, so 3600
        // gives "60:00".
        int min = duration / 60;
        int miao = duration - min * 60;
        if (min < 10) {
            str = "0" + min + ":";
        } else {
            str = min + ":";
        }
        if (miao < 10) {
            str = str + "0" + miao + "";
        } else {
            str = str + miao + "";
        }
        return str;
    }

    /**
     * 检测String是否为空或空字符串或null
     */
    public static boolean isEmptyStr(String str) {
        return str == null || str.trim().length() == 0 || str.equals("null");
    }
}
