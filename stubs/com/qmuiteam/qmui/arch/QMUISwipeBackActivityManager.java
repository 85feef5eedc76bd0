// Stand-in for QMUI's arch module (com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager): a plain
// stand-in. The app only initialises it; swipe-back gestures are not reproduced, so init keeps
// nothing but the application.
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {
    private static Application application;

    private QMUISwipeBackActivityManager() {
    }

    public static void init(Application app) {
        application = app;
    }
}
