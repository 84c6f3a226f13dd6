/*
 * Screen where the user types a code into one text field and saves it. The clear icon empties the
 * field. The edit label is enabled only while the field has text, and it hands that text to
 * ChangePresenter and starts the presenter's change request. When the presenter delivers a result
 * through model, the screen shows a toast and closes.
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
import com.peldazo.diaoyu.presenter.ChangePresenter;
import com.peldazo.diaoyu.view.base.EntityView;

public class ChangeSpreadActivity extends ToolBarColorActivity<ChangePresenter> implements EntityView<MyBean> {

    @Bind(R.id.et_nickname)
    EditText mEtNickname;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    private String mNickname;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_spread;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setTextColor(getResources().getColor(R.color.colorPurpleLight));
        // The label starts disabled and in the light color because the field begins empty. The
        // watcher below keeps this state in step with the text.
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
                // This runs after every edit, including the setText("") from the clear icon, so
                // clearing the field also disables the edit label again.
                if (TextUtils.isEmpty(editable.toString())) {
                    mTvEdit.setTextColor(getResources().getColor(R.color.colorPurpleLight));
                    mTvEdit.setClickable(false);
                } else {
                    mTvEdit.setTextColor(getResources().getColor(R.color.colorPurple));
                    mTvEdit.setClickable(true);
                }
            }
        });
    }


    @Override
    protected String provideTitle() {
        return "填写邀请码";
    }

    @Override
    protected String provideButton() {
        return "保存";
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
                // setSpread_id must come before change, because change is passed only the root
                // view.
                mNickname = mEtNickname.getText().toString();
                presenter.setSpread_id(mNickname);
                presenter.change(rootView);
                break;
        }
    }

    @Override
    public void model(MyBean myBean) {
        toast("修改成功");
        finish();
    }
}
