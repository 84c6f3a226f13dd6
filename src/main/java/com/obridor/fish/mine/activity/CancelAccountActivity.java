/*
 * Works in two steps: the 确定 button of a confirmation dialog sends the request, and onSuc, on the
 * matching code, clears the local login and leaves for the main screen.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.main.activity.MainActivity;

/**
 * Deletes the account (account/annul) after the user confirms; then the login is dropped and the
 * app returns to its home tab.
 */
public class CancelAccountActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    private final int CANCEL = 1;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_cancel_account;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("注销账号");
        initGoBack();
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // A fresh dialog is built on every tap, and only the 确定 listener set here sends the
            // request.
            CommonDialog dialog = new CommonDialog(this);
            dialog.show();
            dialog.setMsg("注销后账号的所有信息将被清除且无法恢复，确定注销？");
            dialog.setSureListener("确定", view -> {
                dialog.dismiss();
                presenter.cancelAccount(CANCEL);
            });
        });
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        if (what == CANCEL) {
            toast("注销成功");
            // The login is dropped before MainActivity starts, so the home screen already sees no
            // user.
            UserManager.sharedInstance(this).logout();
            // CLEAR_TOP closes any screens stacked above an existing MainActivity in the task, and
            // finish then closes this one as well.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
            finish();
        }
    }
}
