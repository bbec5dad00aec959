/*
 * Wraps android.util.Log behind the DEBUG constant. Most variants prefix both tag and message with
 * LOGNAME. The String-message variants return early on a null message, while the numeric and
 * Throwable variants have no such check.
 */
package com.mellazo.jizhang.utils;

import android.util.Log;

public class MyLog {

    private static final String LOGNAME = "MyLog-->";
    /**
     * Every method checks this before logging, so setting it false silences all output.
     */
    private static final boolean DEBUG = true;

    public static void d(String tag, String msg) {
        if(msg == null) {
            return;
        }
        if(DEBUG) {
            Log.d(LOGNAME + tag, LOGNAME + msg);
        }
    }

    /**
     * Unlike the other variants, tag and message are passed through without the LOGNAME prefix.
     */
    public static void e(String tag, String msg) {
        if(msg == null) {
            return;
        }
        if(DEBUG) {
            Log.e(tag, msg);
        }
    }
    /**
     * LOGNAME alone serves as the tag here, and the message is left unprefixed.
     */
    public static void e(String msg) {
        if(msg == null) {
            return;
        }
        if(DEBUG) {
            Log.e(LOGNAME, msg);
        }
    }
    /**
     * The number is joined as text, so 5 is logged as "MyLog-->5".
     */
    public static void e(String label, int number){
        if (DEBUG){
            Log.e(LOGNAME + label, LOGNAME + number);
        }
    }

    public static void e(String label, float number){
        if (DEBUG){
            Log.e(LOGNAME + label, LOGNAME + number);
        }
    }

    public static void e(String tag, String msg, Throwable tr){
        if (DEBUG){
            Log.e(LOGNAME + tag, LOGNAME + msg, tr);
        }
    }

    public static void i(String tag, String msg) {
        if(msg == null) {
            return;
        }
        if(DEBUG) {
            Log.i(LOGNAME + tag, LOGNAME + msg);
        }
    }
    public static void i(String msg) {
        if(msg == null) {
            return;
        }
        if(DEBUG) {
            Log.i(LOGNAME, LOGNAME + msg);
        }
    }

    public static void w(String tag, String msg) {
        if(msg == null) {
            return;
        }
        if(DEBUG) {
            Log.w(LOGNAME + tag, LOGNAME + msg);
        }
    }

}
