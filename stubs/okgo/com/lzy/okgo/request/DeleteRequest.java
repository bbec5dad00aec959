// Stand-in for OkGo 3's DeleteRequest: only the members this app calls, on OkHttp 3.
package com.lzy.okgo.request;

public class DeleteRequest<T> extends Request<T, DeleteRequest<T>> {

    public DeleteRequest(String url) {
        super("DELETE", url);
    }
}
