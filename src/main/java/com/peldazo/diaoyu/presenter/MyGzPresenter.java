/*
 * Lists members related to a given member by a relation type, and sends two actions: a member
 * relation change and a video operation. getList combines the type and memberId given to the
 * constructor with the current user's id from BaseApp; type can be changed later with setType. It
 * shows the dialog before the request and hides it on success, completion or error. newsChange and
 * videoOperate take their target id and type per call, show no dialog, and pass the returned
 * string list to view.cancel and view.like respectively.
 */
package com.peldazo.diaoyu.presenter;

import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.AtListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.GzView;

import java.util.HashMap;
import java.util.List;

public class MyGzPresenter extends ListPresenter<GzView<AtListBean.AtList>> {

    /**
     * Sent as "type" by getList only; newsChange and videoOperate use their own type argument.
     */
    private int type;
    /**
     * The member whose list is shown, which can differ from the logged-in user.
     */
    private String memberId;//用户id

    public void setType(int type) {
        this.type = type;
    }

    public MyGzPresenter(int type, String memberId) {
        this.type = type;
        this.memberId = memberId;

    }

    @Override
    public void getList(View view, int pageIndex, int limit, int request_type) {
        HashMap<String, Object> map = new HashMap<>();
        // Here "memberId" is the viewed member and "memberIds" the logged-in user; newsChange
        // assigns these two keys the other way round.
        map.put("memberId", memberId);// 用户id
        map.put("memberIds", BaseApp.getModel().getIds());// 用户id
        map.put("page", pageIndex);
        map.put("type", type);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        // Hidden again in each of the three callbacks below.
        this.view.showDyDialog();
        HttpUtils.memberList(new SubscriberRes<AtListBean>(view) {
            @Override
            public void onSuccess(AtListBean data) {
                MyGzPresenter.this.view.hideDyDialog();
                // 0 goes to addDatas, 1 to refresh and 2 to loadMore; any other value only hides
                // the dialog.
                switch (request_type) {
                    case 0:
                        MyGzPresenter.this.view.addDatas(data.list, data.count);
                        break;
                    case 1:
                        MyGzPresenter.this.view.refresh(data.list, data.count);
                        break;
                    case 2:
                        MyGzPresenter.this.view.loadMore(data.list, data.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {
                MyGzPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                MyGzPresenter.this.view.hideDyDialog();
            }
        }, body);

    }
    

    /**
     * Sends the current user as memberId, the target member as memberIds and the given type; the
     * returned list goes to view.cancel.
     */
    public void newsChange(View view, String id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        map.put("memberIds", id);// 用户id
        map.put("type", type);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.newsChange(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> data) {
                MyGzPresenter.this.view.cancel(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {
            }
        }, body);
    }


    /**
     * Sends the current user, the video id and the operation type; the returned list goes to
     * view.like.
     */
    public void videoOperate(View view, String id, int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());// 用户id
        map.put("videoId", id);// 视频id
        map.put("type", type);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.videoOperate(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> data) {
                MyGzPresenter.this.view.like(data);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void completeDialog() {
            }
        }, body);
    }
}
