/*
 * Shows short toasts from any thread by posting to the main looper, reusing one shared Toast so a
 * new message replaces the text already on screen instead of queuing another toast.
 */
package com.mellazo.jizhang.utils;

import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.mellazo.jizhang.app.BaseApplication;

public class ToastUtil {
    private static Toast toast;
    private static Handler mHandler = new Handler(BaseApplication.instance.getMainLooper());
    public static void show(final String txt){
        // Null or empty text shows nothing.
        if(TextUtils.isEmpty(txt))
            return;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if(toast == null){
                    toast = Toast.makeText(BaseApplication.instance,txt,Toast.LENGTH_SHORT);
                } else {
                    toast.setText(txt);
                }
                toast.show();
            }
        });
    }

    public static void show(int res){
        // The resource id is resolved through the application instance, so no Activity is needed.
        show(BaseApplication.instance.getString(res));
    }
}
