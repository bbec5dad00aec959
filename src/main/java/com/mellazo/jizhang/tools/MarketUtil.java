package com.mellazo.jizhang.tools;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.mellazo.jizhang.utils.ToastUtil;

/**
 * Opens the app's page in an installed app market.
 */
public class MarketUtil {
    private static final MarketUtil tools = new MarketUtil();

    public static MarketUtil getTools() {
        return tools;
    }

    /**
     * context may be the application context, hence the new-task flag.
     */
    public void startMarket(Context context, String packageName) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.show("未找到应用市场");
        }
    }
}
