/*
 * Adds to EntityView's model an expressList callback for ExpressBean items and a success callback
 * for a StoreImgBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.bean.ExpressBean;
import com.peldazo.diaoyu.bean.StoreImgBean;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

public interface StoreInfoView <T> extends EntityView<T>{
    void expressList(List<ExpressBean>list);
    void success(StoreImgBean bean);
}
