// Stand-in for OkGo's Callback (com.lzy.okgo.callback), not served: the request's life on the main
// thread (onStart, then onSuccess or onError, then onFinish) and the body conversion.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public interface Callback<T> {
    void onStart(Request<T, ?> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    void onFinish();

    /** Called on the network thread. */
    T convertResponse(okhttp3.Response response) throws Throwable;
}
