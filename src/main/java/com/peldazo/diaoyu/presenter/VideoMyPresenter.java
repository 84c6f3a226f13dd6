/*
 * Loads one member's videos of one profile-tab type, page by page. memberId and type are fixed at
 * construction, and the viewer's id is read from BaseApp on each call. The four fields are
 * encrypted into the parameter value and posted to the userInfo endpoint. Replies go to addDatas,
 * refresh or loadMore by request_type, with bean.count as the total.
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
 * Pages of one member's videos of one kind (the type of the profile tab, e.g. 1 works, 3 likes),
 * as seen by the logged-in member.
 */
public class VideoMyPresenter extends ListPresenter<ArrayView<VideoListBean.VideoList>> {

    private String memberId;
    private int type;

    public VideoMyPresenter(String memberId, int type) {
        this.memberId = memberId;
        this.type = type;
    }

    /**
     * limit is not sent, so the server decides how many videos a page holds.
     */
    @Override
    public void getList(View view, int page, int limit, final int request_type) {
        // memberId is the member shown, memberIds the viewer, as in VideosInfoActivity.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", memberId);
        params.put("memberIds", BaseApp.getModel().getIds());
        params.put("page", page);
        params.put("type", type);
        Map<String, Object> param = new HashMap<>();
        param.put("parameter", GeneralUtil.encryptParams(params));
        HttpUtils.userInfo(new SubscriberRes<VideoListBean>(view) {
            @Override
            public void onSuccess(VideoListBean bean) {
                // Types other than 0, 1 and 2 are ignored, so the view gets no call for them.
                switch (request_type) {
                    case 0://初始化数据
                        VideoMyPresenter.this.view.addDatas(bean.list, bean.count);
                        break;
                    case 1://下拉
                        VideoMyPresenter.this.view.refresh(bean.list, bean.count);
                        break;
                    case 2://上拉
                        VideoMyPresenter.this.view.loadMore(bean.list, bean.count);
                        break;
                }
            }
        }, param);
    }
}
