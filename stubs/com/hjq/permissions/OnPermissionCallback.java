// Stand-in for XXPermissions' callback (com.hjq.permissions.OnPermissionCallback), as the app implements it:
// onGranted(granted, all) for what was granted, onDenied(denied, never) for what was refused.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}
