// WeChat open SDK: plain stand-in that plays the WeChat app's part, which does not exist here.
// A sign-in request is answered as WeChat would: by starting the app's <package>.wxapi.WXEntryActivity
// with an auth code. The code is made on the device once and kept in the app's preferences, so one
// installation is one WeChat user. A share request succeeds and sends nothing.
package com.tencent.mm.opensdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.UUID;

class StandInWXAPI implements IWXAPI {
    private static final String EXTRA_CODE = "wx_stand_in_auth_code";
    private final Context mContext;

    StandInWXAPI(Context context) {
        mContext = context;
    }

    @Override
    public boolean registerApp(String appId) {
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendAuth.Req) {
            SharedPreferences prefs = mContext.getSharedPreferences("wechat_stand_in", Context.MODE_PRIVATE);
            String code = prefs.getString("auth_code", null);
            if (code == null) {
                code = UUID.randomUUID().toString().replace("-", "");
                prefs.edit().putString("auth_code", code).apply();
            }
            String packageName = mContext.getPackageName();
            Intent intent = new Intent()
                    .setClassName(packageName, packageName + ".wxapi.WXEntryActivity")
                    .putExtra(EXTRA_CODE, code);
            if (!(mContext instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            mContext.startActivity(intent);
        }
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        String code = intent.getStringExtra(EXTRA_CODE);
        if (code == null) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = SendAuth.Resp.ErrCode.ERR_OK;
        resp.code = code;
        handler.onResp(resp);
        return true;
    }
}
