/*
 * BaseView callbacks: model takes a generic entity, success a string list, my a MyBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.MyBean;

import java.util.List;

public interface StoreInfosView <T> extends BaseView{
    void model(T entity);
    void success(List<String>list);
    void my(MyBean bean);
}
