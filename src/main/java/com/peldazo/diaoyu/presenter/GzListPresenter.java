/*
 * Serves a GzView with pages of AttListBean entries filtered by a type value, and sends
 * follow-state changes and video operations whose replies go to the view's cancel and like.
 * getList reads the type field on each call, so setType changes the filter of later loads. Every
 * request encrypts its fields into a single "parameter" entry before HttpUtils sends it.
 */
package com.peldazo.diaoyu.presenter;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.AttListBean;
import com.peldazo.diaoyu.factory.VideoItem;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.GzView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GzListPresenter extends ListPresenter<GzView<AttListBean.AttList>> {
    /**
     * Filter sent as "type" with every list request; it is set by the constructor and by setType.
     */
    private int type;
    private Activity activity;
    private ArrayList<VideoItem> mItemList;


    /**
     * Affects only loads started after this call.
     */
    public void setType(int type) {
        this.type = type;
    }

    public GzListPresenter(FragmentActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void getList(View view, int page, int limit, int request_type) {
        // page and type are read at call time, so a type changed between pages yields pages under
        // different filters.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("page", page);
        params.put("type", type);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> param = new HashMap<>();
        param.put("parameter", parameter);
        HttpUtils.newsList(new SubscriberRes<AttListBean>(view) {
            @Override
            public void onSuccess(AttListBean bean) {
                // 0 calls addDatas for the first load, 1 calls refresh for pull-down and 2 calls
                // loadMore for pull-up. Other values leave the view untouched.
                switch (request_type) {
                    case 0://初始化数据
                        GzListPresenter.this.view.addDatas(bean.list, bean.count);
                        break;
                    case 1://下拉
                        GzListPresenter.this.view.refresh(bean.list, bean.count);

                        break;
                    case 2://上拉
                        GzListPresenter.this.view.loadMore(bean.list, bean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, param);


    }

    //取消关注
    public void newsChange(View view, String userid, int focus) {
        // userid goes out as memberIds and focus as type, both unchanged. The reply is passed to
        // the view's cancel.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("memberIds", userid);
        params.put("type", focus);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> requestbodymap = new HashMap<>();
        requestbodymap.put("parameter", parameter);
        HttpUtils.newsChange(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                GzListPresenter.this.view.cancel(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {

            }
        }, requestbodymap);

    }

    //取消点赞
    public void videoOperate(View view, String video_id, int type) {
        // video_id and type are sent as given. Only a successful reply reaches the view, through
        // like; errors stay with the base onError.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("videoId", video_id);
        params.put("type", type);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> requestbodymap = new HashMap<>();
        requestbodymap.put("parameter", parameter);
        HttpUtils.videoOperate(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                GzListPresenter.this.view.like(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {

            }
        }, requestbodymap);
    }
}
