/*
 * Bottom sheet for choosing how to start a PK. A tap on either mode row posts a plain string on
 * the default EventBus for whichever subscriber listens.
 */
package com.peldazo.diaoyu.widget;

import android.app.Activity;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.lxj.xpopup.core.BottomPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择 PK 方式：随机匹配或邀请好友，结果以 "random" / "friend" 发给推流页。
 */
public class PkModePop extends BottomPopupView implements View.OnClickListener {

    public PkModePop(Activity activity) {
        super(activity);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pk_mode;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_random).setOnClickListener(this);
        findViewById(R.id.tv_friend).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Dismissing happens before the id check, so cancel, or any other view, just closes the
        // sheet without posting anything.
        dismiss();
        if (v.getId() == R.id.tv_random) {
            EventBus.getDefault().post("random");
        } else if (v.getId() == R.id.tv_friend) {
            EventBus.getDefault().post("friend");
        }
    }
}
