/*
 * Shows a form for the current and new password and checks that both are present. It sends them to
 * PwdChangePresenter and, once the presenter reports success through model, shows a toast and
 * closes the host activity.
 */
package com.peldazo.diaoyu.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarFragment;
import com.peldazo.diaoyu.presenter.PwdChangePresenter;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

@SuppressLint("ValidFragment")
public class PwdFragment extends ToolBarFragment<PwdChangePresenter> implements EntityView<List<String>> {

    public static PwdFragment getInstance() {
        return new PwdFragment();
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_pwd;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    public PwdChangePresenter createPresenter() {
        return new PwdChangePresenter();
    }

    @Bind(R.id.et_pwd)
    EditText mEtPwd;
    @Bind(R.id.et_new_pwd)
    EditText mEtNewPwd;

    @OnClick(R.id.bt_ok)
    public void onViewClicked() {
        // Both values are trimmed before the emptiness checks, so an input of only spaces counts
        // as empty and no request is sent.
        String oldPwd = mEtPwd.getText().toString().trim();
        String newPwd = mEtNewPwd.getText().toString().trim();
        if (TextUtils.isEmpty(oldPwd)) {
            toast("原密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPwd)) {
            toast("新密码不能为空");
            return;
        }
        presenter.pwdChange(rootView, oldPwd, newPwd);
    }


    @Override
    public void model(List<String> vo) {
        toast("修改成功");
        finishActivity();
    }
}
