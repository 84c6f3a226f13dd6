/*
 * Lets the user rename a store, starting from the name passed in the "storeName" extra. A text
 * watcher greys out the edit label and makes it unclickable while the text still equals that
 * original name. Tapping the label trims the text, rejects an empty name, and hands the rest to
 * ChgStorePresenter before calling change. The presenter reports success through model, which
 * toasts and closes the screen.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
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
import com.peldazo.diaoyu.bean.StoreImgBean;
import com.peldazo.diaoyu.presenter.ChgStorePresenter;
import com.peldazo.diaoyu.view.base.EntityView;

public class StoreNameActivity extends ToolBarColorActivity<ChgStorePresenter> implements EntityView<StoreImgBean> {

    @Bind(R.id.et_nickname)
    EditText mEtNickname;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;

    /**
     * Holds the trimmed text read on the latest edit click, even when that text is then rejected
     * as empty.
     */
    private String mNickname;

    @Override
    public ChgStorePresenter createPresenter() {
        return new ChgStorePresenter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The label starts in the light colour that matches the unchanged name. Its clickability
        // is only updated once the text first changes.
        mTvEdit.setVisibility(View.VISIBLE);
        Bundle bundle = getIntent().getExtras();
        final String nickname = bundle.getString("storeName");
        mEtNickname.setText(nickname);
        mTvEdit.setTextColor(getResources().getColor(R.color.colorPurpleLight));
        mEtNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The comparison uses the raw text, not the trimmed text. So with an original of
                // "Shop", typing "Shop " counts as a change and enables the label.
                if (editable.toString().equals(nickname)) {
                    mTvEdit.setTextColor(getResources().getColor(R.color.colorPurpleLight));
                    mTvEdit.setClickable(false);
                } else {
                    mTvEdit.setTextColor(getResources().getColor(R.color.colorPurple));
                    mTvEdit.setClickable(true);
                }
            }
        });
    }

    @OnClick({R.id.iv_clear, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                mEtNickname.setText("");
                break;
            case R.id.tv_edit:
                // Trimming turns a name made only of spaces into an empty string, so the check
                // below rejects it.
                mNickname = mEtNickname.getText().toString().trim();
                if (TextUtils.isEmpty(mNickname)) {
                    toast("店铺名称不能为空");
                    return;
                }
                presenter.setStore_name(mNickname);
                presenter.change(rootView);
                break;
        }
    }

    /**
     * Called with the presenter's result. The bean itself is not read.
     */
    @Override
    public void model(StoreImgBean model) {
        toast("修改成功");
        finish();
    }

    @Override
    protected String provideTitle() {
        return "修改店铺名称";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_store_name;
    }

    @Override
    protected String provideButton() {
        return "保存";
    }
}
