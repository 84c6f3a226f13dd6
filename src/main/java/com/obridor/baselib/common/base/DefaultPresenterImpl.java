package com.obridor.baselib.common.base;

import com.obridor.baselib.mvp.presenter.impl.BasePresenter;
import com.obridor.baselib.mvp.view.IBaseView;

/**
 * Presenter of screens that send no request of their own: it has nothing to cancel.
 */
public class DefaultPresenterImpl extends BasePresenter<IBaseView> {
    @Override
    public void cancelBiz() {
        // no request is ever started through this presenter
    }
}
