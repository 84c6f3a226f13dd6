package com.obridor.baselib.mvp.biz;

import com.obridor.baselib.common.base.net.netunti.BeanNetUnit;

import retrofit2.Call;

/**
 * One request unit: it holds a call and runs it, reporting to a listener of type L.
 */
public interface IBaseAPIBiz<L> {
    BeanNetUnit request(L listener);

    BeanNetUnit request(int code, L listener);

    BeanNetUnit request(int code, boolean isShowLoading, L listener);

    BeanNetUnit setCall(Call call);

    void cancelRequest();
}
