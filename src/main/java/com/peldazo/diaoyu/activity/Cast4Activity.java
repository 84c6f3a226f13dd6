/*
 * Last screen of the flow, opened from Cast3Activity's success callback; it only shows its layout
 * under the same title and creates no presenter.
 */
package com.peldazo.diaoyu.activity;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;

public class Cast4Activity extends ToolBarColorActivity {

    @Override
    protected String provideTitle() {
        return "成为主播";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cast_4;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }



    @Override
    protected String provideButton() {
        return null;
    }
}
