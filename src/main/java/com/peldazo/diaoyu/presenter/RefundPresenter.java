/*
 * Handles returns for an order: it fetches an existing refund's details, submits a refund request
 * and uploads a single image, reporting to an EntityView<RefundBean>. refundInfo and uploadimage
 * both hand a RefundBean to view.model, so the view receives refund details and upload replies
 * through the same method. A successful refund request instead shows a toast and closes the
 * activity.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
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

public class RefundPresenter extends BasePresenter<EntityView<RefundBean>> {
    private Context context;
    public RefundPresenter(Context context) {
        super();
        this.context = context;
    }
    //退货详情
    public void refundInfo(View view, String orderId) {
        Map<String, Object> map = new HashMap<>();
        map.put("orderId", orderId);
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.refundInfo(new SubscriberRes<RefundBean>(view) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(RefundBean bean) {
                RefundPresenter.this.view.model(bean);
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }, merchant);
    }

    //申请退货
    public void refund(final View view,int type,String orderId, String refund_reason, String refund_word,String refund_images,int refund_type,String refund_tel) {
        // type, orderId, refund_reason and refund_type are always sent. refund_word, refund_tel
        // and refund_images are left out when null or empty. refund_images is passed on unchanged
        // as one string.
        Map<String, Object> map = new HashMap<>();
        map.put("type",type);
        map.put("orderId", orderId);
        map.put("refund_reason",refund_reason);

        if(!TextUtils.isEmpty(refund_word)){
            map.put("refund_word",refund_word);
        }
        map.put("refund_type", refund_type);
        if(!TextUtils.isEmpty(refund_tel)){
            map.put("refund_tel", refund_tel);
        }
        if(!TextUtils.isEmpty(refund_images)){
            map.put("refund_images",refund_images);
        }
        String app_data = GeneralUtil.encryptParams(map);
        Map<String, Object> merchant = new HashMap<>();
        merchant.put("parameter", app_data);
        HttpUtils.refund(new SubscriberRes<List<String>>(view) {
            @Override
            public void completeDialog() {

            }

            @Override
            public void onSuccess(List<String> bean) {
                // The toast text is fixed and the server's reply list is not shown. finishActivity
                // then closes the screen.
                RefundPresenter.this.view.toast("申请退货成功");
                RefundPresenter.this.view.finishActivity();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
            }
        }, merchant);
    }

    public void uploadimage(View view,String image){
        // Holds request bodies keyed by part name. With a null image the map stays empty and the
        // request is still sent, with no file.
        Map params = new HashMap<>();

        if (image != null) {
            File file = new File(image);
            // The key ends the part name and appends the file name; for example, /d/p.png gives
            // image"; filename="p.png.
            params.put("image\"; filename=\"" + file.getName(), ToolsUtils.getBody(file));
        }
        // Loading is shown before sending and is hidden in onSuccess, completeDialog and onError
        // alike.
        this.view.showLoading();
        HttpUtils.uploadimages(new SubscriberRes<RefundBean>(view) {
            @Override
            public void onSuccess(RefundBean list) {
                RefundPresenter.this.view.hideLoading();
                RefundPresenter.this.view.model(list);
            }

            @Override
            public void completeDialog() {
                RefundPresenter.this.view.hideLoading();
            }

            @Override
            public void onError(Throwable t) {
                super.onError(t);
                RefundPresenter.this.view.hideLoading();
            }
        }, params);
    }
}
