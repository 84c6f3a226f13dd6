/*
 * Fetches one page of the current member's withdrawal records and hands it to the list view.
 * getList puts the page number and member id in a map and encrypts it into one "parameter" string.
 * It sends that string with a SubscriberRes callback to HttpUtils.withdrawList. On success the
 * callback passes the list and total count to the view in the way request_type selects.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.WithdrawListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;

public class WithdrawListPresenter extends ListPresenter<ArrayView<WithdrawListBean.WithdrawList>> {
    @Override
    public void getList(View view, int page, int pageSize, final int request_type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("memberId", BaseApp.getModel().getIds());
        // The server gets only this encrypted string, under the key "parameter", not the raw map.
        String json = GeneralUtil.encryptParams(map);
        HashMap<String, Object> p = new HashMap<>();
        p.put("parameter", json);
        HttpUtils.withdrawList(new SubscriberRes<WithdrawListBean>(view) {
            @Override
            public void onSuccess(WithdrawListBean withdrawListBean) {
                // 0 adds the rows, 1 refreshes the list and 2 appends them as load-more. Any other
                // value drops the response.
                switch (request_type) {
                    case 0:
                        // This is the presenter's own view field; the android View parameter goes
                        // only to SubscriberRes.
                        WithdrawListPresenter.this.view.addDatas(withdrawListBean.list,withdrawListBean.count);
                        break;
                    case 1:
                        WithdrawListPresenter.this.view.refresh(withdrawListBean.list,withdrawListBean.count);
                        break;
                    case 2:
                        WithdrawListPresenter.this.view.loadMore(withdrawListBean.list, withdrawListBean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, p);
    }
}
