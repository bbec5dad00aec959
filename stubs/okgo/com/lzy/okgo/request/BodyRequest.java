// Stand-in for OkGo 3's BodyRequest: a JSON body (upJson), a multipart body (isMultipart or a File
// param) or a form body.
package com.lzy.okgo.request;

import java.io.File;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Sends params as the body. A JSON string wins and drops params and files; otherwise any file or
 * the multipart flag gives multipart, and else a form body.
 */
public abstract class BodyRequest<T, R extends BodyRequest> extends Request<T, R> {

    private String json;
    private boolean isMultipart;

    BodyRequest(String method, String url) {
        super(method, url);
    }

    @SuppressWarnings("unchecked")
    public R upJson(String json) {
        this.json = json;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R isMultipart(boolean isMultipart) {
        this.isMultipart = isMultipart;
        return (R) this;
    }

    @Override
    protected HttpUrl buildUrl() {
        return HttpUrl.get(url);
    }

    @Override
    protected RequestBody buildBody() {
        if (json != null) {
            return RequestBody.create(MediaType.get("application/json;charset=utf-8"), json);
        }
        if (isMultipart || !fileParams.isEmpty()) {
            MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
            for (Map.Entry<String, String> entry : urlParams.entrySet()) {
                builder.addFormDataPart(entry.getKey(), entry.getValue());
            }
            for (Map.Entry<String, File> entry : fileParams.entrySet()) {
                File file = entry.getValue();
                builder.addFormDataPart(entry.getKey(), file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file));
            }
            return builder.build();
        }
        FormBody.Builder builder = new FormBody.Builder();
        for (Map.Entry<String, String> entry : urlParams.entrySet()) {
            builder.add(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
