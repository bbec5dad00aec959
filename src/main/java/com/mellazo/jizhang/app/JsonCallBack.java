package com.mellazo.jizhang.app;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.mellazo.jizhang.model.BaseBean;
import com.mellazo.jizhang.utils.MyLog;
import com.mellazo.jizhang.utils.ToastUtil;

/**
 * Parses a reply {"code":..,"msg":..,"data":..} into the given bean class. On the main thread:
 * success(bean) for every parsed reply (callers check its code), after fail(code, msg) for a code
 * other than 0; error(message) when the request or the parsing failed.
 */
public abstract class JsonCallBack<T extends BaseBean> extends AbsCallback<T> {

    private final Class<T> clazz;
    private int code;

    /** The context may be null or an application context; it is not used. */
    public JsonCallBack(Context context, Class<T> clazz) {
        this.clazz = clazz;
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        JsonObject json = JsonParser.parseString(response.body().string()).getAsJsonObject();
        code = json.get("code").getAsInt();
        return new Gson().fromJson(json, clazz);
    }

    @Override
    public void onSuccess(Response<T> response) {
        if (code != 0) {
            fail(code, response.body().getMsg());
        }
        success(response.body());
    }

    @Override
    public void onError(Response<T> response) {
        error(response.getException().getMessage());
    }

    public abstract void success(T t);

    /** The server refused the request: its message is shown. */
    public void fail(int code, String msg) {
        ToastUtil.show(msg);
    }

    /** The request or the parsing failed: logged only, callers show what they need. */
    public void error(String message) {
        MyLog.e("JsonCallBack", message);
    }
}
