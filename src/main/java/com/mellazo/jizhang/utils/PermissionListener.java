/*
 * Callback pair reporting whether a requested permission was granted.
 */
package com.mellazo.jizhang.utils;

public interface PermissionListener {
    void onSuccess();
    void onFailed();
}
