/*
 * Builds encrypted requests for a member search list and for two item actions, and hands each
 * server reply to the attached view. getList pages through results for the current search word,
 * and sends nothing while that word is empty. Every request puts the member id from BaseApp's
 * model and the call's own fields into a map. GeneralUtil encrypts the map, and the result goes
 * out as the single "parameter" entry of the body. Success callbacks call the view, and the
 * dialog-complete hooks do nothing.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.SearchListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.GzView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses the refresh, loadMore and addDatas list callbacks for search pages, and cancel and like for
 * the two actions.
 */
public class SearchListPresenter extends ListPresenter<GzView<SearchListBean.SearchList>> {

    private Context context;
    /**
     * Search term shared across page requests; getList reads it at call time, so a setWord call
     * affects only later pages.
     */
    private String word;

    public SearchListPresenter(Context context, String word){
        this.context = context;
        this.word = word;
    }

    /**
     * Replacing the word sends no request by itself, so the caller must call getList again to show
     * new results.
     */
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public void getList(View v,int page, int pageSize, final int request_type) {
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        param.put("page",page);
        // With an empty or null word the method returns without calling the view, so the list
        // keeps whatever it showed before.
        if(!TextUtils.isEmpty(word)){
            param.put("word",word);
            // The plain map is encrypted into one string and wrapped under "parameter", the same
            // body shape every presenter here uses.
            String bodys = GeneralUtil.encryptParams(param);
            Map<String,Object> body = new HashMap<>();
            body.put("parameter", bodys);

            HttpUtils.userSearch(new SubscriberRes<SearchListBean>(v) {
                @Override
                public void onSuccess(SearchListBean bean) {
                    // 1 means refresh, 2 load more and 0 first fill; any other value drops the
                    // result. All three pass the server's count.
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

    }

    /**
     * 关注
     */
    public void newsChange(View v,String memberIds,int type){
        // Sends memberIds with an action type and passes the returned strings to view.cancel; the
        // type value is forwarded as given.
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        param.put("memberIds",memberIds);
        param.put("type", type);
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.newsChange(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> strings) {
                view.cancel(strings);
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
     * 点赞
     */
    public void videoOperate(View v,String videoId,int type){
        // Same body shape as newsChange, keyed by videoId, and the server's strings go to
        // view.like.
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        param.put("videoId",videoId);
        param.put("type", type);
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.videoOperate(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> strings) {
                view.like(strings);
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
