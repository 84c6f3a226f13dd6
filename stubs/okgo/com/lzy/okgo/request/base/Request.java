// Stand-in for OkGo's base Request (com.lzy.okgo.request.base), not served: holds url and params
// and executes the call with okhttp on its own threads, reporting to the callback on the main
// thread.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public abstract class Request<T, R extends Request> {
    protected final String url;
    protected final HttpParams params = new HttpParams();

    protected Request(String url) {
        this.url = url;
    }

    /** Copies the given fields into this request. */
    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        if (params != null) {
            for (Map.Entry<String, List<String>> e : params.urlParamsMap.entrySet()) {
                // Only the URL fields are copied; file entries in the given HttpParams are
                // dropped, whereas OkGo's params(HttpParams) merges both its URL and its file
                // parameters into the request.
                this.params.urlParamsMap.put(e.getKey(), new ArrayList<>(e.getValue()));
            }
        }
        return (R) this;
    }

    protected abstract okhttp3.Request buildRequest();

    /** Sends the request; the callback's body type is whatever its convertResponse gives. */
    public void execute(Callback<?> callback) {
        send(callback);
    }

    @SuppressWarnings("unchecked")
    private <C> void send(final Callback<C> callback) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onStart((Request<C, ?>) Request.this);
            }
        });
        okhttp3.Request request;
        try {
            request = buildRequest();
        } catch (RuntimeException e) {
            deliver(callback, new Response<C>(null, -1, e));
            return;
        }
        OkGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(callback, new Response<C>(null, -1, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                int code = response.code();
                try {
                    if (!response.isSuccessful()) {
                        response.close();
                        deliver(callback, new Response<C>(null, code,
                                new IOException("HTTP " + code + " " + response.message())));
                        return;
                    }
                    deliver(callback, new Response<>(callback.convertResponse(response), code, null));
                } catch (Throwable e) {
                    deliver(callback, new Response<C>(null, code, e));
                } finally {
                    response.close();
                }
            }
        });
    }

    private static <C> void deliver(final Callback<C> callback, final Response<C> response) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response);
                    } else {
                        callback.onError(response);
                    }
                } finally {
                    callback.onFinish();
                }
            }
        });
    }
}
