package com.obridor.baselib.mvp.presenter.impl;

import android.content.Context;

import com.obridor.baselib.BaseApplication;
import com.obridor.baselib.common.base.net.netunti.BeanNetUnit;
import com.obridor.baselib.mvp.view.IBaseView;

/**
 * Base of the presenters. context is the running Application, so a presenter can read stored
 * user data without holding its screen.
 */
public abstract class BasePresenter<V extends IBaseView> {
    protected Context context = BaseApplication.getIntance();

    /**
     * Cancels the requests this presenter has running; the screen calls it when it is destroyed.
     */
    public abstract void cancelBiz();

    /**
     * A null unit, or one whose call already ended, is left alone.
     */
    protected void cancelRequest(BeanNetUnit unit) {
        if (unit != null) {
            unit.cancelRequest();
        }
    }
}
