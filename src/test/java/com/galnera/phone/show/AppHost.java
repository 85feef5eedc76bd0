/*
 * Starts the app the way a launcher would and saves pictures of its windows. A StandInServer runs
 * for the whole method and is stopped in finally. The launcher activity is resolved through the
 * package manager and driven through its lifecycle, and the main looper is advanced. Each window
 * root that has a size is then drawn into an ARGB bitmap and written as a numbered PNG.
 */
package com.galnera.phone.show;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import standin.StandInServer;

/**
 * The app's host, run by the README's start command: it starts the stand-in server, gives the app
 * the data folder a device would, starts the launcher intent, runs the main looper and writes a
 * PNG of each window then showing into target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {
    @Test
    public void start() throws Exception {
        // Port 18089 is the same value as AppCase.PORT; this class does not extend AppCase, so it
        // starts its own server.
        StandInServer server = StandInServer.start(18089);
        try {
            App app = (App) RuntimeEnvironment.getApplication();
            // The databases folder is created before any activity starts, so database opens find
            // the folder a device would already have.
            new File("/data/data/" + app.getPackageName() + "/databases").mkdirs();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(launch, 0);
            // The activity class comes from the merged manifest's launcher entry, so changing that
            // entry changes what this starts.
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup runs create, start, postCreate, resume and visible in that order.
            Robolectric.buildActivity(type, launch).setup();
            // Advances the main looper's clock by two seconds, running every post that falls due
            // within that time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            File dir = new File("target/screens");
            dir.mkdirs();
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            int n = 0;
            for (String name : windows.getViewRootNames()) {
                View root = windows.getRootView(name);
                // A window that has not been laid out has zero width or height, which
                // Bitmap.createBitmap rejects.
                if (root.getWidth() == 0 || root.getHeight() == 0) continue;
                Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
                root.draw(new Canvas(bitmap));
                // The counter keeps file names unique and in window order; any character other
                // than a letter, digit or dot in the window name becomes an underscore.
                File png = new File(dir, (n++) + "-" + name.replaceAll("[^A-Za-z0-9.]", "_") + ".png");
                try (FileOutputStream out = new FileOutputStream(png)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("screen: " + png);
            }
        } finally {
            // Stopping in finally frees port 18089 even when a step above throws.
            server.stop();
        }
    }
}
