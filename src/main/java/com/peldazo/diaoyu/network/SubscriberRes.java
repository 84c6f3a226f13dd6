/*
 * Turns each BaseEntityRes emission into callbacks: a 200 code hands data to the subclass's
 * onSuccess, while any other code or a stream error logs the message and toasts it through
 * rootView's context after calling the completeDialog hook.
 */
package com.peldazo.diaoyu.network;

import android.util.Log;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.ToolsUtils;

import rx.Subscriber;

public abstract class SubscriberRes<T> extends Subscriber<BaseEntityRes<T>> {

    protected View rootView;//为了获取context分类（fragment与activity
    /**
     * Refreshed from the response just before onSuccess, so subclasses can read the total there;
     * it keeps its old value on failure.
     */
    protected int recordCount = 0;

    public SubscriberRes(View rootView) {
        this.rootView = rootView;
    }

    public abstract void onSuccess(T model);

    public void onCompleted() {
    }

    @Override
    public void onNext(BaseEntityRes<T> baseResBeanList) {
        if (baseResBeanList.code == 200) {
            recordCount = baseResBeanList.recordCount;
            onSuccess(baseResBeanList.data);
        } else {
            completeDialog();
            Log.e("%","%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
            Log.e("%",baseResBeanList.message);
            Log.e("%","%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
            // This one server message is logged but not toasted.
            if (!baseResBeanList.message.equals("未获得用户ID!"))
                ToolsUtils.toast(rootView.getContext(),baseResBeanList.message);
        }
    }

    @Override
    public void onError(Throwable e) {
        completeDialog();
        // Falls back to the text "null" when there is no exception message.
        String err=e!=null&&e.getMessage()!=null?e.getMessage():"null";
        Log.e("%","%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
        Log.e("%",err);
        Log.e("%","%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%");
        ToolsUtils.toast(rootView.getContext(),rootView.getContext().getString(R.string.network_error,err));
    }

    public void completeDialog() {
    }
}
