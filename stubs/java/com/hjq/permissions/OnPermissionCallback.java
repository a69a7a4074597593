// Stand-in for XXPermissions (com.hjq.permissions) OnPermissionCallback, written from the app's
// calls: the result of a runtime permission request.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** granted: the permissions now held; all: every requested permission is held. */
    void onGranted(List<String> permissions, boolean all);

    /** denied: the permissions refused; never: at least one was refused for good ("don't ask again"). */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
