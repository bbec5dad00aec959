// WeChat open SDK: plain stand-in. No WeChat app exists here, so the API it makes plays the
// WeChat app's part itself (see StandInWXAPI).
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandInWXAPI(context);
    }
}
