/*
 * Same shape as BalanceView but with CashListBean.CashList items: a generic model entity plus
 * refresh, loadMore and addDatas with counts.
 */
package com.peldazo.diaoyu.view;

import com.peldazo.diaoyu.base.BaseView;
import com.peldazo.diaoyu.bean.CashListBean;

import java.util.List;

public interface CashView<M> extends BaseView{
    void model(M entity);
    void refresh(List<CashListBean.CashList>datas, int num);
    void loadMore(List<CashListBean.CashList>datas, int num);
    void addDatas(List<CashListBean.CashList>datas, int num);

}
