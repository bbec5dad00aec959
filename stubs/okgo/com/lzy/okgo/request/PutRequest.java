// Stand-in for OkGo 3's PutRequest: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request;

public class PutRequest<T> extends BodyRequest<T, PutRequest<T>> {

    public PutRequest(String url) {
        super("PUT", url);
    }
}
