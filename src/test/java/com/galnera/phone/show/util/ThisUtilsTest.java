/*
 * Checks ThisUtils.setShow in a ShowPreviewActivity for three dialer-role states on the
 * RoleManager shadow: held, available but not held, and unavailable. Only a held role saves the
 * path under showPath in the myShow preferences and runs the callback. An available role is
 * requested instead, and otherwise a dialog says the phone cannot change it.
 */
package com.galnera.phone.show.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.role.RoleManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.galnera.phone.show.AppCase;
import com.galnera.phone.show.activity.ShowPreviewActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowRoleManager;

public class ThisUtilsTest extends AppCase {
    private static final String PATH = "http://127.0.0.1:18089/m/media/show/c01.jpg";
    private Activity activity;
    private ShadowRoleManager roles;
    private SharedPreferences prefs;
    private boolean calledBack;

    @Before
    public void openScreen() {
        activity = Robolectric.buildActivity(ShowPreviewActivity.class,
                new Intent().putExtra("paramsPath", PATH)).setup().get();
        roles = shadowOf(activity.getSystemService(RoleManager.class));
        prefs = activity.getSharedPreferences("myShow", Context.MODE_PRIVATE);
        // Clearing myShow with commit() before each test means contains("showPath") reflects only
        // this test's call.
        prefs.edit().clear().commit();
    }

    private void setShow() {
        // The callback only sets calledBack, so a test can tell whether setShow reached its saving
        // branch.
        ThisUtils.setShow(activity, PATH, () -> calledBack = true);
        settle();
    }

    @Test
    public void defaultPhoneAppSavesPathAndCallsBack() {
        roles.addAvailableRole(RoleManager.ROLE_DIALER);
        roles.addHeldRole(RoleManager.ROLE_DIALER);
        setShow();
        assertEquals(PATH, prefs.getString("showPath", null));
        assertTrue(calledBack);
        // Holding the role must not also start a role request.
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void notDefaultAsksForTheRoleAndSavesNothing() {
        roles.addAvailableRole(RoleManager.ROLE_DIALER);
        setShow();
        Intent asked = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RoleManager.ACTION_REQUEST_ROLE, asked.getAction());
        assertEquals(RoleManager.ROLE_DIALER, asked.getStringExtra(Intent.EXTRA_ROLE_NAME));
        assertFalse(prefs.contains("showPath"));
        assertFalse(calledBack);
    }

    @Test
    public void phoneThatCannotChangeShowsTheDialog() {
        // No role is registered as available here, which is the case reported as unsupported.
        setShow();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(find(dialog.getWindow().getDecorView(), "手机不支持修改！无法设置"));
        assertFalse(prefs.contains("showPath"));
        assertFalse(calledBack);
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }
}
