package com.mellazo.jizhang.app;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpHeaders;
import com.mellazo.jizhang.utils.SPUtils;

import org.litepal.LitePal;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;

public class BaseApplication extends Application {

    /** System property naming the server's base URL, e.g. http://127.0.0.1:8080. */
    public static final String SERVER_PROPERTY = "jizhang.server";
    /** Request header that carries the sign-in token. */
    private static final String TOKEN_HEADER = "token";

    public static BaseApplication instance;
    public static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        context = getApplicationContext();
        LitePal.initialize(this);
        OkGo.getInstance().init(this);
        useServer(System.getProperty(SERVER_PROPERTY));
        Constants.mToken = (String) SPUtils.getForever("token", "");
        setHeaders();
    }

    /**
     * When a server is set, every request goes to it whatever host the code wrote (path and query
     * are kept), and the agreement pages are read from it too.
     */
    private static void useServer(String server) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (TextUtils.isEmpty(server)) {
            OkGo.getInstance().setOkHttpClient(builder.build());
            return;
        }
        final HttpUrl base = HttpUrl.get(server);
        OkGo.getInstance().setOkHttpClient(builder
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .url(toServer(chain.request().url(), base)).build()))
                .build());
        Constants.agreementUrl = toServer(HttpUrl.get(Constants.agreementUrl), base).toString();
        Constants.privacyPolicyUrl = toServer(HttpUrl.get(Constants.privacyPolicyUrl), base).toString();
    }

    private static HttpUrl toServer(HttpUrl url, HttpUrl base) {
        return url.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
    }

    /** Rebuilds the common token header from Constants.mToken; "", null and "null" remove it. */
    public static void setHeaders() {
        String token = Constants.mToken;
        if (TextUtils.isEmpty(token) || "null".equals(token)) {
            OkGo.getInstance().getCommonHeaders().remove(TOKEN_HEADER);
        } else {
            HttpHeaders headers = new HttpHeaders();
            headers.put(TOKEN_HEADER, token);
            OkGo.getInstance().addCommonHeaders(headers);
        }
    }
}
