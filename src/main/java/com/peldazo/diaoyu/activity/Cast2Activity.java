/*
 * Second step of the flow. It receives the OptionBean from Cast1Activity, adds a talent and its
 * description after length checks, and forwards the bean to Cast3Activity. It creates no
 * presenter.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.OptionBean;

public class Cast2Activity extends ToolBarColorActivity {

    @Bind(R.id.et_choose)
    EditText mEtChoose;
    @Bind(R.id.et_des)
    EditText mEtDes;

    private OptionBean mOption;

    @Override
    protected String provideTitle() {
        return "成为主播";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cast_2;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The bean arrives in the "option" extra placed by Cast1Activity.
        Bundle bundle = getIntent().getExtras();
        mOption = (OptionBean) bundle.getSerializable("option");
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick(R.id.bt_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // Checks run in order and stop at the first failure: empty talent, talent over 10
                // characters, empty description, description over 100. Lengths are counted after
                // trimming, so "  singing  " counts as 7. length() counts UTF-16 units, so each
                // Chinese character in the basic plane counts as 1.
                String skillStr = mEtChoose.getText().toString().trim();
                if (TextUtils.isEmpty(skillStr)) {
                    toast("才艺不能为空");
                    return;
                }

                if (skillStr.length() > 10) {
                    toast("才艺不能超过10个字");
                    return;
                }

                String desStr = mEtDes.getText().toString().trim();
                if (TextUtils.isEmpty(desStr)) {
                    toast("才艺说明不能为空");
                    return;
                }

                if (desStr.length() > 100) {
                    toast("才艺说明不能超过100个字");
                    return;
                }
                // If no bean was received, the typed values are dropped and null is forwarded.
                if(mOption!=null){
                    mOption.skill = skillStr;
                    mOption.skill_intro = desStr;
                }
                Bundle bundle = new Bundle();
                bundle.putSerializable("option", mOption);
                startActivity(Cast3Activity.class, bundle);
                // The transition animation is switched off, and finish keeps Back from returning
                // to this step.
                overridePendingTransition(0, 0);
                finish();
                break;
        }
    }

    @Override
    protected String provideButton() {
        return null;
    }

}
