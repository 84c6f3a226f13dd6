/*
 * Loads the logged-in member's collected videos one page at a time, encrypting memberId and page
 * into the parameter field, and routes each reply by request_type.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.ArrayView;

import java.util.HashMap;
import java.util.Map;

/**
 * Pages of the videos the logged-in member collected.
 */
public class VideoCollectPresenter extends ListPresenter<ArrayView<VideoListBean.VideoList>> {

    /**
     * limit is not sent, so the page length is up to the server.
     */
    @Override
    public void getList(View view, int page, int limit, final int request_type) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("page", page);
        Map<String, Object> param = new HashMap<>();
        param.put("parameter", GeneralUtil.encryptParams(params));
        HttpUtils.videoCollect(new SubscriberRes<VideoListBean>(view) {
            @Override
            public void onSuccess(VideoListBean bean) {
                // 0 is the first load, 1 pull-down and 2 pull-up; bean.count goes in as the total
                // so the view can tell when every page is in. Other types are dropped.
                switch (request_type) {
                    case 0://初始化数据
                        VideoCollectPresenter.this.view.addDatas(bean.list, bean.count);
                        break;
                    case 1://下拉
                        VideoCollectPresenter.this.view.refresh(bean.list, bean.count);
                        break;
                    case 2://上拉
                        VideoCollectPresenter.this.view.loadMore(bean.list, bean.count);
                        break;
                }
            }
        }, param);
    }
}
