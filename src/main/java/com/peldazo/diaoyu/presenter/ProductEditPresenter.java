/*
 * Lists the current store's products for editing and asks the server to change a single product,
 * reporting both results to a ProListView. getList builds its request from the store id held in
 * BaseApp's model, the page, and the keyword and is_sell filters kept in fields. It encrypts that
 * request and routes the reply by request_type. productChange does not touch the list state: it
 * shows a loading indicator, sends productId and type, and returns the server's reply together
 * with the caller's type and position.
 */
package com.peldazo.diaoyu.presenter;

import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.ProductEditBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.ProListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProductEditPresenter extends ListPresenter<ProListView<ProductEditBean.EditBean>> {

    private String keyword;
    /**
     * A value of 0 means no sale filter: getList leaves is_sell out of the request when it is 0.
     */
    private int is_sell = 0;

    public ProductEditPresenter(String keyword,int is_sell) {
        this.keyword = keyword;
        this.is_sell = is_sell;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setIs_sell(int is_sell) {
        this.is_sell = is_sell;
    }

    /**
     * Filters are added only when set. A null or empty keyword and an is_sell of 0 are left out,
     * so keyword "" with is_sell 2 gives a map of storeId, page and is_sell=2. pageSize is not
     * sent.
     */
    public void getList(View view, int page, int pageSize, final int request_type) {
        Map<String, Object> params = new HashMap<>();

        params.put("storeId", BaseApp.getModel().getIds());
        params.put("page", page);
        if(!TextUtils.isEmpty(keyword)){
            params.put("keyword",keyword);
        }
        if(is_sell != 0) {
            params.put("is_sell", is_sell);
        }
        String app_data = GeneralUtil.encryptParams(params);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.goodsList(new SubscriberRes<ProductEditBean>(view) {
            @Override
            public void onSuccess(ProductEditBean dataBean) {
                // On refresh, the total handed to the view is dataBean.count, as for the other
                // request types.
                switch (request_type){
                    case 0:
                        ((ProListView<ProductEditBean.EditBean>)ProductEditPresenter.this.view).addDatas(dataBean.list,dataBean.count);
                        break;
                    case 1:
                        ((ProListView<ProductEditBean.EditBean>)ProductEditPresenter.this.view).refresh(dataBean.list,dataBean.count);
                        break;
                    case 2:
                        ((ProListView<ProductEditBean.EditBean>)ProductEditPresenter.this.view).loadMore(dataBean.list, dataBean.count);
                        break;
                }
            }
            @Override
            public void completeDialog() {

            }
        }, merchant);
    }

    public void productChange(View view, String productId,int type,int position){
        Map<String,Object> map = new HashMap();

        map.put("productId",productId);
        map.put("type",type);
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        // Loading is shown before the request. onSuccess, completeDialog and onError each hide it
        // again, so whichever of them fires ends the indicator.
        this.view.showLoading();
        HttpUtils.productChange(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> dataBean) {
                ProductEditPresenter.this.view.hideLoading();
                // type and position come from the call, not from the reply, so the view gets back
                // the row it asked about along with the server's list.
                ProductEditPresenter.this.view.model(dataBean,type,position);
            }

            @Override
            public void completeDialog() {
                ProductEditPresenter.this.view.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                ProductEditPresenter.this.view.hideLoading();
            }
        }, merchant);
    }
}
