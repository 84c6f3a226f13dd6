/*
 * Handles starting a live room and the lookups around it: the member profile, the list of room
 * styles and the info for one room. startLive builds a multipart body in which the encrypted
 * parameters and an optional image file are each wrapped by ToolsUtils.getBody. The other calls
 * send the plain encrypted string under "parameter", or, for roomStyle, an empty map. Replies go
 * to the matching StartView callbacks, and roomStyle alone drives a progress dialog.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.RoomInfoBean;
import com.peldazo.diaoyu.bean.StartBean;
import com.peldazo.diaoyu.bean.StyleListBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.StartView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StartPresenter extends BasePresenter<StartView<StartBean>> {

    private Context context;

    public StartPresenter(Context context){
        this.context = context;
    }

    /**
     * 创建房间
     */
    public void startLive(View v,String roomId,String type,String name, String city,String styleId,String fileId,String filePath2){
        Map<String,Object> param = new HashMap<>();
        param.put("roomId",roomId);
        param.put("type",type);
        param.put("name", name);
        if(!TextUtils.isEmpty(city)) {
            param.put("city", city);
        }
        param.put("styleId",styleId);
        // A cover is given either as an already uploaded id or as a local path. When filePath2 is
        // null, fileId goes in as image_path; otherwise the file itself is attached below and no
        // image_path is sent.
        if(filePath2==null){
            param.put("image_path",fileId);
        }
        String bodys = GeneralUtil.encryptParams(param);
        // A raw Map, because its values are request bodies from ToolsUtils.getBody rather than
        // plain strings.
        Map body = new HashMap<>();
        body.put("parameter", ToolsUtils.getBody(bodys));

        if(filePath2!=null){
            File file2 = new File(filePath2);
            // The key closes the part name and appends a filename attribute, so when it is used as
            // a multipart part name the part is "file" and carries the local file's name.
            body.put("file\"; filename=\"" + file2.getName(), ToolsUtils.getBody(file2));
        }
        HttpUtils.startLive(new SubscriberRes<StartBean>(v) {
            @Override
            public void onSuccess(StartBean startBean) {
                view.success(startBean);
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
     * 我的
     */
    public void my(View v){
        // Fetches the current member's profile by the id in BaseApp's model and passes it to
        // view.model.
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.my(new SubscriberRes<MyBean>(v) {
            @Override
            public void onSuccess(MyBean bean) {
                view.model(bean);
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
     * 房间风格列表
     */
    public void roomStyle(View v){
        // The dialog is shown before the request and hidden again on success, completion and
        // error, so it does not stay up on any of these paths.
        view.showDyDialog();
        Map<String,Object> param = new HashMap<>();

        HttpUtils.roomStyle(new SubscriberRes<List<StyleListBean>>(v) {
            @Override
            public void onSuccess(List<StyleListBean> bean) {
                view.hideDyDialog();
                view.styleList(bean);
            }

            @Override
            public void completeDialog() {
                view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                view.hideDyDialog();
            }
        }, param);
    }

    /**
     * 房间信息
     */
    public void roomInfo(View v,String roomId){
        // Sends both member id and room id, and passes the room details to view.roomInfo.
        Map<String,Object> param = new HashMap<>();
        param.put("memberId", BaseApp.getModel().getIds());
        param.put("roomId",roomId);
        String bodys = GeneralUtil.encryptParams(param);
        Map<String,Object> body = new HashMap<>();
        body.put("parameter", bodys);

        HttpUtils.roomInfo(new SubscriberRes<RoomInfoBean>(v) {
            @Override
            public void onSuccess(RoomInfoBean bean) {
                view.roomInfo(bean);
            }

            @Override
            public void completeDialog() {

            }
        }, body);
    }
}
