/*
 * First step of password recovery: the user enters a phone number, and next passes it to
 * ForgetSecondActivity under the key "phone", which that screen reads and masks. The title is
 * written straight into the layout's own title view rather than supplied through provideTitle.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarSmsActivity;

public class ForgetFirstActivity extends ToolBarSmsActivity {


    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.et_phone)
    EditText mEtPhone;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_forget;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        mTvTitle.setText("忘记密码");
    }

    @OnClick({R.id.iv_back, R.id.ll_next})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.iv_back:
                finish();
                break;

            // Only emptiness after trimming is checked, so any non-empty text is forwarded in
            // trimmed form, e.g. " 12 " is sent as "12".
            case R.id.ll_next:
                String phone = mEtPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {

                    toast("电话号码不能为空");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("phone", phone);
                startActivity(ForgetSecondActivity.class, bundle);
                // Finishing here means back from the second step leaves the flow instead of
                // returning to this screen.
                finish();
                break;

        }
    }

    @Override
    protected void updateUIPostAsyncTask() {

    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
