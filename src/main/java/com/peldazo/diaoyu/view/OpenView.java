/*
 * Same callback shape as AboutView: a generic model entity and an AboutBean success.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.AboutBean;

public interface OpenView<T> extends BaseView {
    void model(T entity);
    void success (AboutBean bean);
}
