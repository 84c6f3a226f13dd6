/*
 * Collects a phone number on the first binding screen and hands it to BindSecondActivity. The
 * layout comes from provideContentViewId and ButterKnife fills the fields; initAllMembersView then
 * sets the header text. A click on next trims the input and refuses an empty value with a toast.
 * Otherwise it passes the number under the extras key "phone" and closes this screen.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;

public class BindActivity extends ToolBarColorActivity {
    @Bind(R.id.iv_back)
    ImageView mIvBack;
    @Bind(R.id.et_phone)
    EditText mEtPhone;
    @Bind(R.id.tv_title)
    TextView mTvTitle;

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_bind;
    }
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mTvTitle.setText("绑定手机号");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.iv_back, R.id.ll_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_next:
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    toast("电话号码不能为空");
                    return;
                }
                Bundle bundle = new Bundle();
                // The key "phone" must match the one BindSecondActivity reads in
                // initAllMembersView.
                bundle.putString("phone", phone);
                startActivity(BindSecondActivity.class, bundle);
                // Finishing here means that going back from the next screen skips this one.
                finish();
                break;
        }
    }
}
