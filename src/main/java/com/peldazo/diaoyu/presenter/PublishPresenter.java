/*
 * Publishes a short video with its details and an optional cover image, and fetches an upload
 * token, reporting both to a PublishView. getToken sends an empty map and passes the Token to
 * successToken. uploadVideo builds an encrypted parameter map, wraps it and the cover file as
 * request bodies in one map, and sends them together. Both requests close the view's dialog in
 * completeDialog.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.amap.api.services.core.LatLonPoint;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.Token;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.PublishView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PublishPresenter extends BasePresenter<PublishView<List<String>>> {

    private Context context;

    public PublishPresenter(Context context) {
        super();
        this.context = context;
    }

    public void getToken(View view) {
        final Map<String, Object> map = new HashMap<>();
        HttpUtils.getToken(new SubscriberRes<Token>(view) {
            @Override
            public void completeDialog() {
                PublishPresenter.this.view.dismissDialog();
            }

            @Override
            public void onSuccess(Token token) {
                PublishPresenter.this.view.successToken(token);
            }
        }, map);
    }

    /**
     * 发布商品视频
     */
    public void uploadVideo(View view, String video_title, String video_path, String video_img, String musicId,String productId,int look_type,String city,String address,LatLonPoint ll) {
        // memberId, video_title, look_type and address are always sent, address even when null.
        // video_path, musicId and productId are sent only when non-empty, and lat and lng only
        // when a point is given. city is sent whenever it is non-null, so an empty city is still
        // sent.
        Map<String,Object>map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("video_title",video_title);
        if(!TextUtils.isEmpty(video_path)){
            map.put("video_path",video_path);
        }
        if(!TextUtils.isEmpty(musicId)){
            map.put("musicId",musicId);
        }
        if(!TextUtils.isEmpty(productId)){
            map.put("productId",productId);
        }
        map.put("look_type",look_type);

        map.put("address",address);

        if(ll != null){
            map.put("lat",ll.getLatitude());
            map.put("lng",ll.getLongitude());
        }

        if(city != null){
            map.put("city",city);
        }
        String app_str = GeneralUtil.encryptParams(map);
        Map params = new HashMap<>();
        // Unlike the plain-string "parameter" in the other requests, the encrypted string is
        // wrapped with ToolsUtils.getBody, so it goes as a body part beside the cover file.
        params.put("parameter", ToolsUtils.getBody(app_str));

        if (video_img != null) {
            File file = new File(video_img);
            // The key closes the part name and appends the file name. For example, a cover at
            // /x/c.jpg gives the key video_img"; filename="c.jpg. No cover entry is added when
            // video_img is null.
            params.put("video_img\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        }

        HttpUtils.uploadVideo(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> list) {
                PublishPresenter.this.view.success(list);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }

            @Override
            public void completeDialog() {
                PublishPresenter.this.view.dismissDialog();
            }
        }, params);
    }




}
