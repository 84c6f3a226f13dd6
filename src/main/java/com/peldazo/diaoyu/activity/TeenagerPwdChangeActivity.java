/*
 * Changes the teenager-mode password. The old, new and confirmation entries are trimmed, each must
 * be non-empty, and the new two must match. Only then is TeenagerPresenter.teenager called with
 * the value 9, the new password and the old one. Success toasts and closes the screen, while the
 * back icon simply closes it.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.presenter.TeenagerPresenter;
import com.peldazo.diaoyu.utils.TextUtil;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

public class TeenagerPwdChangeActivity extends ToolBarColorActivity<TeenagerPresenter> implements EntityView<List<String>> {

    @Bind(R.id.et_pwd_old)
    EditText mEtPwdOld;
    @Bind(R.id.et_pwd_new)
    EditText mEtPwdNew;
    @Bind(R.id.et_pwd_confirm)
    EditText mEtPwdConfirm;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    private String mPhone;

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
        return R.layout.activity_teenager_pwd_change;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public void model(List<String> model) {
        toast("修改成功");
        finish();
    }

    @OnClick({R.id.ll_next, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_next://提交修改
                String oldPwd = mEtPwdOld.getText().toString().trim();
                String newPwd = mEtPwdNew.getText().toString().trim();
                String confirmPwd = mEtPwdConfirm.getText().toString().trim();
                // Each empty field is passed to TextUtil.checkNull with its own message and stops
                // the submit. So only the first empty field, in old, new, confirm order, is
                // reported.
                if (oldPwd.isEmpty()) {
                    TextUtil.checkNull(getContext(), oldPwd, "旧密码不能为空");
                    return;
                }
                if (newPwd.isEmpty()) {
                    TextUtil.checkNull(getContext(), newPwd, "新密码不能为空");
                    return;
                }
                if (confirmPwd.isEmpty()) {
                    TextUtil.checkNull(getContext(), confirmPwd, "确认密码不能为空");
                    return;
                }
                // Only the new and confirmation entries are compared here. The old password is
                // sent on without being compared.
                if (!newPwd.equals(confirmPwd)) {
                    toast("新密码两次输入不一直");
                    return;
                }
                // The argument order differs from the set screen: the new password goes second and
                // the old password fourth.
                presenter.teenager(rootView, newPwd, 9, oldPwd, null);
                break;
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
