/*
 * BaseView callbacks: model takes a generic entity, success an AboutBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.AboutBean;

public interface AboutView <T> extends BaseView{
     void model(T entity);
    void success(AboutBean bean);
}
