/*
 * Starts the app's SDKs once a context is available: analytics and push configuration first, then
 * push registration, automatic page tracking and finally ad setup through TTAdManagerHolder. A
 * null context skips all of it.
 */
package com.mellazo.jizhang.utils;

import android.content.Context;
import android.util.Log;

import com.mellazo.jizhang.tools.TTAdManagerHolder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.PushAgent;
import com.umeng.message.api.UPushRegisterCallback;

public class InitConfigUtil {

    public static void initConfig(Context context) {
        if (context == null) {
            return;
        }
        UMConfigure.init(context, UMConfigure.DEVICE_TYPE_PHONE, "");
        //获取消息推送代理示例
        PushAgent mPushAgent = PushAgent.getInstance(context);
        //注册推送服务，每次调用register方法都会回调该接口
        mPushAgent.register(new UPushRegisterCallback() {
            @Override
            public void onSuccess(String deviceToken) {
                //注册成功会返回deviceToken deviceToken是推送消息的唯一标志
                Log.i("TAG", "注册成功 deviceToken:" + deviceToken);
            }

            @Override
            public void onFailure(String code, String description) {
                // A registration failure is only logged. initConfig has already moved on and still
                // sets up page tracking and ads.
                Log.e("TAG", "注册失败 code:" + code + ", desc:" + description);
            }
        });
        // 开启AUTO页面采集模式
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        TTAdManagerHolder.init(context);
    }
}
