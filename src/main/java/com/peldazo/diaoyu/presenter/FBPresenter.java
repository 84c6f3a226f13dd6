/*
 * Sends a feedback message with an optional image for the current member and passes the server's
 * reply list to the view.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.base.EntityView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FBPresenter extends BasePresenter<EntityView<List<String>>> {

    private Context context;

    public FBPresenter(Context context) {
        this.context = context;
    }

    public void addIdea(View view, String image, String message) {
        Map<String, Object> params = new HashMap<>();
        // The member id comes from the app-wide model, and type is fixed at 3 for this request.
        params.put("memberId", BaseApp.getModel().getIds());
        params.put("content", message);
        params.put("type", 3);
        String parameter = GeneralUtil.encryptParams(params);
        Map requestbodymap = new HashMap<>();
        // Here the encrypted string is wrapped by ToolsUtils.getBody rather than put in as a plain
        // string, matching the body form of the file part added below.
        requestbodymap.put("parameter", ToolsUtils.getBody(parameter));
        // The file part is attached only for a non-empty path. Its key carries the file's name, so
        // /x/shot.png adds filename "shot.png".
        if (!TextUtils.isEmpty(image)) {
            File file = new File(image);
            requestbodymap.put("fileName\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        }
        HttpUtils.addIdea(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                FBPresenter.this.view.model(bean);
            }

            @Override
            public void completeDialog() {
                // Only completion dismisses the view's dialog; onSuccess itself does not touch it.
                FBPresenter.this.view.dismissDialog();
            }
        }, requestbodymap);


    }
}
