// Stand-in for OkGo 3's PostRequest: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request;

public class PostRequest<T> extends BodyRequest<T, PostRequest<T>> {

    public PostRequest(String url) {
        super("POST", url);
    }
}
