/*
 * BaseView callbacks: model takes a generic entity, success a MyBean, unread an UnreadBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.UnreadBean;

public interface TokenView <T> extends BaseView{
    void model(T entity);
    void success(MyBean bean);
    void  unread(UnreadBean bean);
}
