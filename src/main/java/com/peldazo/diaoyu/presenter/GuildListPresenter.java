/*
 * Searches guilds by a keyword and lets the member join one, reporting results to an EnterView.
 * getList needs a non-empty word, set in the constructor or through setWord, and routes each page
 * by load kind. addGuild sends the join request and passes the reply to enter.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.GuildListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.EnterView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GuildListPresenter extends ListPresenter<EnterView<GuildListBean.GuildList>> {
    /**
     * Search keyword read by every getList call until setWord replaces it.
     */
    private String word;
    private Context context;

    public GuildListPresenter(Context context, String word) {
        this.context = context;
        this.word = word;
    }

    /**
     * Takes effect on the next getList call; requests already sent keep the old word.
     */
    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public void getList(View view, int page, int limit, int request_type) {
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("page", page);
        // With a null or empty word the method returns before building any request, so the view
        // gets no callback at all for that load.
        if (!TextUtils.isEmpty(word))
            params.put("word", word);
        else
            return;
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> param = new HashMap<>();
        param.put("parameter", parameter);
        HttpUtils.guildList(new SubscriberRes<GuildListBean>(view) {
            @Override
            public void onSuccess(GuildListBean bean) {
                // Load kinds 0, 1 and 2 map to addDatas, refresh and loadMore; other values are
                // ignored.
                switch (request_type) {
                    case 0://初始化数据
                        GuildListPresenter.this.view.addDatas(bean.list, bean.count);
                        break;
                    case 1://下拉
                        GuildListPresenter.this.view.refresh(bean.list, bean.count);

                        break;
                    case 2://上拉
                        GuildListPresenter.this.view.loadMore(bean.list, bean.count);
                        break;
                }
            }

            @Override
            public void completeDialog() {

            }
        }, param);

    }


    //加入钓组
    public void addGuild(View view, String guildId, int type) {
        // guildId and type are sent with the member id. type is passed through unchanged, so its
        // meaning is set by the caller.
        Map<String, Object> params = new HashMap<>();
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("guildId", guildId);
        params.put("type", type);
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> requestbodymap = new HashMap<>();
        requestbodymap.put("parameter", parameter);
        HttpUtils.addGuild(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                // The reply list is handed to enter. Errors only go through the base handling in
                // onError.
                GuildListPresenter.this.view.enter(bean);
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
