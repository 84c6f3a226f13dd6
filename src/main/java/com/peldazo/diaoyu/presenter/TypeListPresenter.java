/*
 * Loads the shop categories with an empty request body and hands them to the ArrayView.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.TypeListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.List;

/**
 * The shop categories; the server sends them all at once, so there is no further page.
 */
public class TypeListPresenter extends ListPresenter<ArrayView<TypeListBean>> {

    /**
     * page and limit are ignored, and the whole list's size is passed as the total, so the view
     * sees nothing more to load.
     */
    @Override
    public void getList(View view, int page, int limit, final int request_type) {
        HttpUtils.typeList(new SubscriberRes<List<TypeListBean>>(view) {
            @Override
            public void onSuccess(List<TypeListBean> list) {
                // Only 0 (first load) and 1 (pull-to-refresh) are handled; any other request_type,
                // including 2, leaves the view untouched.
                switch (request_type) {
                    case 0://初始化数据
                        TypeListPresenter.this.view.addDatas(list, list.size());
                        break;
                    case 1://下拉
                        TypeListPresenter.this.view.refresh(list, list.size());
                        break;
                }
            }
        }, new HashMap<String, Object>());
    }
}
