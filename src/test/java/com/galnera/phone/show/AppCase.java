package com.galnera.phone.show;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.ad.AdConfig;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import standin.StandInServer;

/**
 * Base of the app's tests: the data folder a device gives the app, and the stand-in server on
 * the address that surefire's callshow.baseUrl names (one per test JVM, shared by its Robolectric
 * sandboxes, stoppable by a test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static final int PORT = 18089;
    /** Where the running server's stop action is kept: one for all of the JVM's sandboxes. */
    private static final String STOP = "standin.stop";

    @Before
    public void giveDataFolder() throws Exception {
        new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/databases").mkdirs();
        startServer();
        // A screen left by an earlier test would still be subscribed to the default EventBus.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        // ButterKnife's clicks stay off after a click until the main looper runs, and a new test
        // gets a new looper.
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        // The ad settings are process-wide: each test starts from the shipped ones.
        AdConfig.adDisable = false;
        AdConfig.vacation = AdConfig.VACATION_OFF_WORK;
        AdConfig.isShowAd = true;
        AdConfig.isShowSplashAd = true;
        AdActivity.AdDelay = 3600000;
        AdActivity.lastWatchVideo = 0;
        AdActivity.lastShowDialog = 0;
        AdActivity.curVideoClass = null;
    }

    protected static void startServer() throws IOException {
        if (System.getProperties().get(STOP) == null) {
            StandInServer server = StandInServer.start(PORT);
            System.getProperties().put(STOP, (Runnable) server::stop);
        }
    }

    protected static void stopServer() {
        Runnable stop = (Runnable) System.getProperties().remove(STOP);
        if (stop != null) stop.run();
    }

    /** Sets the app's all-files access, an AppOpsManager mode, which the storage checks read. */
    protected static void allFilesAccess(int mode) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), mode);
    }

    /** The view under root that shows exactly this text, or null. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The latest dialog's view that shows exactly this text; waits up to about 10 s for a dialog. */
    protected static View inDialog(String text) {
        for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() == null; i++) settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : find(dialog.getWindow().getDecorView(), text);
    }

    /** The item view at position i of a list, laid out at a phone's size. */
    protected static View row(RecyclerView list, int i) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Runs the main looper until it is idle, and waits up to a second for background work. */
    protected static void settle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
