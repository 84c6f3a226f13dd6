/*
 * BaseView callbacks: model takes a generic entity, success a TokenBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.TokenBean;

public interface LoginView <T> extends BaseView{
    void model(T entity);
    void success(TokenBean bean);
}
