/*
 * Sets the teenager-mode password. Both entries must be non-blank after trimming and equal, then
 * TeenagerPresenter.teenager is called with the value 6. On success, model toasts, opens
 * TeenagerOpenActivity with "back" set to false, and closes this screen.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.presenter.TeenagerPresenter;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

public class TeenagerPwdActivity extends ToolBarColorActivity<TeenagerPresenter> implements EntityView<List<String>> {

    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_pwd_new)
    EditText mEtPwdNew;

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
        return R.layout.activity_teenager_pwd;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public void model(List<String> model) {
        toast("密码设置成功");
        Bundle bundle = new Bundle();
        // With back set to false, the open screen keeps its back icon and posts the teenager-on
        // event.
        bundle.putBoolean("back", false);
        startActivity(TeenagerOpenActivity.class, bundle);
        finish();
    }

    @OnClick(R.id.ll_next)
    public void onViewClicked() {
        String pwd = mEtPwd.getText().toString().trim();
        String pwdNew = mEtPwdNew.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            toast("密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(pwdNew)) {
            toast("确认密码不能为空");
            return;
        }

        // Both values are compared after trimming, so "1234 " and "1234" count as the same
        // password.
        if (!pwd.equals(pwdNew)) {
            toast("两次密码不一致");
            return;
        }
        // The last two arguments are passed as null here, whereas the change screen passes the old
        // password in the fourth.
        presenter.teenager(rootView, pwd, 6, null, null);
    }
}
