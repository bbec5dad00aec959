/*
 * Starts the UMeng SDK with the app key, message secret and channel, registers the device for
 * push, and installs a notification click handler, all in one call that needs a non-null context.
 * The push registration result and the four click callbacks are only logged under the
 * BaseApplication tag, so no custom navigation runs here. Ad SDK setup is a separate call handed
 * to TTAdManagerHolder.
 */
package com.mellazo.jizhang.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.mellazo.jizhang.tools.TTAdManagerHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

public class UMengHelper {
    public static void initUMConfig(Context context) {
        if (context == null) {
            return;
        }

        // 重要参数，产品key
        String appKey = "YOUR_UMENG_APPKEY";

        // 推送密钥
        String messageSecret = "YOUR_UMENG_MESSAGE_SECRET";

        // The device type is phone, and the channel comes from the manifest meta-data through
        // getChannel.
        UMConfigure.init(context,appKey,getChannel(context), UMConfigure.DEVICE_TYPE_PHONE,messageSecret);

        // 注册推送
        PushAgent mPushAgent = PushAgent.getInstance(context);
        // Registration reports back through this callback; the device token is only logged, never
        // stored.
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回 device token
                Log.d("BaseApplication","注册成功 deviceToken:" + deviceToken );
            }

            @Override
            public void onFailure(String code, String description) {
                Log.d("BaseApplication", "注册失败 code:" + code + ", desc:" + description);
            }
        });

        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        UmengNotificationClickHandler mUmengHandler = new UmengNotificationClickHandler() {
            @Override
            public void dealWithCustomAction(Context context, UMessage uMessage) {
                Log.d("BaseApplication","dealWithCustomAction:" + uMessage);
            }

            @Override
            public void openActivity(Context context, UMessage uMessage) {
                Log.d("BaseApplication","openActivity:" + uMessage);
            }

            @Override
            public void launchApp(Context context, UMessage uMessage) {
                Log.d("BaseApplication","launchApp:" + uMessage);
            }

            @Override
            public void dismissNotification(Context context, UMessage uMessage) {
                Log.d("BaseApplication","dismissNotification:" + uMessage);
            }
        };
        // The overrides never call super, so the default click behavior is replaced by logging.
        PushAgent.getInstance(context).setNotificationClickHandler(mUmengHandler);
    }

    private static void registerDeviceChannel(Context context) {
    }

    /**
     * 从AndroidManifest.xml中获取Channel
     * @return 返回渠道名称
     */
    private static String getChannel(Context context) {
        // If the lookup throws, this default is kept, for example when the manifest has no
        // meta-data block and metaData is null. A block without the UMENG_CHANNEL key gives null
        // instead of the default.
        String channel = "oppo";
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception e) {

        }
        return channel;
    }

    public static void initTTAdConfig(Context context) {
        TTAdManagerHolder.init(context);
    }
}
