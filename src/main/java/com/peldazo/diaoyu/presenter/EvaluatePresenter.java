/*
 * Sends an order review and single review-image uploads, and reports the results back through the
 * presenter's view. evaluate encrypts its fields into one "parameter" entry, then shows a toast
 * and closes the screen on success. uploadimage hands the returned RefundBean to the view.
 * listToString builds the comma-joined image string that evaluate sends.
 */
package com.peldazo.diaoyu.presenter;

import android.text.TextUtils;
import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.RefundBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.view.base.EntityView;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluatePresenter extends BasePresenter<EntityView<RefundBean>> {

    /**
     * content is left out when msg is null or empty. images must not be null, because listToString
     * calls size() on it before any request is made.
     */
    public void evaluate(View view, int type, String group_id, String msg, int grade, List<String> images) {
        Map<String, Object> params = new HashMap<>();
        params.put("type", type);
        params.put("orderId", group_id);
        if (!TextUtils.isEmpty(msg))
            params.put("content", msg);
        params.put("grade", grade);
        params.put("images", listToString(images, ','));
        String parameter = GeneralUtil.encryptParams(params);
        Map<String, Object> param = new HashMap<>();
        param.put("parameter", parameter);
        // The View argument shadows the inherited view field, so the callbacks reach the
        // presenter's view through EvaluatePresenter.this.
        HttpUtils.evaluate(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> bean) {
                EvaluatePresenter.this.view.toast("评价完成");
                EvaluatePresenter.this.view.finishActivity();
            }

            @Override
            public void completeDialog() {

            }
        }, param);
    }

    public void uploadimage(View view, String path) {
        Map params = new HashMap<>();
        if (path != null) {
            File file = new File(path);
            // The key splices a filename after the part name, so path /a/b.jpg gives the key
            // image"; filename="b.jpg. With a null path the map is sent empty.
            params.put("image\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        }
        HttpUtils.uploadimages(new SubscriberRes<RefundBean>(view) {
            @Override
            public void onSuccess(RefundBean bean) {
                EvaluatePresenter.this.view.model(bean);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                EvaluatePresenter.this.view.hideDyDialog();
            }

            @Override
            public void completeDialog() {

            }
        }, params);
    }

    /**
     * The separator is appended only between elements, so [x, y, z] gives "x,y,z" and an empty
     * list gives "". A null list throws NullPointerException at size().
     */
    public String listToString(List list, char separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append(list.get(i));
            } else {
                sb.append(list.get(i)).append(separator);
            }
        }

        return sb.toString();
    }
}
