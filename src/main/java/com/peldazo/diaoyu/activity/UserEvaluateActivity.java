/*
 * Shows the activity_user_evaluate layout under a toolbar titled 用户评价, with no toolbar button and
 * no presenter (createPresenter returns null).
 */
package com.peldazo.diaoyu.activity;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;

public class UserEvaluateActivity extends ToolBarColorActivity {

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_evaluate;
    }

    @Override
    protected String provideTitle() {
        return "用户评价";
    }

    @Override
    protected String provideButton() {
        return null;
    }
}
