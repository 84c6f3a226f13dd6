/*
 * Screen shown while teenager mode is on, offering change-password, close and forgot-password
 * actions. It registers on the default EventBus when its views are set up, finishes when a
 * FinishBean carrying "finish" arrives, and unregisters in onDestroy. The "back" extra chooses
 * between the locked mode described on mBack and, when false, posting RegEvent("teenager", "1") on
 * arrival.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.FinishBean;
import com.peldazo.diaoyu.bean.RegEvent;
import com.peldazo.diaoyu.presenter.TeenagerPresenter;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class TeenagerOpenActivity extends ToolBarColorActivity<TeenagerPresenter> implements EntityView<List<String>> {

    private boolean mBack;// 为true时隐藏返回按钮并拦截返回键

    @Bind(R.id.iv_back)
    ImageView mIvBack;

    @Override
    public TeenagerPresenter createPresenter() {
        return new TeenagerPresenter(getContext());
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_teenager_open;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        Bundle bundle = getIntent().getExtras();
        // Registration happens before the post below, so FinishBean events can reach event from
        // then on. The isRegistered check in onDestroy pairs with it.
        EventBus.getDefault().register(this);
        mBack = bundle.getBoolean("back");
        if (mBack) {
            mIvBack.setVisibility(View.GONE);
        } else {
            EventBus.getDefault().post(new RegEvent("teenager", "1"));
        }
    }

    @Subscribe
    public void event(FinishBean bean) {
        // Only the exact message "finish" closes the screen. Any other message is ignored.
        if (bean.getMsg().equals("finish")) {
            finish();
        }
    }

    @Override
    public void model(List<String> model) {

    }

    @OnClick({R.id.btn_change, R.id.btn_close, R.id.btn_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change://修改密码
                startActivity(TeenagerPwdChangeActivity.class);
                break;
            case R.id.btn_close://关闭
                startActivity(TeenagerPwdCloseActivity.class);
                // Only the close action also finishes this screen. Change and forgot leave it on
                // the back stack beneath the new screen.
                finish();
                break;
            case R.id.btn_forget://忘记密码
                startActivity(TeenagerPwdForgetActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mBack) {
            // Returning false without calling super keeps the activity open when the back key is
            // pressed in locked mode.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


}
