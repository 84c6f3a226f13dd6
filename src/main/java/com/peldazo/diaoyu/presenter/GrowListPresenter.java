/*
 * Fetches pages of GrowListBean entries for the current member and hands each page, together with
 * its total count, to the list view by load kind.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.GrowListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.Map;

public class GrowListPresenter extends ListPresenter<ArrayView<GrowListBean.GrowList>> {
    @Override
    public void getList(View view, int page, int limit, int request_type) {
        // page and the member id are encrypted into a single "parameter" field before
        // HttpUtils.growList is called.
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("memberId", BaseApp.getModel().getIds());
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> requestbodymap = new HashMap<>();
        requestbodymap.put("parameter", parameter);
        // The outer qualifier is used because the View argument hides the presenter's view field
        // inside this callback.
        HttpUtils.growList(new SubscriberRes<GrowListBean>(view) {
            @Override
            public void onSuccess(GrowListBean bean) {
                // Kind 0 is the first load (addDatas), 1 is pull-down (refresh) and 2 is pull-up
                // (loadMore). Unknown kinds drop the page without telling the view.
                switch (request_type) {
                    case 0://初始化数据
                        GrowListPresenter.this.view.addDatas(bean.list, bean.count);
                        break;
                    case 1://下拉

                        GrowListPresenter.this.view.refresh(bean.list, bean.count);

                        break;
                    case 2://上拉
                        GrowListPresenter.this.view.loadMore(bean.list, bean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, requestbodymap);
    }
}
