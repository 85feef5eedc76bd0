/*
 * Checks the consent step shown by the launcher entry point. Agreeing starts LauncherActivity,
 * finishes the start screen and is remembered, so the next launch skips the dialog. Declining
 * finishes the screen without starting anything or remembering the choice. The launch helper
 * resolves the entry point from the package manager's launch intent, so the tests follow the
 * manifest's launcher entry.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.galnera.phone.show.AppCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class StartActivityTest extends AppCase {

    /**
     * Resolves the activity the launch intent points at, then builds it by reflection with that
     * same intent and runs create, start and resume.
     */
    private ActivityController<? extends Activity> launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        String name = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
    }

    @Test
    public void launcherIntentOpensStartActivityWithConsent() throws Exception {
        Activity start = launch().get();
        assertTrue(start instanceof StartActivity);
        AlertDialog consent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(consent);
        assertTrue(consent.isShowing());
    }

    @Test
    public void agreeOpensLauncherAndIsRemembered() throws Exception {
        Activity start = launch().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        Intent next = shadowOf(start).getNextStartedActivity();
        assertEquals(LauncherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.isFinishing());

        // reset clears the recorded latest dialog, so the null check below sees only what the
        // second launch shows.
        ShadowDialog.reset();
        Activity again = launch().get();
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(LauncherActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void declineClosesAndRemembersNothing() throws Exception {
        Activity start = launch().get();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        settle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        ShadowDialog.reset();
        // Only the dialog matters here, so the returned controller is not kept.
        launch();
        assertNotNull(ShadowDialog.getLatestDialog());
    }
}
