/*
 * Base list contract on BaseView: showProgress and hideProgress take no data, while refresh,
 * loadMore and addDatas each pass a List of M with an int num.
 */
package com.peldazo.diaoyu.view.base;

import com.peldazo.diaoyu.base.BaseView;

import java.util.List;

public interface ArrayView <M> extends BaseView{
    void showProgress();
    void hideProgress();
    void refresh(List<M> datas, int num);
    void loadMore(List<M> datas, int num);
    void addDatas(List<M> datas, int num);
}
