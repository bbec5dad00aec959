// Stand-in for OkGo 3's GetRequest: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super("GET", url);
    }
}
