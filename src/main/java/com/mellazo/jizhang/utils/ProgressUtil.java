package com.mellazo.jizhang.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One loading dialog at a time: starting a new one closes the previous.
 */
public class ProgressUtil {
    private static ProgressDialog dialog;

    public static void startLoad(Context context) {
        startLoad(context, "加载中...");
    }

    public static void startLoad(Context context, String text) {
        stopLoad();
        dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.show();
    }

    public static void stopLoad() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
