/*
 * Robolectric tests for the full-screen picture viewer: where it opens, how it follows swipes, and
 * how its download button behaves. Download is checked with write permission granted, with the
 * server down, and with all-files access missing. open adds an external volume, leaves all-files
 * access at its default mode, and starts the viewer with three wallpaper URLs through the
 * companion show method. It keeps the activity in viewer and returns the adapter. Results are read
 * from dialogs, the download folder and the media scanner shadow.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.widget.ImageView;

import com.galnera.phone.show.App;
import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.adapter.ImageDetailsAdapter;
import com.galnera.phone.show.view.wallpaper.SlidingRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class ImageDetailsActivityTest extends AppCase {
    /**
     * Prefix of the three pictures; the file saved for 00N.jpg is named dongman00N.jpg.
     */
    private static final String WALL = "http://127.0.0.1:18089/m/media/wall/dongman";

    private ImageDetailsActivity viewer;

    /**
     * position indexes the three-item list, so it ranges over 0 to 2.
     */
    private ImageDetailsAdapter open(int position) {
        ShadowEnvironment.addExternalDir("sdcard"); // all-files access is read from this volume
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        allFilesAccess(AppOpsManager.MODE_DEFAULT); // no all-files access
        ImageDetailsActivity.Companion.show(host, position,
                new ArrayList<>(Arrays.asList(WALL + "001.jpg", WALL + "002.jpg", WALL + "003.jpg")));
        viewer = Robolectric.buildActivity(ImageDetailsActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        settle();
        return (ImageDetailsAdapter) ((SlidingRecyclerView) viewer.findViewById(R.id.recycler_image)).getAdapter();
    }

    private void download() {
        viewer.findViewById(R.id.qib_download).performClick();
        settle();
    }

    @Test
    public void opensAtPositionBlursBackgroundFollowsSwipes() {
        ImageDetailsAdapter adapter = open(2);
        // Position 2 opens on the third URL.
        assertEquals(WALL + "003.jpg", adapter.getCurrentData());
        ((SlidingRecyclerView) viewer.findViewById(R.id.recycler_image)).smoothScrollToPosition(0);
        settle();
        assertEquals(WALL + "001.jpg", adapter.getCurrentData());
        // The background view must hold a bitmap once a picture is shown.
        assertTrue(((ImageView) viewer.findViewById(R.id.iv_bg)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void downloadSavesThenAnswersAlreadyDownloaded() {
        // Granting the runtime write permission is enough here, even though all-files access stays
        // at its default mode.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(1);
        File saved = new File(App.getContext().getDownloadPath(), "dongman002.jpg");
        download();
        // The saved file must have exactly the stub's size, so a truncated write fails.
        assertEquals(new File("stubs/standin/media/wall/dongman002.jpg").length(), saved.length());
        assertNotNull(inDialog("下载成功~"));
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        // A second tap on the same picture must answer with a different dialog instead of
        // downloading again.
        download();
        assertNotNull(inDialog("已下载！"));
    }

    @Test
    public void failedDownloadAnswersFailLeavingNoFile() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        open(0);
        // The server is restarted in finally, so a failure here does not leave later tests without
        // it.
        stopServer();
        try {
            download();
        } finally {
            startServer();
        }
        assertNotNull(inDialog("下载失败！"));
        // A failed transfer must not leave a partial file behind.
        assertFalse(new File(App.getContext().getDownloadPath(), "dongman001.jpg").exists());
    }

    @Test
    public void withoutPermissionAsksFirstThenDownloads() {
        open(0);
        download();
        File saved = new File(App.getContext().getDownloadPath(), "dongman001.jpg");
        // Nothing is written before the user answers the rationale dialog.
        assertFalse(saved.exists());
        assertNotNull(inDialog("存储:用于下载壁纸"));
        inDialog("授权").performClick();
        settle();
        // Agreeing only opens the system settings page, so there is still no file.
        assertFalse(saved.exists());
        Intent asked = shadowOf(viewer).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());
        // The mode is switched before the result arrives, so the activity finds access granted
        // when the result comes back.
        allFilesAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(viewer).receiveResult(asked, Activity.RESULT_OK, null);
        settle();
        assertTrue(saved.length() > 0);
    }
}
