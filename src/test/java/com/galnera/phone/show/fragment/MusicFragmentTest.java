/*
 * Shows MainActivity's page 2 and checks MusicFragment's 50-row ring list. setUp fakes external
 * storage, sets holiday ad mode, registers r3.mp3 and keeps the latest ShadowMediaPlayer in
 * playing. firstRow() builds the activity into main and the list into list. One test plays and
 * stops the first ring. The other downloads it to SAVED, then checks the failure dialogs after
 * stopServer() and the permission prompt once all-files access is refused.
 */
package com.galnera.phone.show.fragment;

import static org.junit.Assert.*;

import android.app.AppOpsManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.MainActivity;
import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdConfig;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Paths;

public class MusicFragmentTest extends AppCase {
    static final String R3 = "http://127.0.0.1:18089/m/media/audio/r3.mp3";
    static final File SAVED = new File("/storage/emulated/0/Music/来电秀/古老的月光");
    ShadowMediaPlayer playing;
    ActivityController<MainActivity> main;
    RecyclerView list;

    @Before
    public void setUp() {
        // Android's all-files access check reads the first external folder.
        ShadowEnvironment.addExternalDir("emulated");
        ShadowEnvironment.setExternalStoragePublicDirectory(Paths.get("/storage/emulated/0"));
        // Holiday time: a tap waits for the video ad's close event.
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        // MediaInfo(3000, 0) gives the fake player a 3000 ms duration and no preparation delay, so
        // playback needs no real file.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(R3), new ShadowMediaPlayer.MediaInfo(3000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> playing = shadow);
        // Deleting SAVED before and after each test keeps a file from another run from passing the
        // length checks.
        SAVED.delete();
    }

    @After
    public void tearDown() {
        SAVED.delete();
        // A live fragment would take the next test's ad close event.
        if (main != null) main.pause().stop().destroy();
    }

    private View firstRow() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        ((QMUIViewPager) main.get().findViewById(R.id.pager)).setCurrentItem(2, false);
        settle();
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof MusicFragment) list = f.requireView().findViewById(R.id.list1);
        }
        assertEquals(50, list.getAdapter().getItemCount());
        return row(list, 0);
    }

    @Test
    public void tapPlaysRingAfterAdCloseAndTapAgainStops() {
        View first = firstRow();
        assertNotNull(find(first, "古老的月光"));
        first.performClick();
        settle();
        assertEquals(DataSource.toDataSource(R3), playing.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, playing.getState());
        // The title of the playing row is expected in the opaque ARGB colour 0xFFE9433A.
        assertEquals(0xFFE9433A, ((TextView) row(list, 0).findViewById(R.id.title)).getCurrentTextColor());

        row(list, 0).performClick();
        settle();
        // A second click must release the player, leaving its shadow in END rather than paused or
        // stopped.
        assertEquals(ShadowMediaPlayer.State.END, playing.getState());
    }

    @Test
    public void loadDownloadsAndShowsPathOrFailureOrAsksForStorage() {
        View load = firstRow().findViewById(R.id.load);
        load.performClick();
        assertNotNull(inDialog("下载完成，下载路径：Music/来电秀/古老的月光"));
        long served = new File("stubs/standin/media/audio/r3.mp3").length();
        assertEquals(served, SAVED.length());

        stopServer();
        ShadowDialog.reset();
        // With the server stopped, a failed download must leave the earlier file at its full
        // length; once SAVED is deleted, a failure must not create it.
        load.performClick();
        assertNotNull(inDialog("下载失败"));
        assertEquals(served, SAVED.length());
        SAVED.delete();
        ShadowDialog.reset();
        load.performClick();
        assertNotNull(inDialog("下载失败"));
        assertFalse(SAVED.exists());

        // Refusing the all-files app op makes the click show the storage permission reminder
        // instead of downloading.
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        ShadowDialog.reset();
        load.performClick();
        assertNotNull(inDialog("授权提醒：使用该功能需要以下权限：存储权限：用于下载铃声到本地"));
    }
}
