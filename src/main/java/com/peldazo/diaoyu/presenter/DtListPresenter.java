/*
 * Backs a paged feed of posts plus follow and like actions on its items. getList sends the
 * logged-in id as memberIds, the constructor's ids as memberId, the page number and the current
 * type, then routes the AttListBean to refresh, loadMore or addDatas by request_type. newsChange
 * and videoOperate each encrypt their own parameters and pass the server's string list to cancel
 * or like. setType changes the type read by the next getList call, so a new feed type takes effect
 * only when a list request follows.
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

/**
 * 用来显示页面的
 */

public class DtListPresenter extends ListPresenter<GzView<AttListBean.AttList>> {

    private Activity activity;
    /**
     * Read on every getList call. newsChange and videoOperate take their own type argument instead
     * of this field.
     */
    private int type;
    private ArrayList<VideoItem> mItemList;
    /**
     * Member id fixed at construction and sent as memberId on every page request.
     */
    private String ids;

    public DtListPresenter(FragmentActivity activity, int type, String ids) {
        this.activity = activity;
        this.type = type;
        this.ids = ids;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public void getList(View dialog, int page, int size, final int request_type) {

        Map<String, Object> params = new HashMap<>();
        //关注参数 用户id	string
        params.put("memberIds", BaseApp.getModel().getIds());
        params.put("memberId", ids);
        //参数 页数	string
        params.put("page", page);
        //参数 参数类型	int
        params.put("type", type);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        HttpUtils.dtList(new SubscriberRes<AttListBean>(dialog) {
            @Override
            public void onSuccess(AttListBean bean) {
                // With request_type 1 the list is refreshed, with 2 a page is appended, and with 0
                // the result goes to addDatas. Any other value drops the result.
                switch (request_type) {
                    case 1:
                        DtListPresenter.this.view.refresh(bean.list, bean.count);
                        break;
                    case 2:
                        DtListPresenter.this.view.loadMore(bean.list, bean.count);
                        break;
                    case 0:
                        DtListPresenter.this.view.addDatas(bean.list, bean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        },bodyMap);

    }

    /**
     * 取消关注
     * @param view
     * @param memberIds
     */
    public void newsChange(View view, String memberIds, int type) {
        // The type argument shadows the field, so the value passed in is sent rather than the feed
        // type.
        Map<String, Object> params = new HashMap<>();
        //关注用户参数 参数用户id	string
        params.put("memberId", BaseApp.getModel().getIds());
        //参数 关注id	string
        params.put("memberIds", memberIds);
        //参数 类型	int
        params.put("type", type);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        // No dialog is shown, and the returned strings go straight to cancel.
        HttpUtils.newsChange(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> strings) {
                DtListPresenter.this.view.cancel(strings);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        },bodyMap);
    }

    /**
     * 点赞
     * @param view
     * @param videoId
     * @param type
     */
    public void videoOperate(View view, String videoId, int type) {
        // The like request uses the same member id, and type is sent as given with the post id
        // under videoId.
        Map<String, Object> params = new HashMap<>();
        //视频点赞操作参数 用户id	string
        params.put("memberId", BaseApp.getModel().getIds());
        //参数 动态id	string
        params.put("videoId", videoId);
        //参数 类型	int
        params.put("type", type);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        HttpUtils.videoOperate(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> strings) {
                // The server's string list goes to like; errors fall through to the subscriber's
                // default handling.
                DtListPresenter.this.view.like(strings);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }
        },bodyMap);
    }
}
