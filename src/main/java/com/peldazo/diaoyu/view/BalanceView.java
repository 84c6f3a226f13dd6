/*
 * BaseView callbacks: model takes a generic entity, while refresh, loadMore and addDatas each pass
 * BalanceListBean.CashList items with an int count.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.BalanceListBean;

import java.util.List;

public interface BalanceView <M> extends BaseView{

     void model(M entity);

    void refresh(List<BalanceListBean.CashList> datas, int num);

    void loadMore(List<BalanceListBean.CashList> datas, int num);

    void addDatas(List<BalanceListBean.CashList> datas, int num);
}
