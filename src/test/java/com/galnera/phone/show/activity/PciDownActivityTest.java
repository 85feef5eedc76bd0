/*
 * Robolectric tests for the picture download screen. With ads on, a tap first waits on a video ad,
 * then saves the shown image as a jpg in the app's image folder and closes. With all-files access
 * refused, nothing is saved and a refusal toast appears. Each test gets a fresh activity and the
 * image folder path in @Before, and @After destroys the activity.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.provider.Settings;

import com.galnera.phone.show.App;
import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;
import com.galnera.phone.show.ad.AdConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

public class PciDownActivityTest extends AppCase {
    private ActivityController<PciDownActivity> controller;
    private PciDownActivity down;
    private File folder;

    @Before
    public void open() {
        ShadowEnvironment.addExternalDir("sd");
        controller = Robolectric.buildActivity(PciDownActivity.class).setup();
        down = controller.get();
        folder = new File(App.getContext().getImgPath());
    }

    @After
    public void closeScreen() {
        // A screen left alive would still take the next test's ad close event.
        controller.destroy();
    }

    @Test
    public void downloadWaitsForVideoAdThenSavesJpgAndCloses() throws Exception {
        // The holiday mode is set so the tap has to go through the video ad before saving.
        AdConfig.vacation = AdConfig.VACATION_HOLIDAY;
        down.findViewById(R.id.downBtn).performClick();
        // Right after the click, nothing is saved and the screen stays open; the file appears only
        // after settle.
        assertEquals(0, folder.list().length);
        assertFalse(down.isFinishing());

        settle();
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        try (FileInputStream in = new FileInputStream(saved[0])) {
            // The decoded jpg must be as wide as the image view on screen.
            assertEquals(down.findViewById(R.id.img).getWidth(), BitmapFactory.decodeStream(in).getWidth());
        }
        assertEquals("下载成功", ShadowToast.getTextOfLatestToast());
        assertTrue(down.isFinishing());
    }

    @Test
    public void deniedStoragePermissionShowsRefusal() {
        // Ads off, so the tap goes straight to the permission check.
        AdConfig.adDisable = true;
        allFilesAccess(AppOpsManager.MODE_ERRORED);
        down.findViewById(R.id.downBtn).performClick();
        settle();
        Intent asked = shadowOf(down).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, asked.getAction());

        // Cancelling the settings page leaves access refused: a toast, no file, and the screen
        // stays open.
        shadowOf(down).receiveResult(asked, Activity.RESULT_CANCELED, null);
        settle();
        assertEquals("权限未开启，下载失败", ShadowToast.getTextOfLatestToast());
        assertEquals(0, folder.list().length);
        assertFalse(down.isFinishing());
    }
}
