/*
 * Loads pages of praise entries (ComBean.Com) for one product and hands each page to an ArrayView,
 * chosen by how the list was requested. The product id and type come from the constructor or the
 * setters, and every getList call reads them, so a change applies to the next page request. The
 * request body is one "parameter" entry that holds the encrypted map of productId, page and type.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.ComBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.Map;

public class PraiseListPresenter extends ListPresenter<ArrayView<ComBean.Com >>{

    private String productId;
    private  int type;

    public PraiseListPresenter(int type, String productId) {
        this.type = type;
        this.productId = productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * pageSize is not sent; only page goes into the request. request_type picks the view callback:
     * 0 adds, 1 refreshes and 2 loads more. Any other value leaves the view untouched.
     */
    public void getList(View view, int page, int pageSize, final int request_type) {
        Map<String,Object> map = new HashMap();

        map.put("productId",productId);
        map.put("page",page);
        map.put("type",type);
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.praiseList(new SubscriberRes<ComBean>(view) {
            @Override
            public void onSuccess(ComBean dataBean) {
                switch (request_type){
                    case 0:
                        ((ArrayView<ComBean.Com>)PraiseListPresenter.this.view).addDatas(dataBean.list,dataBean.count);
                        break;
                    case 1:
                        ((ArrayView<ComBean.Com>)PraiseListPresenter.this.view).refresh(dataBean.list,dataBean.count);
                        break;
                    case 2:
                        ((ArrayView<ComBean.Com>)PraiseListPresenter.this.view).loadMore(dataBean.list, dataBean.count);
                        break;
                }            }

            @Override
            public void completeDialog() {

            }
        }, merchant);
    }
}
