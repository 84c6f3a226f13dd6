/*
 * Lets the user set a teen-mode password. On tapping next, a non-empty trimmed password goes to
 * presenter.teenager with the value 7. The presenter's success callback model then opens
 * TeenagerOpenActivity with back set to false and closes this screen.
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

public class TeenagerPwdOpenActivity extends ToolBarColorActivity<TeenagerPresenter> implements EntityView<List<String>> {

    @Bind(R.id.et_pwd)
    EditText mEtPwd;

    @Override
    public TeenagerPresenter createPresenter() {
        return new TeenagerPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_teenager_pwd_open;
    }

    @Override
    public void model(List<String> model) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("back", false);
        startActivity(TeenagerOpenActivity.class, bundle);
        // finish follows startActivity, so this screen leaves the back stack and pressing back on
        // the next screen does not return here.
        finish();
    }

    @OnClick(R.id.ll_next)
    public void onViewClicked() {
        String pwd = mEtPwd.getText().toString().trim();
        // Input made only of whitespace counts as empty because of the trim above.
        if (TextUtils.isEmpty(pwd)){
            toast("密码不能为空");
            return;
        }
        presenter.teenager(rootView, pwd, 7, null,null);
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }
}
