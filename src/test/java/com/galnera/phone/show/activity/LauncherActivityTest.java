/*
 * Robolectric tests for the launch screen. It fetches ad settings from the local test server,
 * applies them to AdConfig, then starts the main screen and finishes. launch builds the launcher
 * and calls settle up to fifteen times until a started intent is queued. mainOpened takes that
 * intent, checks that it targets MainActivity, and checks that the launcher is finishing. The
 * tests serve an edited copy of the data file, start from a placeholder app id, and swap in a
 * server that hangs up, after which the main screen's five tabs are checked.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.MainActivity;
import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdActivity;
import com.galnera.phone.show.ad.AdConfig;
import com.galnera.phone.show.fragment.ImageFragment;
import com.galnera.phone.show.fragment.ManyFrament;
import com.galnera.phone.show.fragment.MusicFragment;
import com.galnera.phone.show.fragment.SettingFragment;
import com.galnera.phone.show.fragment.ShowFrament;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.concurrent.atomic.AtomicInteger;

public class LauncherActivityTest extends AppCase {

    @Before
    public void shippedAdConfig() {
        AdConfig.setAdAppId("YOUR_PANGLE_APP_ID");
        AdConfig.setSplashCodeId("YOUR_SPLASH_CODE_ID");
    }

    /** Starts the launcher and runs it until it has opened the next screen. */
    private Activity launch() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Fifteen rounds bound the wait, so a launcher that never moves on fails in mainOpened
        // instead of hanging the run.
        for (int i = 0; i < 15 && shadowOf(launcher).peekNextStartedActivity() == null; i++) settle();
        return launcher;
    }

    private static Intent mainOpened(Activity launcher) {
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(launcher.isFinishing());
        return next;
    }

    /** The tab views take taps through a gesture detector, not click listeners. */
    private static void tap(View view) {
        // Down and up at the same point (5, 5), 50 ms apart, form one short tap for the detector.
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    @Test
    public void serverAnswerSetsAdConfig() throws Exception {
        // Keeps the configured folder so finally can restore it.
        String dir = System.getProperty("standin.dir");
        JsonObject data = JsonParser.parseString(Files.readString(Paths.get(dir, "data.json"))).getAsJsonObject();
        // The answer keyed by the app id set before each test is edited so that each switch
        // carries a non-default value.
        JsonObject answer = data.getAsJsonObject("config").getAsJsonObject("YOUR_PANGLE_APP_ID");
        answer.addProperty("closeAd", 1);
        answer.getAsJsonObject("obj").addProperty("adMode", "2");
        answer.getAsJsonObject("obj").addProperty("adDelay", "5");
        answer.getAsJsonObject("obj").addProperty("zol", "1"); // no splash on huawei, the shipped channel
        Path own = Files.createTempDirectory("standin");
        Files.writeString(own.resolve("data.json"), data.toString());
        // The property is changed while the server is down, and startServer below is what serves
        // the copy.
        stopServer();
        System.setProperty("standin.dir", own.toString());
        try {
            startServer();
            mainOpened(launch());
            // adDelay 5 must become 300000, which is 5 × 60 × 1000 ms; closeAd 1 must disable ads,
            // and zol 1 must turn the splash ad off.
            assertEquals(AdConfig.VACATION_HOLIDAY, AdConfig.vacation);
            assertEquals(300000, AdActivity.AdDelay);
            assertTrue(AdConfig.adDisable);
            assertFalse(AdConfig.isShowSplashAd);
        } finally {
            // Restores the folder and server for later tests; the file is deleted before its
            // directory, because Files.delete needs the directory empty.
            stopServer();
            System.setProperty("standin.dir", dir);
            Files.delete(own.resolve("data.json"));
            Files.delete(own);
            startServer();
        }
    }

    @Test
    public void withoutStoredAppIdSlotIdsComeFromServerAndAdsStayOn() {
        // An app id of 1 and an empty video slot id must both be replaced from the server's
        // answer.
        AdConfig.setAdAppId("1");
        AdConfig.setVideoCodeId("");
        mainOpened(launch());
        assertEquals("YOUR_PANGLE_APP_ID", AdConfig.getAdAppId());
        assertEquals("YOUR_VIDEO_CODE_ID", AdConfig.getVideoCodeId());
        assertEquals(AdConfig.VACATION_HOLIDAY, AdConfig.vacation);
        assertFalse(AdConfig.adDisable);
    }

    @Test
    public void failingServerIsAskedThreeTimesThenMainOpensWithFiveTabs() throws Exception {
        AtomicInteger requests = new AtomicInteger();
        stopServer();
        // Binds the same loopback port the app calls, so its requests reach this handler.
        HttpServer dropping = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        dropping.createContext("/", exchange -> {
            requests.incrementAndGet();
            exchange.close(); // hangs up without an answer
        });
        dropping.start();
        Activity launcher;
        try {
            launcher = launch();
        } finally {
            dropping.stop(0);
            startServer();
        }
        // Three requests before the main screen opens mean the launcher tried three times and then
        // moved on without an answer.
        assertEquals(3, requests.get());
        // The main screen is built from the intent the launcher actually started.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, mainOpened(launcher)).setup().get();

        QMUITabSegment tabs = main.findViewById(R.id.tabs);
        QMUIViewPager pager = main.findViewById(R.id.pager);
        String[] names = {"首页", "手机壁纸", "铃声选择", "专辑", "我的"};
        Class<?>[] pages = {ShowFrament.class, ImageFragment.class, MusicFragment.class, ManyFrament.class, SettingFragment.class};
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(names[i], tabs.getTab(i).getText().toString());
            assertNotNull(tabs.getTab(i).getTabIcon());
            // The segment's first child holds one view per tab; each tab is tapped in order, and
            // the pager must follow.
            tap(((ViewGroup) tabs.getChildAt(0)).getChildAt(i));
            settle();
            assertEquals(i, pager.getCurrentItem());
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            assertTrue(pages[i].isInstance(page));
            // The page for the tapped tab must be resumed, marked visible, and attached directly
            // to the pager.
            assertTrue(page.isResumed() && page.getUserVisibleHint());
            assertEquals(pager, page.getView().getParent());
        }
    }
}
