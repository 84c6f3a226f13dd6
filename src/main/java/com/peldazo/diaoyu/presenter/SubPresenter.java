/*
 * Pages through the current member's subscription list filtered by a type code. Each page request
 * sends page, type and the member id from BaseApp's model, encrypted under "parameter". The reply
 * goes to the view's refresh, loadMore or addDatas callback according to request_type.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.SubListBean;
import com.peldazo.diaoyu.factory.VideoItem;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SubPresenter extends ListPresenter<ArrayView<SubListBean.SubList>> {

    private Context context;
    /**
     * Filter code sent with every page; setType changes it only for later requests, so the caller
     * reloads from the first page to switch lists.
     */
    private int type;

    public SubPresenter(Context context,int type){
        this.context = context;
        this.type = type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void getList(View v, int page, int pageSize, final int request_type) {
        Map<String,Object> param = new HashMap<>();
        param.put("page",page);
        param.put("type",type);
        param.put("memberId", BaseApp.getModel().getIds());
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.mySub(new SubscriberRes<SubListBean>(v) {
            @Override
            public void onSuccess(SubListBean bean) {
                // 1 means refresh, 2 load more and 0 first fill; other values drop the result.
                switch (request_type){
                    case 1:
                        view.refresh(bean.list,bean.count);
                        break;
                    case 2:
                        view.loadMore(bean.list,bean.count);
                        break;
                    case 0:
                        view.addDatas(bean.list,bean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, body);
    }

    private ArrayList<VideoItem> mItemList;

}
