/*
 * Wraps one Retrofit call whose body is a BaseResponseModel and turns its outcome into
 * NetBeanListener callbacks. A caller first hands over the call with setCall, then starts it with
 * one of the three request overloads, and may stop it with cancelRequest; all of these share the
 * single call field. Each request tells the listener that loading started, enqueues the call, and
 * on success passes on the body's payload and then the authorization header. Failure statuses are
 * filtered before they reach the listener, and a 401 is also posted on the event bus.
 */
package com.obridor.baselib.common.base.net.netunti;

import android.text.TextUtils;
import android.util.Log;

import com.obridor.baselib.bean.EventNoticeBean;
import com.obridor.baselib.common.utils.EventBusUtil;
import com.obridor.baselib.mvp.biz.IBaseAPIBiz;
import com.obridor.baselib.net.bean.BaseResponseModel;
import com.obridor.baselib.net.callback.BeanCallBack;
import com.obridor.baselib.net.netlisenter.NetBeanListener;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.baselib.utils.StringUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Keeps no listener of its own; each request wraps the listener it is given in a fresh anonymous
 * callback, so different requests can report to different listeners.
 */
public class BeanNetUnit<T> implements IBaseAPIBiz<NetBeanListener> {


    /**
     * Null until setCall runs, and read by every request overload and by cancelRequest. A Retrofit
     * call can be enqueued only once, so each further request needs a new call set through
     * setCall, or enqueue throws IllegalStateException.
     */
    protected Call<BaseResponseModel<T>> call;

    @Override
    public BeanNetUnit request(NetBeanListener listener) {


        // Without a call nothing is enqueued and the listener gets no callback at all, not even
        // onLoadStart.
        if (call == null) {
            LogUtils.e("请通过setCall方法设置请求句柄");
            return this;
        }
        // onLoadStart runs on the calling thread before enqueue, so it comes before any result
        // callback.
        listener.onLoadStart();
        call.enqueue(new BeanCallBack<BaseResponseModel<T>>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<T>> baseResponseModelResponse) {
                // Headers.get returns null when the response has no authorization header, and that
                // null is passed on to onHeader unchanged.
                String token = baseResponseModelResponse.headers().get("authorization");
                // A body with null data gives the listener the geocodes field instead. onHeader
                // runs only after onSuc returns, so an exception thrown by the listener here skips
                // it.
                if(baseResponseModelResponse.body().data ==null){
                    listener.onSuc(baseResponseModelResponse.body().geocodes);
                }else{
                    listener.onSuc(baseResponseModelResponse.body().data);
                }
                listener.onHeader(token);
            }

            @Override
            public void onFail(String code, String message) {
                Log.e("state", "status = " + code + "  " + message);
                // A 401 posts an EventNoticeBean carrying the code 12289 and the server message on
                // the event bus, in addition to the filtered listener call below.
                if (!StringUtil.isEmpty(code) && code.equals("401")){
                    EventBusUtil.post(new EventNoticeBean(12289,message));
                }
                // Only non-empty statuses other than 500, 502 and 504 reach the listener. For
                // example, "401" goes to both the bus and onFail, "404" goes to onFail only, and
                // "502" or an empty status reaches neither.
                if (!TextUtils.isEmpty(code) && !code.equals("504") && !code.equals("502") && !code.equals("500")) {
                    listener.onFail(code, message);
                }
            }

            @Override
            public void onNetError() {
                listener.onNetErr();
            }

            @Override
            public void onSysError(int code, String message) {
                listener.onSysErr(code, message);
            }

        });

        return this;
    }

    @Override
    public BeanNetUnit request(final int code, final NetBeanListener listener) {

        if (call == null) {
            LogUtils.e("请通过setCall方法设置请求句柄");
            return this;
        }
        listener.onLoadStart();
        // Same flow as the overload above, but the caller's code is handed back with the payload,
        // so one listener can tell several requests apart.
        call.enqueue(new BeanCallBack<BaseResponseModel<T>>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<T>> baseResponseModelResponse) {
                String token = baseResponseModelResponse.headers().get("authorization");

                Log.e("xong","sss"+baseResponseModelResponse.body());
                if(baseResponseModelResponse.body().data ==null){
                    // An exception from the listener's onSuc is caught and printed, so onHeader
                    // below still runs.
                    try {
                        listener.onSuc(code, baseResponseModelResponse.body().geocodes);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }else{
                    try {
                        listener.onSuc(code, baseResponseModelResponse.body().data);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                listener.onHeader(token);
            }

            @Override
            public void onFail(String status, String message) {
                Log.e("state", "status = " +status + "  " + message);
                if (!StringUtil.isEmpty(status) && status.equals("401")){
                    EventBusUtil.post(new EventNoticeBean(12289,message));
                }

                if (!TextUtils.isEmpty(status) && !status.equals("504") && !status.equals("502") && !status.equals("500")) {
                    // A forwarded failure is reported through both onFail forms: first the
                    // two-argument one, then the one that also carries the request code.
                    listener.onFail(status, message);
                    listener.onFail(code, status, message);
                }
            }

            @Override
            public void onNetError() {
                listener.onNetErr();
            }

            // Inside this override, code is the onSysError parameter and hides the request code,
            // so the listener gets the system error code.
            @Override
            public void onSysError(int code, String message) {
                listener.onSysErr(code, message);
            }

        });

        return this;
    }

    @Override
    public BeanNetUnit setCall(Call call) {
        this.call = call;
        return this;
    }

    @Override
    public void cancelRequest() {
        // Skips a null or already cancelled call, so calling this more than once, or before
        // setCall, does nothing.
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    @Override
    public BeanNetUnit request(final int code, boolean isShowLoading, final NetBeanListener listener) {
        if (call == null) {
            LogUtils.e("请通过setCall方法设置请求句柄");
            return this;
        }
        // isShowLoading goes straight into onLoadStart; the other two overloads call the form
        // without an argument.
        listener.onLoadStart(isShowLoading);
        call.enqueue(new BeanCallBack<BaseResponseModel<T>>(listener) {
            @Override
            public void onSuc(Response<BaseResponseModel<T>> baseResponseModelResponse) {
                Log.e("obridor","suc-----code ---"+code);
                String token = baseResponseModelResponse.headers().get("authorization");

                // This overload always passes data, even when it is null, and never falls back to
                // geocodes. A listener exception is logged, and onHeader still runs.
                try {
                    listener.onSuc(code, baseResponseModelResponse.body().data);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
                listener.onHeader(token);
            }

            @Override
            public void onFail(String status, String message) {
                Log.e("state", "status = " + status + "  " + message);
                if (!StringUtil.isEmpty(status) && status.equals("401")){
                    EventBusUtil.post(new EventNoticeBean(12289,message));
                }
                if (!TextUtils.isEmpty(status) && !status.equals("504") && !status.equals("502") && !status.equals("500")) {
                    listener.onFail(status, message);
                }
            }

            @Override
            public void onNetError() {
                listener.onNetErr();
            }

            @Override
            public void onSysError(int code, String message) {
                listener.onSysErr(code, message);
            }

        });

        return this;
    }


}
