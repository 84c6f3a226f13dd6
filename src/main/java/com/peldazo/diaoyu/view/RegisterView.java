/*
 * BaseView callbacks: verification takes no data, success a generic entity, token a TokenBean, and
 * successData a LoginBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.LoginBean;
import com.peldazo.diaoyu.bean.TokenBean;

public interface RegisterView <T> extends BaseView{
    void verification();
    void success(T entity);
    void token(TokenBean bean);
    void successData(LoginBean bean);
}
