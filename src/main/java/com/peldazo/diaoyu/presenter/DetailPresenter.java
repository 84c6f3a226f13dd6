/*
 * Backs the product detail screen. detail loads one product for the current member, and addCollect
 * and delCollect add that product to the member's favourites or remove it. All three encrypt
 * memberId and productId into one parameter field, show the dialog before the request and hide it
 * on success, completion or error. detail passes the GoodDetailBean to model. Both favourite calls
 * pass the server's string list to the same collect method, so that callback alone does not say
 * which action finished.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.view.View;

import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.GoodDetailBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.DetailView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailPresenter extends BasePresenter<DetailView<GoodDetailBean>> {

    private Context context;

    public DetailPresenter(Context context) {
        this.context = context;
    }

    /**
     * 获取商品详情
     */
    public void detail(View view, String productId) {
        Map<String, Object> params = new HashMap<>();
        //商品页参数 用户id	string
        params.put("memberId", BaseApp.getModel().getIds());
        //参数 商品id	string
        params.put("productId", productId);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        this.view.showDyDialog();

        HttpUtils.detail(new SubscriberRes<GoodDetailBean>(view) {
            @Override
            public void onSuccess(GoodDetailBean detailBeen) {
                DetailPresenter.this.view.hideDyDialog();
                DetailPresenter.this.view.model(detailBeen);
            }

            @Override
            public void completeDialog() {
                DetailPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                // The base error handling runs before the dialog is hidden.
                super.onError(e);
                DetailPresenter.this.view.hideDyDialog();
            }
        },bodyMap);
    }

    /**
     * 添加收藏
     * @param view
     * @param productId
     */
    public void addCollect(View view, String productId) {
        // The parameters are the same as in delCollect; only the HttpUtils endpoint differs.
        Map<String, Object> params = new HashMap<>();
        //店铺添加收藏参数	用户id	string
        params.put("memberId", BaseApp.getModel().getIds());
        //参数 收藏id	string
        params.put("productId", productId);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        this.view.showDyDialog();

        HttpUtils.addCollect(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> detailBeen) {
                DetailPresenter.this.view.hideDyDialog();
                DetailPresenter.this.view.collect(detailBeen);
            }

            @Override
            public void completeDialog() {
                DetailPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DetailPresenter.this.view.hideDyDialog();
            }
        },bodyMap);
    }

    /**
     * 取消收藏
     * @param view
     * @param productId
     */
    public void delCollect(View view, String productId) {
        // Nothing here tracks whether the product is already a favourite, so a repeated tap sends
        // the same request again.
        Map<String, Object> params = new HashMap<>();
        //店铺取消收藏参数 用户id	string
        params.put("memberId", BaseApp.getModel().getIds());
        //参数 收藏id	string
        params.put("productId", productId);

        String encryptParams = GeneralUtil.encryptParams(params);

        Map<String, Object> bodyMap = new HashMap<>();
        bodyMap.put("parameter", encryptParams);

        this.view.showDyDialog();

        HttpUtils.delCollect(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> detailBeen) {
                DetailPresenter.this.view.hideDyDialog();
                DetailPresenter.this.view.collect(detailBeen);
            }

            @Override
            public void completeDialog() {
                DetailPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                DetailPresenter.this.view.hideDyDialog();
            }
        },bodyMap);
    }
}
