package com.mellazo.jizhang.tools;

import android.content.Context;

public class UIUtils {

    /**
     * The system's status bar height in pixels. Throws Resources.NotFoundException when the
     * system has no such dimension; callers then fall back to 24dp.
     */
    public static float getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return context.getResources().getDimension(id);
    }

    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
