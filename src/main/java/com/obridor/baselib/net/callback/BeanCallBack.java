package com.obridor.baselib.net.callback;

import com.obridor.baselib.net.bean.BaseResponseModel;
import com.obridor.baselib.net.netlisenter.NetBeanListener;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts a Retrofit outcome into success, failure (a failing code of the envelope, or an HTTP
 * status other than 2xx, given as its number), a network error or an unreadable reply. Nothing is
 * reported for a cancelled call: its screen is gone.
 */
public abstract class BeanCallBack<T extends BaseResponseModel> implements Callback<T> {
    protected final NetBeanListener listener;

    public BeanCallBack(NetBeanListener listener) {
        this.listener = listener;
    }

    public abstract void onSuc(Response<T> response);

    public abstract void onFail(String status, String message);

    public abstract void onNetError();

    public abstract void onSysError(int code, String message);

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        if (call.isCanceled()) {
            return;
        }
        if (!response.isSuccessful()) {
            onFail(String.valueOf(response.code()), response.message());
            return;
        }
        T body = response.body();
        if (body == null) {
            onSysError(response.code(), "服务器返回数据为空");
        } else if (body.isSuccess()) {
            onSuc(response);
        } else {
            onFail(String.valueOf(body.code), body.msg);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (call.isCanceled()) {
            return;
        }
        if (t instanceof IOException) {
            onNetError();
        } else {
            onSysError(-1, String.valueOf(t.getMessage()));
        }
    }
}
