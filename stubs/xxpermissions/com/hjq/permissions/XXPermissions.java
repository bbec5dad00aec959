// Stand-in for XXPermissions: only the members this app calls. It asks Android: checks with
// ContextCompat.checkSelfPermission, and requests the missing permissions through the activity's
// ActivityResultRegistry (ActivityCompat.requestPermissions underneath), then reports the
// granted ones to onGranted and the refused ones to onDenied. Only an androidx ComponentActivity
// can ask; from any other context nothing is reported while a permission is missing.
package com.hjq.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Each request registers a fresh launcher under a key made unique by the shared counter, launches
 * only the missing permissions, and unregisters when the result arrives; report then sorts every
 * requested permission by that result or a fresh check, so onGranted and onDenied can both fire
 * for one request.
 */
public final class XXPermissions {
    private static final AtomicInteger sNextKey = new AtomicInteger();
    private final Context mContext;
    private final List<String> mPermissions = new ArrayList<>();
    private ActivityResultLauncher<String[]> mLauncher;

    private XXPermissions(Context context) {
        mContext = context;
    }

    public static XXPermissions with(Context context) {
        return new XXPermissions(context);
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String permission) {
        mPermissions.add(permission);
        return this;
    }

    /** The app passes null (no interceptor); this stand-in keeps none. */
    public XXPermissions interceptor(Object interceptor) {
        return this;
    }

    public void request(OnPermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!isGranted(mContext, permission)) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted(mPermissions, true);
        } else if (mContext instanceof ComponentActivity) {
            ComponentActivity activity = (ComponentActivity) mContext;
            mLauncher = activity.getActivityResultRegistry().register("XXPermissions#" + sNextKey.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                        mLauncher.unregister();
                        report(activity, result, callback);
                    });
            mLauncher.launch(missing.toArray(new String[0]));
        }
    }

    private void report(ComponentActivity activity, Map<String, Boolean> result, OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> refused = new ArrayList<>();
        boolean never = true;
        for (String permission : mPermissions) {
            if (Boolean.TRUE.equals(result.get(permission)) || isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                refused.add(permission);
                never &= !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
            }
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, granted.size() == mPermissions.size());
        }
        if (!refused.isEmpty()) {
            callback.onDenied(refused, never);
        }
    }
}
