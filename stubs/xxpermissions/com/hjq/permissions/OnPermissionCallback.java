// Stand-in for XXPermissions' OnPermissionCallback: onGranted, and onDenied, a no-op unless
// overridden.
package com.hjq.permissions;

import java.util.List;

public interface OnPermissionCallback {
    /** The granted permissions; all is true when every requested one is granted. */
    void onGranted(List<String> permissions, boolean all);

    /** The refused permissions; never is true when Android will not ask again. */
    default void onDenied(List<String> permissions, boolean never) {
    }
}
