/*
 * Turns teenager mode off. A non-blank trimmed password is sent through TeenagerPresenter.teenager
 * with the value 8. On success, model posts RegEvent("teenager", "0") and closes the screen.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.RegEvent;
import com.peldazo.diaoyu.presenter.TeenagerPresenter;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeenagerPwdCloseActivity extends ToolBarColorActivity<TeenagerPresenter> implements EntityView<List<String>> {

    @Bind(R.id.et_pwd)
    EditText mEtPwd;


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
        return R.layout.activity_teenager_pwd_close;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public void model(List<String> model) {
        // Pairs with the RegEvent("teenager", "1") that TeenagerOpenActivity posts when opened
        // unlocked, so the two events carry opposite values under the same key.
        EventBus.getDefault().post(new RegEvent("teenager", "0"));
        finish();
    }

    @OnClick(R.id.ll_next)
    public void onViewClicked() {
        String pwd = mEtPwd.getText().toString().trim();
        // The password is trimmed first, so one made only of spaces is rejected before any
        // request.
        if (TextUtils.isEmpty(pwd)) {
            toast("密码不能为空");
            return;
        }

        presenter.teenager(rootView, pwd, 8, null, null);

    }
}
