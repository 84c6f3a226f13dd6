/*
 * BaseView callbacks: model takes a generic entity, success a PayBean, aboutData an AboutBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.PayBean;

public interface PayView <T> extends BaseView{
    void model(T entity);

    void success(PayBean bean);

    void aboutData(AboutBean bean);
}
