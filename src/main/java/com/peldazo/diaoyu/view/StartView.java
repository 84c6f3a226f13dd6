/*
 * BaseView callbacks in which the generic T appears only in success; model takes a MyBean,
 * roomInfo a RoomInfoBean, and styleList a list of StyleListBean.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.RoomInfoBean;
import com.peldazo.diaoyu.bean.StyleListBean;

import java.util.List;

public interface StartView <T> extends BaseView{
    void model(MyBean bean);
    void success(T entity);
    void roomInfo(RoomInfoBean bean);
    void styleList(List<StyleListBean> list);
}
