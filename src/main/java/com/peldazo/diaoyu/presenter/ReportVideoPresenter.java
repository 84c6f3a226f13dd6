/*
 * Reports a video for the signed-in member, sending the reason, optional text and any number of
 * images in one map of parts. The encrypted field map is wrapped as a body under "parameter", and
 * each image file becomes its own indexed part. The reply list goes to the EntityView's model.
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

public class ReportVideoPresenter extends BasePresenter<EntityView<List<String>>> {
    private Context context;

    public ReportVideoPresenter(Context context) {
        this.context = context;
    }

    public void reportVideo(final View view, String video_id,String reason,String content,List<String> images) {
        Map<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("video_id", video_id);
        map.put("reason", reason);
        // content is sent only when non-empty. memberId comes from BaseApp's model, and type is
        // the same fixed value on every report.
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        map.put("type",15);

        String app_data = GeneralUtil.encryptParams(map);
        Map params = new HashMap<>();
        params.put("parameter", ToolsUtils.getBody(app_data));
        if (images != null && !images.isEmpty()) {
            for (int i = 0; i < images.size(); i++) {
                File file = new File(images.get(i));
                // The keys are indexed, so files with the same name don't overwrite each other:
                // /a/x.jpg and /b/x.jpg give image0"; filename="x.jpg and image1";
                // filename="x.jpg. A null or empty list adds no image parts.
                params.put("image" + i + "\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
            }
        }
        HttpUtils.reportVideo(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> dataBean) {
              ReportVideoPresenter.this.view.model(dataBean);
            }

            @Override
            public void completeDialog() {

            }
        }, params);
    }


}
