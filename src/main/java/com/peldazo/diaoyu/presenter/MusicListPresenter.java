/*
 * Fetches paged music lists filtered by an optional search word and style, and fetches the list of
 * available styles, passing the results to a MusicView. getList reads word and styleId set
 * beforehand via setWord and setType, and includes each only when it is non-empty; with neither
 * set it requests an unfiltered page. styleList sends an empty map directly instead of an
 * encrypted "parameter" body.
 */
package com.peldazo.diaoyu.presenter;

import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.ListPresenter;
import com.peldazo.diaoyu.bean.MusicListBean;
import com.peldazo.diaoyu.bean.Musics;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.MusicView;

import java.util.HashMap;
import java.util.List;

public class MusicListPresenter extends ListPresenter<MusicView<MusicListBean.MusicList>> {
    /**
     * Search text; null or empty means no "word" key is sent.
     */
    private String word;

    public void setWord(String word) {
        this.word = word;
    }

    /**
     * Set through setType; null or empty leaves "styleId" out of the request.
     */
    private String styleId;

    public void setType(String styleId) {
        this.styleId = styleId;
    }

    @Override
    public void getList(View view, int pageIndex, int limit, int request_type) {
        HashMap<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(word)) {
            map.put("word", word);
        }
        if(!TextUtils.isEmpty(styleId)) {
            map.put("styleId", styleId);
        }
        map.put("page", pageIndex);
        String params = GeneralUtil.encryptParams(map);
        HashMap<String, Object> body = new HashMap<>();
        body.put("parameter", params);
        HttpUtils.musicList(new SubscriberRes<MusicListBean>(view) {
            @Override
            public void onSuccess(MusicListBean data) {
                switch (request_type) {
                    case 0:
                        MusicListPresenter.this.view.addDatas(data.list, data.count);
                        break;
                    case 1:
                        // Refresh passes data.count as the total, as modes 0 and 2
                        // do.
                        MusicListPresenter.this.view.refresh(data.list, data.count);
                        break;
                    case 2:
                        MusicListPresenter.this.view.loadMore(data.list, data.count);
                        break;
                }

            }

            @Override
            public void completeDialog() {
            }
        }, body);
    }

    /**
     * Sends an empty, unencrypted map; the returned Musics list goes to view.model.
     */
    public void styleList(View view) {
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.styleList(new SubscriberRes<List<Musics>>(view) {
            @Override
            public void onSuccess(List<Musics> data) {
                MusicListPresenter.this.view.model(data);
            }

            @Override
            public void completeDialog() {

            }
        }, map);
    }

}
