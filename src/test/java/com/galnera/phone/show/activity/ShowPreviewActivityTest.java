/*
 * Exercises the show preview screen for a picture or video path. A video starts behind a cover
 * image, loops, and pauses along with the screen. The set-show button saves the path under
 * showPath in the myShow preferences, but only once the phone permissions are held. Before each
 * test the app is made to hold the dialer role, the preferences are cleared and an external folder
 * is added, so each test starts with no saved show; screens get the path in the paramsPath extra.
 */
package com.galnera.phone.show.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowVideoView;

public class ShowPreviewActivityTest extends AppCase {
    private static final String PICTURE = "http://127.0.0.1:18089/m/media/show/c01.jpg";
    private static final String VIDEO = "http://127.0.0.1:18089/m/media/show/v1.mp4";

    @Before
    public void appIsDefaultPhoneApp() {
        // Registers the dialer role as both available and held by the app, which is the state the
        // set-show flow is tested under.
        RoleManager roles = RuntimeEnvironment.getApplication().getSystemService(RoleManager.class);
        shadowOf(roles).addAvailableRole(RoleManager.ROLE_DIALER);
        shadowOf(roles).addHeldRole(RoleManager.ROLE_DIALER);
        RuntimeEnvironment.getApplication().getSharedPreferences("myShow", Context.MODE_PRIVATE).edit().clear().commit();
        ShadowEnvironment.addExternalDir("sd");
    }

    /**
     * setup drives the screen through create, start and resume; the controller is returned so a
     * test can pause the screen later.
     */
    private static ActivityController<ShowPreviewActivity> open(String path) {
        return Robolectric.buildActivity(ShowPreviewActivity.class, new Intent().putExtra("paramsPath", path)).setup();
    }

    private static String savedPath() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("myShow", Context.MODE_PRIVATE).getString("showPath", null);
    }

    @Test
    public void videoShowsCoverThenPlaysLoopsAndHidesOnPause() {
        ActivityController<ShowPreviewActivity> screen = open(VIDEO);
        View cover = screen.get().findViewById(R.id.image_view);
        VideoView view = screen.get().findViewById(R.id.video_view);
        ShadowVideoView video = shadowOf(view);
        assertEquals(VIDEO, video.getVideoPath());
        assertEquals(View.VISIBLE, cover.getVisibility());
        // Firing the prepared callback by hand is what ends loading here: the cover is hidden and
        // playback starts.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, cover.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // Seeking to 5000 ms and pausing before completion shows that the completion callback both
        // rewinds to 0 and starts again, which is how the video loops.
        view.seekTo(5000);
        view.pause();
        video.getOnCompletionListener().onCompletion(null);
        assertEquals(0, view.getCurrentPosition());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        screen.pause();
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(ShadowVideoView.PAUSE, video.getCurrentVideoState());
    }

    @Test
    public void withPermissionsSetsTheShowAtOnce() {
        // All ten permissions are granted up front, so the click sets the show at once without
        // asking for anything.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE",
                "android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE", "android.permission.USE_SIP",
                "android.permission.READ_PHONE_NUMBERS", "android.permission.ANSWER_PHONE_CALLS",
                "com.android.voicemail.permission.ADD_VOICEMAIL", "android.permission.READ_CALL_LOG",
                "android.permission.WRITE_CALL_LOG", "android.permission.READ_CONTACTS");
        ShowPreviewActivity screen = open(PICTURE).get();
        screen.findViewById(R.id.laidianxiu).performClick();
        settle();
        assertEquals(PICTURE, savedPath());
        assertNotNull(inDialog("设置成功"));
    }

    @Test
    public void withoutPermissionsExplainsAndSetsTheShowOnceGranted() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        ShowPreviewActivity screen = open(PICTURE).get();
        screen.findViewById(R.id.laidianxiu).performClick();
        settle();
        // With only storage access granted, the click neither requests permissions nor saves; it
        // first shows a dialog that explains the request.
        assertNull(shadowOf(screen).getLastRequestedPermission());
        assertNull(savedPath());

        inDialog("授权").performClick();
        settle();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The request covers nine permissions. new int[9] is all zeros, and 0 is
        // PERMISSION_GRANTED, so the result reports every one of them granted.
        assertEquals(9, asked.requestedPermissions.length);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[9]);
        settle();
        assertEquals(PICTURE, savedPath());
        assertNotNull(inDialog("设置成功"));
    }
}
