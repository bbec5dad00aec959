package com.mellazo.jizhang.tools;

import android.content.Context;

/**
 * Plain stand-in for the ad SDK's holder: the app shows no ads here, so init does nothing.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
    }
}
