/*
 * Submits a product form to the server and hands the server's string list back to an EntityView.
 * newProduct puts the form fields into a map and encrypts the whole map into one "parameter"
 * value. It then shows the view's dialog and calls HttpUtils.newProduct. The subscriber hides the
 * dialog on success, completion and error alike, and passes the list to view.model on success.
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
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;
import java.util.List;

public class NewPresenter extends BasePresenter<EntityView<List<String>>> {
    private Context context;

    public NewPresenter(Context context) {
        this.context = context;
    }

    public void newProduct(View view,String name, String rule, String title, String details, String unit, String productId) {
        HashMap<String, Object> map = new HashMap<>();
        // storeId is read from the app-wide model's getIds() when the call is made, not cached by
        // this presenter.
        map.put("storeId", BaseApp.getModel().getIds());
        map.put("product_name", name);
        map.put("specs", rule);
        map.put("slide_image", title);
        map.put("detail_image", details);
        map.put("freight", unit);
        // productId is added only when TextUtils.isEmpty is false, so null and "" both leave the
        // key out of the request.
        if (!TextUtils.isEmpty(productId)) {
            map.put("productId", productId);
        }
        // Only the encrypted string is sent, under the single key "parameter"; the plain map
        // itself is not passed to HttpUtils.
        String parameter = GeneralUtil.encryptParams(map);
        HashMap<String, Object> parmas = new HashMap<>();
        parmas.put("parameter", parameter);
        this.view.showDyDialog();
        HttpUtils.newProduct(new SubscriberRes<List<String>>(view) {
            @Override
            public void onSuccess(List<String> o) {
                NewPresenter.this.view.hideDyDialog();
                NewPresenter.this.view.model(o);
            }

            @Override
            public void completeDialog() {
                NewPresenter.this.view.hideDyDialog();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                NewPresenter.this.view.hideDyDialog();
            }
        }, parmas);
    }
}
