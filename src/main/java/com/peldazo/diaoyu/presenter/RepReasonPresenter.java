/*
 * Loads the list of report reasons and feeds it to an ArrayView through the same add, refresh and
 * load-more paths that the paged lists use. The request carries no parameters: page and pageSize
 * are ignored, and the count given to the view is just the size of the returned list.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.RepReasonBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepReasonPresenter extends ListPresenter<ArrayView<RepReasonBean>> {

    @Override
    public void getList(View view, int page, int pageSize, final int request_type) {
        Map<String, Object> params = new HashMap<>();

        HttpUtils.repReason(new SubscriberRes<List<RepReasonBean>>(view) {
            @Override
            public void onSuccess(List<RepReasonBean> dataBean) {
                // request_type 0 adds, 1 refreshes and 2 loads more; any other value does nothing.
                // With 5 reasons returned, the view gets the 5 items and a count of 5.
                switch (request_type){
                    case 0:
                        ((ArrayView<RepReasonBean>)RepReasonPresenter.this.view).addDatas(dataBean,dataBean.size());
                        break;
                    case 1:
                        ((ArrayView<RepReasonBean>)RepReasonPresenter.this.view).refresh(dataBean,dataBean.size());
                        break;
                    case 2:
                        ((ArrayView<RepReasonBean>)RepReasonPresenter.this.view).loadMore(dataBean, dataBean.size());
                        break;
                }
            }
            @Override
            public void completeDialog() {

            }
        }, params);
    }
}
