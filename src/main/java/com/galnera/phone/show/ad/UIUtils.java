/*
 * Gives screen sizes in px and dp from the context's display metrics, for the ad slot sizes.
 */
package com.galnera.phone.show.ad;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes for the ad requests.
 */
public class UIUtils {

    public static int getScreenWidthInPx(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static float getScreenWidthDp(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3 gives 360 dp.
        return dm.widthPixels / dm.density;
    }

    public static float px2dip(Context context, int px) {
        // Converts px to dp by dividing by density; the result is a float, not rounded.
        return px / context.getResources().getDisplayMetrics().density;
    }
}
