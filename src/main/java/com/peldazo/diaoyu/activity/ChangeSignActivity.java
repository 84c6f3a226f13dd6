/*
 * Lets the user edit their profile introduction. The current text comes from the intent's "sign"
 * extra, and the save text is enabled only while the field differs from it. A click sends the text
 * to ChangePresenter, and model shows a success toast and closes the screen once the result
 * arrives.
 */
package com.peldazo.diaoyu.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.presenter.ChangePresenter;
import com.peldazo.diaoyu.view.base.EntityView;

public class ChangeSignActivity extends ToolBarColorActivity<ChangePresenter> implements EntityView<MyBean> {


    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    @Bind(R.id.et_nickname)
    EditText mEtNickname;

    @Override
    protected String provideTitle() {
        return "修改简介";
    }

    @Override
    protected String provideButton() {
        return "保存";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_sign;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mTvEdit.setVisibility(View.VISIBLE);
        // Requires the intent to carry extras; getExtras() returning null would throw here.
        final String sign = getIntent().getExtras().getString("sign");
        mEtNickname.setText(sign);
        mTvEdit.setTextColor(getResources().getColor(R.color.colorPurpleLight));
        mTvEdit.setClickable(false);
        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The comparison is exact, so retyping the original text disables saving again and
                // any added space enables it.
                if (editable.toString().equals(sign)){
                    mTvEdit.setTextColor(getResources().getColor(R.color.colorPurpleLight));
                    mTvEdit.setClickable(false);
                }else {
                    mTvEdit.setTextColor(getResources().getColor(R.color.colorPurple));
                    mTvEdit.setClickable(true);
                }

            }
        });


    }

    @Override
    public ChangePresenter createPresenter() {
        return new ChangePresenter(getContext());
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {

        // Unlike the nickname screen, the text is sent untrimmed and without an emptiness check,
        // so clearing the field submits an empty introduction.
        String nickname = mEtNickname.getText().toString();

        presenter.setSign(nickname);
        presenter.change(rootView);

    }

    @Override
    public void model(MyBean userBean) {

        toast("修改成功");
        ChangeSignActivity.this.finish();

    }
}
