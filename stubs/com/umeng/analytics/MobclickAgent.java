// Stand-in for the Umeng analytics SDK (com.umeng.analytics.MobclickAgent): no analytics here;
// the call is only logged.
package com.umeng.analytics;

import android.util.Log;

public final class MobclickAgent {
    public enum PageMode {
        AUTO
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        Log.i("MobclickAgent", "setPageCollectionMode " + mode);
    }
}
