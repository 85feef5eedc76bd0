// Stand-in for XXPermissions (com.hjq.permissions): answers permission checks from Android's own
// permission state and asks for missing permissions through a headless fragment
// (PermissionFragment); startPermissionActivity opens the app's settings page.
package com.hjq.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class XXPermissions {
    private static boolean scopedStorage;

    private final Context context;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Context context) {
        this.context = context;
    }

    /**
     * Records that the app has adapted to scoped storage; nothing here depends on it.
     */
    public static void setScopedStorage(boolean adapted) {
        scopedStorage = adapted;
    }

    /**
     * request() needs a FragmentActivity here when something is still missing.
     */
    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /**
     * Calls onGranted(all, true) at once if everything is granted; otherwise asks Android and
     * reports its answer on the main thread.
     */
    public void request(OnPermissionCallback callback) {
        boolean allGranted = true;
        for (String permission : permissions) {
            allGranted &= granted(context, permission);
        }
        if (allGranted) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        PermissionFragment.request((FragmentActivity) context, new ArrayList<>(permissions), callback);
    }

    /**
     * True if every permission is granted. MANAGE_EXTERNAL_STORAGE is the all-files access switch
     * from Android 11 on (read and write storage before); WRITE_SETTINGS is Settings.System.canWrite.
     */
    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (!granted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    static boolean granted(Context context, String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return granted(context, Permission.READ_EXTERNAL_STORAGE)
                    && granted(context, Permission.WRITE_EXTERNAL_STORAGE);
        }
        if (Permission.WRITE_SETTINGS.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.System.canWrite(context);
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Permissions granted on a settings screen instead of a dialog.
     */
    static boolean isSpecial(String permission) {
        return Permission.WRITE_SETTINGS.equals(permission)
                || (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R);
    }

    static Uri packageUri(Context context) {
        return Uri.fromParts("package", context.getPackageName(), null);
    }

    public static void startPermissionActivity(Activity activity) {
        activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(activity)));
    }

    public static void startPermissionActivity(Fragment fragment) {
        fragment.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri(fragment.requireContext())));
    }
}
