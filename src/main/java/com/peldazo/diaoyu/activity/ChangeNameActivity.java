/*
 * Lets the user edit their nickname. The current value arrives in the intent, and the save text
 * stays pale and unclickable until the field differs from it. A save click sends the trimmed name
 * through ChangePresenter. When the result arrives in model, the chat account is renamed to the
 * same value and the screen closes. mNickname carries the submitted name from the click to that
 * callback.
 */
package com.peldazo.diaoyu.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.chat.TIMManager;
import com.peldazo.diaoyu.presenter.ChangePresenter;
import com.peldazo.diaoyu.view.base.EntityView;

public class ChangeNameActivity extends ToolBarColorActivity<ChangePresenter> implements EntityView<MyBean> {


    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.et_nickname)
    EditText mEtNickname;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;


    private String mNickname;

    @Override
    protected String provideTitle() {
        return "修改昵称";
    }

    @Override
    protected String provideButton() {
        return "保存";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_name;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mTvEdit.setVisibility(View.VISIBLE);
        // getExtras() must not be null here, so the intent has to carry a "nickname" extra.
        final String nickname = getIntent().getExtras().getString("nickname");
        mEtNickname.setText(nickname);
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
                // The comparison is exact and untrimmed. With original "abc", typing "abcd"
                // enables saving and deleting back to "abc" disables it again. " abc" also enables
                // it, even though the value saved would be "abc".
                if (editable.toString().equals(nickname)){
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

    @OnClick({R.id.iv_clear, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtNickname.setText("");
                break;
            case R.id.tv_edit:
                mNickname = mEtNickname.getText().toString().trim();
                // Blank or whitespace-only input stops here, so the presenter never receives an
                // empty name.
                if (TextUtils.isEmpty(mNickname)) {
                    toast("昵称不能为空");
                    return;
                }
                presenter.setNickName(mNickname);
                presenter.change(rootView);

                break;

        }
    }

    @Override
    public void model(MyBean userBean) {
        TIMManager.changeName(mNickname);
        toast("修改成功");
        ChangeNameActivity.this.finish();
    }
}
