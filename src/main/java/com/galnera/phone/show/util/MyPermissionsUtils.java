/*
 * Wraps XXPermissions to request a set of runtime permissions and calls the listener only when
 * every requested permission is granted.
 */
package com.galnera.phone.show.util;

import android.app.Activity;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class MyPermissionsUtils {

    public interface HavePermissionListener {
        //所有权限都已授予
        void havePermission();
    }

    /**
     * 申请权限，全部授予后回调havePermission
     */
    public static void requestPermissionsTurn(Activity activity, HavePermissionListener listener, String... permissions) {
        XXPermissions.with(activity)
                .permission(permissions)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> granted, boolean all) {
                        // all is false when only some were granted; then the listener is not
                        // called, and refusals get no handling in this class.
                        if (all) {
                            listener.havePermission();
                        }
                    }
                });
    }
}
