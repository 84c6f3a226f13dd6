/*
 * Times each call around chain.proceed and writes one error-level log line with method, URL,
 * status and duration.
 */
package com.obridor.baselib.common.base.net.convertor;

import com.obridor.baselib.utils.LogUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Logs each request's method, address, status and time taken.
 */
public class HttpLogInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        long start = System.nanoTime();
        Response response = chain.proceed(request);
        // The time covers later interceptors and the network, e.g. 250,000,000 ns logs 250ms. If
        // proceed throws, no line is logged.
        long ms = (System.nanoTime() - start) / 1000000;
        LogUtils.e(request.method() + " " + request.url() + " -> " + response.code() + " (" + ms + "ms)");
        return response;
    }
}
