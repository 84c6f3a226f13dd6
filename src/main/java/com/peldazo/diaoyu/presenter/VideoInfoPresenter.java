/*
 * Every request for one video's screen goes through body, which encrypts the field map into a
 * single parameter value, and carries the logged-in member's id read from BaseApp at call time.
 * videoOperate and videoPermission share operate, so both reply through view.like with the type
 * that was sent; newsChange replies through view.focus with its type. Only videoInfo shows a
 * loading dialog, hidden on success, on completion or on error.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.VideoInfoView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One video's screen: load it, act on it (videoOperate types: 1 like, 2 unlike, 4 forward, 6/7
 * collect/uncollect, 13 delete, 14 visibility) and follow its author. Each reply goes back with
 * the type that was sent.
 */
public class VideoInfoPresenter extends BasePresenter<VideoInfoView<VideoListBean.VideoList>> {

    public void videoInfo(View view, String videoId) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("videoId", videoId);
        this.view.showDyDialog();
        // The reply decodes straight into a single VideoList, not a paged VideoListBean.
        HttpUtils.videoInfo(new SubscriberRes<VideoListBean.VideoList>(view) {
            @Override
            public void onSuccess(VideoListBean.VideoList video) {
                VideoInfoPresenter.this.view.hideDyDialog();
                VideoInfoPresenter.this.view.model(video);
            }

            @Override
            public void completeDialog() {
                VideoInfoPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                VideoInfoPresenter.this.view.hideDyDialog();
                super.onError(e);
            }
        }, body(params));
    }

    public void videoOperate(View view, String videoId, final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("videoId", videoId);
        params.put("type", type);
        // type is sent to the server and also handed back with the reply, so one view callback can
        // tell a like from a collect or a delete.
        operate(view, params, type);
    }

    /**
     * Who may see the video: 1 everyone, 2 friends, 3 only me (type 14).
     */
    public void videoPermission(View view, int permission, String videoId, int type) {
        // Uses the same endpoint as videoOperate, with an extra permission field.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("videoId", videoId);
        params.put("type", type);
        params.put("permission", permission);
        operate(view, params, type);
    }

    /**
     * memberId is the viewer and memberIds the author; type is echoed back to view.focus.
     */
    public void newsChange(View view, String memberIds, final int type) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("memberIds", memberIds);
        params.put("type", type);
        HttpUtils.newsChange(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> strings) {
                VideoInfoPresenter.this.view.focus(strings, type);
            }
        }, body(params));
    }

    /**
     * The reply list is passed on unchanged, and reading it is left to the view.
     */
    private void operate(View view, Map<String, Object> params, final int type) {
        HttpUtils.videoOperate(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> strings) {
                VideoInfoPresenter.this.view.like(strings, type);
            }
        }, body(params));
    }

    /**
     * Static and stateless: each call makes a new outer map, so requests never share a body.
     */
    private static Map<String, Object> body(Map<String, Object> params) {
        Map<String, Object> body = new HashMap<>();
        body.put("parameter", GeneralUtil.encryptParams(params));
        return body;
    }
}
