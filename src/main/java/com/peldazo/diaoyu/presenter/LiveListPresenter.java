/*
 * Builds encrypted request bodies for three requests: the room list, one room's details and the
 * current member's profile. Each is sent through HttpUtils, and the parsed result goes to the
 * attached RoomInfoView. Every request puts its fields into a map, encrypts it with
 * GeneralUtil.encryptParams and wraps the resulting string under the single key "parameter".
 * getList reads the styleId set beforehand through setStyleId and routes each page to model,
 * refresh or more by request_type. It also opens the view's dialog, and closes it together with
 * the pull-to-refresh indicator on success, completion or error.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.LiveListBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.RoomInfoBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.RoomInfoView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

/**
 * @function 直播列表
 */
public class LiveListPresenter extends BasePresenter<RoomInfoView<LiveListBean>> {

    /**
     * 0 means no style filter; any other value is sent as "styleId" by every later getList call
     * until it is changed.
     */
    private int styleId = 0;

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    /**
     * pageIndex is sent as "page". refresh_layout may be null, in which case only the dialog is
     * closed. request_type 0 delivers to model, 1 to refresh and 2 to more; any other value still
     * closes the dialog and indicator but delivers nothing.
     */
    public void getList(View view, int pageIndex, SmartRefreshLayout refresh_layout, int request_type) {
        HashMap<String, Object> map = new HashMap<>();
        if (styleId != 0) {
            map.put("styleId", styleId);
        }
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        map.put("page", pageIndex);
        // The server receives only this encrypted string, wrapped below as "parameter", never the
        // plain map.
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        // Shown before the request so that each callback below has a dialog to hide.
        this.view.showDyDialog();
        HttpUtils.roomList(new SubscriberRes<LiveListBean>(view) {
            @Override
            public void onSuccess(LiveListBean data) {
                LiveListPresenter.this.view.hideDyDialog();
                if(refresh_layout!=null) {
                    refresh_layout.finishRefresh();
                }
                // For example, a load-more scroll passing request_type 2 hands the page to
                // more(data) so the view can append it.
                switch (request_type) {
                    case 0:
                        LiveListPresenter.this.view.model(data);
                        break;
                    case 1:
                        LiveListPresenter.this.view.refresh(data);
                        break;
                    case 2:
                        LiveListPresenter.this.view.more(data);
                        break;
                }
            }

            // completeDialog is a SubscriberRes hook; this override repeats the cleanup so the
            // indicator and dialog also close on this path.
            @Override
            public void completeDialog() {
                if(refresh_layout!=null) {
                    refresh_layout.finishRefresh();
                }
                LiveListPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs first, then the UI cleanup.
                super.onError(e);
                if(refresh_layout!=null) {
                    refresh_layout.finishRefresh();
                }
                LiveListPresenter.this.view.hideDyDialog();
            }
        }, body);

    }

    /**
     * Sends memberId and roomId and hands the RoomInfoBean to view.success; no dialog is shown and
     * completeDialog is left empty.
     */
    public void roomInfo(View view,String roomId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        map.put("roomId", roomId);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.roomInfo(new SubscriberRes<RoomInfoBean>(view) {
            @Override
            public void onSuccess(RoomInfoBean data) {
                LiveListPresenter.this.view.success(data);
            }

            @Override
            public void completeDialog() {

            }
        }, body);
    }


    /**
     * Fetches the current member's profile for view.myInfo; on error it calls hideDyDialog before
     * the base error handling.
     */
    public void my(View view) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.my(new SubscriberRes<MyBean>(view) {
            @Override
            public void onSuccess(MyBean data) {
                LiveListPresenter.this.view.myInfo(data);
            }

            @Override
            public void completeDialog() {

            }

            @Override
            public void onError(Throwable e) {
                LiveListPresenter.this.view.hideDyDialog();
                super.onError(e);

            }
        }, body);
    }

}
