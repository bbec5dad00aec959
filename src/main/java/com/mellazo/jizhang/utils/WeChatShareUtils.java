/*
 * Sends a bitmap to WeChat as an image message. getInstance creates one shared helper on its first
 * call, and that helper registers the app with the WeChat API. sharePic then builds the message,
 * attaches a JPEG thumbnail and sends it through that same api.
 */
package com.mellazo.jizhang.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

/**
 * Shares images to WeChat. Callers check api.isWXAppInstalled() first.
 */
public class WeChatShareUtils {
    private static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * Thumbnail width in pixels; the height follows the bitmap's aspect ratio.
     */
    private static final int THUMB_SIZE = 150;
    private static WeChatShareUtils instance;

    public IWXAPI api;

    private WeChatShareUtils(Context context) {
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    public static WeChatShareUtils getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, not the caller's, so the shared instance does not
            // hold on to an activity.
            instance = new WeChatShareUtils(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * scene 0 sends to a chat, 1 to moments.
     */
    public void sharePic(Bitmap bmp, int scene) {
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        // E.g. a 1080x1920 bitmap gives a 150x266 thumbnail: 150*1920/1080 with integer division.
        Bitmap thumb = Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE * bmp.getHeight() / bmp.getWidth(), true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 80, out);
        msg.thumbData = out.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with the current time in milliseconds.
        req.transaction = "img" + System.currentTimeMillis();
        req.message = msg;
        // Any scene other than 1 goes to a chat.
        req.scene = scene == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
