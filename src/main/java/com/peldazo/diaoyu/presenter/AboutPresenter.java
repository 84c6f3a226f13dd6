/*
 * Fetches the about-page data and hands it to the attached view. about() starts the request
 * through HttpUtils with a SubscriberRes bound to the passed View. On success the AboutBean goes
 * to view.model, while completion and errors are only logged under TAG.
 */
package com.peldazo.diaoyu.presenter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.HashMap;

public class AboutPresenter extends BasePresenter<EntityView<AboutBean>> {

    private Context context;

    private String TAG = "AboutPresenter";

    public AboutPresenter(Context context) {
        this.context = context;
    }

    public void about(View v) {
        // Unlike the other presenters in this package, this empty map is passed straight through,
        // without being wrapped in an encrypted "parameter" entry.
        HashMap<String, Object> map = new HashMap<>();
        HttpUtils.about(new SubscriberRes<AboutBean>(v) {
            @Override
            public void onSuccess(AboutBean aboutBean) {
                view.model(aboutBean);
            }

            @Override
            public void completeDialog() {
                Log.e(TAG, "completeDialog: ");
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                Log.e(TAG, "onError: " + e.getMessage());
            }
        }, map);
    }

}
