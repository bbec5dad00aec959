/*
 * Checks one runtime permission through XXPermissions and reports the outcome to a
 * PermissionListener. If the permission is already granted, success is reported at once. Otherwise
 * it is requested, and onSuccess follows only when everything asked for was granted; a partial
 * grant or a denial gives onFailed. A null listener means results are dropped.
 */
package com.mellazo.jizhang.utils;

import android.content.Context;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;

import java.util.List;

public class PermissionUtils {

    public static void requestPermission(Context context, String permission, String toastText,
                                         PermissionListener listener){
        // Already granted: no request is made and onSuccess runs synchronously.
        if(XXPermissions.isGranted(context, permission)){  //已经授权, 直接回调成功
            if(listener != null) {
                listener.onSuccess();
            }
        }else{  //还没有授权, 现在申请权限
            XXPermissions.with(context)
                    .permission(permission)
                    .interceptor(null)
                    .request(new OnPermissionCallback() {
                        @Override
                        public void onGranted(List<String> permissions, boolean all) {
                            // all is false when only part was granted, which counts as failure.
                            if(!all) {
                                if(listener != null) {
                                    listener.onFailed();
                                }
                            }else{
                                if(listener != null){
                                    listener.onSuccess();
                                }
                            }
                        }

                        @Override
                        public void onDenied(List<String> permissions, boolean never) {
                            // The requested permission was refused.
                            if(listener != null) {
                                listener.onFailed();
                            }
                        }
                    });
        }
    }
}
