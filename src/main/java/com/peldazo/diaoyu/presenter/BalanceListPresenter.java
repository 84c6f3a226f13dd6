/*
 * Pages through a store's balance records, optionally filtered by year, month and type. The
 * filters live in fields set between calls, and the storeId is fixed in the constructor.
 * getCashList builds an encrypted request from these plus the page number. The response always
 * goes to view.model first, then to one of three list callbacks chosen by request_type.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.BalanceListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.BalanceView;

import java.util.HashMap;

public class BalanceListPresenter extends BasePresenter<BalanceView<BalanceListBean>> {

    /**
     * Fixed for the presenter's lifetime, so every request is scoped to this one store.
     */
    private String storeId;

    private int year;//年份

    private int month;//月份

    private int type;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public void setType(int type) {
        this.type = type;
    }

    public BalanceListPresenter(String storeId) {
        this.storeId = storeId;
    }

    public void getCashList(View v, int page, int request_type) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // A filter of 0 or less is left out entirely, so the default field values mean no filter.
        // For example, month 3 with year and type at 0 sends only page, month and storeId.
        if (year > 0) {
            map.put("year", year);
        }

        if (month > 0) {
            map.put("month", month);
        }

        if (type > 0) {
            map.put("type", type);
        }

        map.put("storeId", storeId);
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        HttpUtils.balanceList(new SubscriberRes<BalanceListBean>(v) {
            @Override
            public void onSuccess(BalanceListBean objectBaseEntity) {

                view.model(objectBaseEntity);

                // Case 0 feeds addDatas and case 2 feeds loadMore with the server's count, while
                // case 1 feeds refresh with the size of this page's list; any other value stops
                // after view.model.
                switch (request_type) {
                    case 0:
                        view.addDatas(objectBaseEntity.list, objectBaseEntity.count);
                        break;

                    case 1:
                        view.refresh(objectBaseEntity.list, objectBaseEntity.list.size());
                        break;

                    case 2:
                        view.loadMore(objectBaseEntity.list, objectBaseEntity.count);
                        break;

                }

            }

            @Override
            public void completeDialog() {

            }
        }, pa);
    }
}
