/*
 * Shows toast messages, building a new Toast from the application context whenever a context is
 * given. A soft reference to it lets a later call without a context reuse the last one.
 */
package com.mellazo.jizhang.tools;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.lang.ref.SoftReference;

public final class TToast {
    private static SoftReference<Toast> sToast;

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast toast = getToast(context);
        if (toast != null) {
            toast.setDuration(duration);
            toast.setText(String.valueOf(msg));
            toast.show();
        } else {
            Log.i("TToast", "toast msg: " + msg);
        }
    }

    private static Toast getToast(Context context){
        if(context == null) {
            // With no context, the last toast is reused only while the soft reference still holds
            // it; otherwise show falls back to logging the message.
            return (sToast != null) ?sToast.get() : null;
        }else{
            Toast toast = Toast.makeText(context.getApplicationContext(), "", Toast.LENGTH_SHORT);
            sToast = new SoftReference<>(toast);
            return toast;
        }
    }

    /**
     * reset the toast
     */
    public static void reset(){
        sToast = null;
    }
}
