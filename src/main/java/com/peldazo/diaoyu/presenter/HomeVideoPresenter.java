/*
 * Loads the home video feed page by page, choosing a location-based endpoint when coordinates are
 * set, and sends like and follow requests for the items. Latitude, longitude and city live in
 * fields set by their setters and read on each getList, so they persist across pages until
 * changed. A loading dialog wraps each list request. The like and follow calls report to the
 * view's like and focus methods together with the type they sent.
 */
package com.peldazo.diaoyu.presenter;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.factory.VideoItem;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.VideosView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeVideoPresenter extends ListPresenter<VideosView<VideoListBean.VideoList>> {
    private Activity activity;
    private ArrayList<VideoItem> mItemList;
    /**
     * Zero is read as no location. getList sends lat only when it is non-zero, and picks the
     * location endpoint only when both coordinates are non-zero.
     */
    private double lat;
    private double lng;

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    /**
     * Sent as "city" only when non-empty; it never decides which endpoint is used.
     */
    private String city;

    public void setCity(String city) {
        this.city = city;
    }

    public HomeVideoPresenter(FragmentActivity activity) {
        this.activity = activity;
    }


    @Override
    public void getList(View view, int page, int limit, int request_type) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("page", page);
        // Each optional field is checked on its own, so lat=30.5 with lng=0 still sends lat even
        // though the general list is requested.
        if (lat != 0)
            params.put("lat", lat);
        if (lng != 0)
            params.put("lng", lng);
        if (!TextUtils.isEmpty(city))
            params.put("city", city);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> param = new HashMap<>();
        param.put("parameter", parameter);
        // this.view reaches the presenter's view because the View argument shadows it. The dialog
        // is hidden again on success, error or completion of whichever request is made.
        this.view.showDyDialog();
        // with a location the city video list is requested, otherwise the general one
        if (lat != 0&&lng!=0)
            HttpUtils.cityVideoList(new SubscriberRes<VideoListBean>(view) {
                @Override
                public void onSuccess(VideoListBean bean) {
                    HomeVideoPresenter.this.view.hideDyDialog();
                    // Load kinds 0, 1 and 2 call addDatas, refresh and loadMore; any other value
                    // only hides the dialog.
                    switch (request_type) {
                        case 0://初始化数据
                            HomeVideoPresenter.this.view.addDatas(bean.list, bean.count);

                            break;
                        case 1://下拉
                            HomeVideoPresenter.this.view.refresh(bean.list, bean.count);
                            break;
                        case 2://上拉
                            HomeVideoPresenter.this.view.loadMore(bean.list, bean.count);
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    HomeVideoPresenter.this.view.hideDyDialog();
                }

                @Override
                public void completeDialog() {
                    HomeVideoPresenter.this.view.hideDyDialog();
                }
            }, param);
        else
            HttpUtils.videoList(new SubscriberRes<VideoListBean>(view) {
                // These callbacks mirror the location branch line for line, so a change to one
                // branch's handling must be copied to the other.
                @Override
                public void onSuccess(VideoListBean bean) {
                    HomeVideoPresenter.this.view.hideDyDialog();
                    switch (request_type) {
                        case 0://初始化数据
                            HomeVideoPresenter.this.view.addDatas(bean.list, bean.count);
                            break;
                        case 1://下拉
                            HomeVideoPresenter.this.view.refresh(bean.list, bean.count);

                            break;
                        case 2://上拉
                            HomeVideoPresenter.this.view.loadMore(bean.list, bean.count);
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    super.onError(e);
                    HomeVideoPresenter.this.view.hideDyDialog();
                }

                @Override
                public void completeDialog() {
                    HomeVideoPresenter.this.view.hideDyDialog();
                }
            }, param);
    }


    //点赞或取消点赞
    public void videoOperate(View view, String videolist, int type) {
        // Sends the video id and type, and passes that same type to like along with the reply, so
        // the view receives which operation the reply belongs to.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("videoId", videolist);
        params.put("type", type);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> requestbodymap = new HashMap<>();
        requestbodymap.put("parameter", parameter);
        HttpUtils.videoOperate(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                HomeVideoPresenter.this.view.like(bean,type);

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

    //加关注
    public void newsChange(View view, String userids, int type) {
        // Sends memberIds and type, then hands both the reply and that type to focus. Errors stay
        // with the base onError.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("memberIds", userids);
        params.put("type", type);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> requestbodymap = new HashMap<>();
        requestbodymap.put("parameter", parameter);
        HttpUtils.newsChange(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                HomeVideoPresenter.this.view.focus(bean,type);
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
