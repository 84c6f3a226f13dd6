/*
 * One screen edits either the store's contact phone or its introduction, chosen by the editMode
 * extra that editTel or editIntro sets. onCreate reads the extras before calling super.onCreate,
 * so they are set before any base-class setup runs. An unknown mode is logged and the screen
 * closes. A TextWatcher keeps the save button tv_edit light and unclickable while the text equals
 * the original. changeInfo sends the trimmed text through ChgStorePresenter, and model() is the
 * success callback.
 */
package com.peldazo.diaoyu.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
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
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.view.base.EntityView;

public class StoreEditActivity extends ToolBarColorActivity<ChgStorePresenter> implements EntityView<StoreImgBean> {

    /**
     * Mode codes carried in the editMode extra. Any other value, including the default 0, ends the
     * activity in onCreate.
     */
    private static final int EDIT_TEL = 0x64;
    private static final int EDIT_INTRO = 0x65;
    private int mEditMode;

    @Bind(R.id.tv_store_edit_prompt)
    TextView mTvPrompt;
    @Bind(R.id.et_store_edit_input)
    EditText mEtInput;
    @Bind(R.id.iv_clear)
    ImageView mIvClear;
    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    /**
     * Original text that the watcher compares against. A null value is replaced by "" in
     * initAllMembersView, so the comparison never sees null.
     */
    private String mSrcInput;
    private String mInput;

    /**
     * 编辑联系电话
     */
    public static void editTel(Context context, String telNumber) {
        // Opens the screen in phone mode, with the current number as the original value.
        Intent intent = new Intent(context, StoreEditActivity.class);
        intent.putExtra("editMode", EDIT_TEL);
        intent.putExtra("srcInput", StringUtil.nullToEmpty(telNumber));
        context.startActivity(intent);
    }


    /**
     * 编辑店铺简介
     */
    public static void editIntro(Context context, String intro) {
        Intent intent = new Intent(context, StoreEditActivity.class);
        intent.putExtra("editMode", EDIT_INTRO);
        intent.putExtra("srcInput", StringUtil.nullToEmpty(intro));
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            //获取Intent携带的数据
            mEditMode = getIntent().getIntExtra("editMode", 0);
            mSrcInput = getIntent().getStringExtra("srcInput");
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        // finish() does not undo the base setup already done, so with mode 0 the views may still
        // be built, and the title falls back to the store-name text.
        if(!(mEditMode == EDIT_TEL || mEditMode == EDIT_INTRO)) {
            LogUtils.e("StoreEditActivity","Error editMode="+mEditMode);
            finish();
        }
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        initPrompt(); //初始化提示文本
        mTvEdit.setVisibility(View.VISIBLE);
        mTvEdit.setTextColor(getResources().getColor(R.color.colorPurpleLight));
        // Starts disabled because the input is about to be set to the original text, which is not
        // yet a change.
        mTvEdit.setClickable(false);
        if(mEditMode==EDIT_TEL) {
            // Phone mode allows one line of phone input, capped at 11 characters. Intro mode
            // allows 8 lines and 200 characters.
            mEtInput.setInputType(InputType.TYPE_CLASS_PHONE);
            mEtInput.setMaxLines(1);
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        } else if(mEditMode==EDIT_INTRO) {
            mEtInput.setMaxLines(8);
            mEtInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        }
        if(mSrcInput == null) mSrcInput = "";
        // setText runs before the watcher is added, so loading the original text does not enable
        // saving.
        mEtInput.setText(mSrcInput);
        mEtInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String input = editable.toString();
                // Compares the untrimmed text. For example, original "123" and input "123 " enable
                // the button, and changeInfo then sends "123".
                if(input.equals(mSrcInput)) {
                    mTvEdit.setTextColor(getResources().getColor(R.color.colorPurpleLight));
                    mTvEdit.setClickable(false);
                }
                else {
                    mTvEdit.setTextColor(getResources().getColor(R.color.colorPurple));
                    mTvEdit.setClickable(true);
                }

            }
        });
    }

    @Override
    protected String provideTitle() {
        if(mEditMode == EDIT_TEL)
            return "修改联系电话";
        else if(mEditMode == EDIT_INTRO)
            return "修改店铺简介";
        return "修改店铺名称";
    }

    @Override
    protected String provideButton() {
        return "保存";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_store_edit;
    }

    @Override
    public ChgStorePresenter createPresenter() {
        return new ChgStorePresenter(getContext());
    }


    @OnClick({R.id.iv_clear,R.id.tv_edit})
    public void onViewClicked(View view) {
        switch(view.getId()) {
            case R.id.iv_clear:
                // Clearing changes the text, so a non-empty original enables save. changeInfo then
                // rejects the empty input with a toast.
                mEtInput.setText("");
                break;
            case R.id.tv_edit:
                changeInfo();
                break;
        }
    }

    /**
     * 修改成功后做的事情
     * @param model
     */
    @Override
    public void model(StoreImgBean model) {
        toast("修改成功");
        finish();
    }

    /**
     * 修改店铺信息
     */
    private void changeInfo() {
        // Only the trimmed input is sent, and whitespace-only text counts as empty.
        mInput = mEtInput.getText().toString().trim();
        if(TextUtils.isEmpty(mInput)) {
            toastInput();
            return;
        }
        // Each branch sets one presenter field and then calls change. Any other mode sends
        // nothing.
        if(mEditMode == EDIT_TEL) {
            presenter.setTel(mInput);
            presenter.change(rootView);
        } else if(mEditMode == EDIT_INTRO) {
            presenter.setStore_introduction(mInput);
            presenter.change(rootView);
        }
    }

    /**
     * 根据编辑模式提示不能为空
     */
    private void toastInput() {
        if(mEditMode == EDIT_TEL) toast("联系电话不能为空");
        else if(mEditMode == EDIT_INTRO) toast("店铺简介不能为空");
    }

    /**
     * 初始化提示文本和输入提示
     */
    private void initPrompt() {
        switch(mEditMode) {
            case EDIT_TEL:
                mTvPrompt.setText("联系电话");
                mEtInput.setHint("请输入联系电话");
                break;
            case EDIT_INTRO:
                mTvPrompt.setText("店铺简介");
                mEtInput.setHint("请输入店铺简介");
                break;
        }
    }
}
