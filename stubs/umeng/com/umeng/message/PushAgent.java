// Umeng push: plain stand-in with only the members this app calls. No push service exists here:
// register reports success with a device token made on the device (a random id kept in the
// app's preferences, so it stays the same per installation), and no message ever arrives.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;

import com.umeng.message.api.UPushRegisterCallback;

import java.util.UUID;

public class PushAgent {
    private static PushAgent sInstance;
    private final Context mContext;

    private PushAgent(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushAgent(context);
        }
        return sInstance;
    }

    public void register(UPushRegisterCallback callback) {
        SharedPreferences prefs = mContext.getSharedPreferences("umeng_push_stand_in", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        callback.onSuccess(token);
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }
}
