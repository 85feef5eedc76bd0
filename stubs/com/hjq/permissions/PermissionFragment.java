// Stand-in for XXPermissions (com.hjq.permissions): a headless fragment that opens the settings
// screen of each special permission (all-files access, write settings) one after another, then
// asks Android's permission dialog for the rest, and reports to the callback.
package com.hjq.permissions;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Unlike the XXPermissions fragment, this one leaves the activity's screen orientation unlocked
 * while it asks.
 */
public final class PermissionFragment extends Fragment {
    private static final int REQUEST_SPECIAL = 1024;
    private static final int REQUEST_DIALOG = 1025;

    private List<String> permissions;
    private OnPermissionCallback callback;
    private final List<String> specialLeft = new ArrayList<>();
    private final Map<String, Boolean> answers = new HashMap<>();

    static void request(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.permissions = permissions;
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "XXPermissions").commitAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (callback == null) {
            // Recreated by the system after the process died: nobody is waiting for an answer.
            remove();
            return;
        }
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.granted(requireContext(), permission)) {
                specialLeft.add(permission);
            }
        }
        nextStep();
    }

    private void nextStep() {
        if (!specialLeft.isEmpty()) {
            String action = Permission.WRITE_SETTINGS.equals(specialLeft.get(0))
                    ? Settings.ACTION_MANAGE_WRITE_SETTINGS
                    : Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION;
            startActivityForResult(new Intent(action, XXPermissions.packageUri(requireContext())), REQUEST_SPECIAL);
            return;
        }
        ArrayList<String> ask = new ArrayList<>();
        for (String permission : permissions) {
            if (XXPermissions.isSpecial(permission) || XXPermissions.granted(requireContext(), permission)) {
                continue;
            }
            if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)) {
                // Before Android 11 all-files access means the read and write storage permissions.
                ask.add(Permission.READ_EXTERNAL_STORAGE);
                ask.add(Permission.WRITE_EXTERNAL_STORAGE);
            } else {
                ask.add(permission);
            }
        }
        if (ask.isEmpty()) {
            report();
        } else {
            requestPermissions(ask.toArray(new String[0]), REQUEST_DIALOG);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SPECIAL && !specialLeft.isEmpty()) {
            specialLeft.remove(0);
            nextStep();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        if (requestCode != REQUEST_DIALOG) {
            return;
        }
        for (int i = 0; i < perms.length && i < grantResults.length; i++) {
            answers.put(perms[i], grantResults[i] == PackageManager.PERMISSION_GRANTED);
        }
        report();
    }

    private boolean answeredGranted(String permission) {
        if (Permission.MANAGE_EXTERNAL_STORAGE.equals(permission) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return answeredGranted(Permission.READ_EXTERNAL_STORAGE) && answeredGranted(Permission.WRITE_EXTERNAL_STORAGE);
        }
        return Boolean.TRUE.equals(answers.get(permission));
    }

    private void report() {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : permissions) {
            if (XXPermissions.granted(requireContext(), permission) || answeredGranted(permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                if (!XXPermissions.isSpecial(permission)) {
                    String asked = Permission.MANAGE_EXTERNAL_STORAGE.equals(permission)
                            ? Permission.WRITE_EXTERNAL_STORAGE : permission;
                    never |= !shouldShowRequestPermissionRationale(asked);
                }
            }
        }
        OnPermissionCallback result = callback;
        remove();
        if (!granted.isEmpty()) {
            result.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            result.onDenied(denied, never);
        }
    }

    private void remove() {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
