/*
 * Pages through the current member's cash records, with optional year, month and type filters held
 * in fields between calls. getCashList adds each filter only when it is positive, adds the page
 * and the BaseApp member id, and sends them as one encrypted "parameter". Every response reaches
 * view.model first, then addDatas, refresh or loadMore according to request_type.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.CashListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.CashView;

import java.util.HashMap;

public class CashListPresenter extends BasePresenter<CashView<CashListBean>> {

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

    public void getCashList(View v, int page, int request_type) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("page", page);
        // A value of 0 or less, including the default 0, drops the key. For example, type 2 with
        // no year or month set sends page, type and memberId.
        if (year > 0) {
            map.put("year", year);
        }

        if (month > 0) {
            map.put("month", month);
        }

        if (type > 0) {
            map.put("type", type);
        }

        map.put("memberId", BaseApp.getModel().getIds());
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        HttpUtils.cashList(new SubscriberRes<CashListBean>(v) {
            @Override
            public void onSuccess(CashListBean objectBaseEntity) {

                view.model(objectBaseEntity);

                // All three cases pass the server's count; a request_type outside 0 to 2 only
                // reaches view.model.
                switch (request_type) {
                    case 0:
                        view.addDatas(objectBaseEntity.list, objectBaseEntity.count);
                        break;

                    case 1:
                        view.refresh(objectBaseEntity.list, objectBaseEntity.count);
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
