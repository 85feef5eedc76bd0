package com.galnera.phone.show;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import standin.StandInServer;

/**
 * Base of the app's tests: the data folder a device gives the app, and the stand-in server on
 * the address that surefire's callshow.baseUrl names (one per test JVM, stoppable by a test).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {
    protected static final int PORT = 18089;
    private static StandInServer server;

    @Before
    public void giveDataFolder() throws IOException {
        new File("/data/data/" + RuntimeEnvironment.getApplication().getPackageName() + "/databases").mkdirs();
        startServer();
    }

    protected static void startServer() throws IOException {
        if (server == null) server = StandInServer.start(PORT);
    }

    protected static void stopServer() {
        if (server != null) server.stop();
        server = null;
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
