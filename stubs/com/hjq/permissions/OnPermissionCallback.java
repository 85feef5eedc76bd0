// Stand-in for XXPermissions (com.hjq.permissions): result of XXPermissions.request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /**
     * Called when at least one permission is granted; all tells whether every one was.
     */
    void onGranted(List<String> permissions, boolean all);

    /**
     * Called when at least one permission is denied; never is true if Android will no longer
     * ask for one of them.
     */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
