/*
 * BaseView callbacks where model, refresh and more all take the generic T, while myInfo takes a
 * MyBean and success a RoomInfoBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.RoomInfoBean;

public interface RoomInfoView<T> extends BaseView {
    void model(T entity);
    void refresh(T bean);
    void more(T tMoreInfo);
    void myInfo(MyBean bean);
    void success(RoomInfoBean bean);
}
