/*
 * Shows a password-change screen with two segment tabs, each switching the container fl_change
 * between PwdFragment and VerifyFragment. No presenter is used.
 */
package com.peldazo.diaoyu.activity;

import androidx.fragment.app.Fragment;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.fragment.PwdFragment;
import com.peldazo.diaoyu.fragment.VerifyFragment;
import com.flyco.tablayout.SegmentTabLayout;

import java.util.ArrayList;

public class ChangePwdActivity extends ToolBarColorActivity {

    @Bind(R.id.tl)
    SegmentTabLayout mTl;
    /**
     * Titles pair with mFragments by position, so both lists must keep the same length and order.
     */
    private String[] mTitles = {"密码验证", "验证码验证"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();

    @Override
    protected String provideTitle() {
        return "修改密码";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        mFragments.add(PwdFragment.getInstance());
        mFragments.add(VerifyFragment.getInstance());

        mTl.setTabData(mTitles, this, R.id.fl_change, mFragments);
    }

    /**
     * Returns null, so nothing in this activity may use presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
