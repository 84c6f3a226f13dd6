/*
 * BaseView callbacks: model takes a generic entity, success an ImgBean, info a ProductInfoBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.ImgBean;
import com.peldazo.diaoyu.bean.ProductInfoBean;

public interface NewProView <T> extends BaseView{
    void model(T entity);
    void success(ImgBean bean);
    void info(ProductInfoBean bean);
}
