// Stand-in for XXPermissions' OnPermissionCallback: onGranted, which this app implements as a
// lambda.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; all is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);
}
