/*
 * Sends identity and certification applications and fetches a token. getToken posts an empty map
 * and returns the Token to view.successToken together with the caller's code. uploadVideo, real
 * and shopApply each wrap their fields plus the BaseApp member id into one encrypted "parameter"
 * string. Those three show the loading dialog first and hide it in the success, completion and
 * error callbacks. uploadVideo hands its result to view.success, while real and shopApply toast
 * and close the screen.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.Token;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.Cast1View;

import java.util.HashMap;
import java.util.List;

public class CastPresenter extends BasePresenter<Cast1View<List<String>>> {

    private Context context;

    public CastPresenter(Context context) {
        this.context = context;
    }


    /**
     * code is not sent; it is passed back unchanged beside the token, which lets the view match
     * the token to the request that asked for it.
     */
    public void getToken(View v, int code) {
        // Sent as is, not wrapped in an encrypted "parameter" entry like the other requests in
        // this class.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.getToken(new SubscriberRes<Token>(v) {
            @Override
            public void onSuccess(Token objectBaseEntity) {
                view.successToken(objectBaseEntity, code);
            }

            @Override
            public void completeDialog() {
            }
        }, map);
    }


    /**
     * Sends the identity fields of real plus skill, skill_intro and video_path through
     * HttpUtils.apply. Key names such as card_frond reach the server exactly as spelled, so
     * renaming a key changes the request.
     */
    public void uploadVideo(View v, String card, String trueName, String card_frond, String card_head,
                            String card_reverse, String skill, String skill_intro, String video_path) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("card", card);
        map.put("trueName", trueName);
        map.put("card_frond", card_frond);
        map.put("card_head", card_head);
        map.put("card_reverse", card_reverse);
        map.put("skill", skill);
        map.put("skill_intro", skill_intro);
        map.put("video_path", video_path);
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        // Each of the three callbacks below hides this dialog; onError lets the base handler run
        // before hiding it.
        view.showDyDialog();
        HttpUtils.apply(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> objectBaseEntity) {
                view.hideDyDialog();
                view.success(objectBaseEntity);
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
        }, pa);

    }


    /**
     * Identity-only variant: sends the same card fields as uploadVideo, without skill, skill_intro
     * or video_path.
     */
    public void real(View v, String card, String trueName, String card_frond, String card_head,
                     String card_reverse) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("card", card);
        map.put("trueName", trueName);
        map.put("card_frond", card_frond);
        map.put("card_head", card_head);
        map.put("card_reverse", card_reverse);
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        view.showDyDialog();
        HttpUtils.real(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> objectBaseEntity) {
                view.hideDyDialog();
                // Success does not read the returned list; it only toasts and finishes the
                // activity.
                view.toast("实名认证申请成功，审核通过后将发放收益");
                view.finishActivity();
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
        }, pa);

    }



    /**
     * Shop variant: sends card_zhizhao where the other two send card_head, and adds area and
     * styleId.
     */
    public void shopApply(View v, String card, String trueName, String card_frond, String card_zhizhao,
                     String card_reverse, String area, String styleId) {

        HashMap<String, Object> map = new HashMap<>();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("card", card);
        map.put("trueName", trueName);
        map.put("area", area);
        map.put("styleId", styleId);
        map.put("card_frond", card_frond);
        map.put("card_zhizhao", card_zhizhao);
        map.put("card_reverse", card_reverse);
        String request = GeneralUtil.encryptParams(map);
        HashMap<String, Object> pa = new HashMap<>();
        pa.put("parameter", request);
        view.showDyDialog();
        // Uses the same dialog handling as the other two submissions; the returned list is ignored
        // and the screen closes.
        HttpUtils.shopApply(new SubscriberRes<List<String>>(v) {
            @Override
            public void onSuccess(List<String> objectBaseEntity) {

                view.hideDyDialog();
                view.toast("商家认证已提交，请等待审核");
                view.finishActivity();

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
        }, pa);

    }
}
