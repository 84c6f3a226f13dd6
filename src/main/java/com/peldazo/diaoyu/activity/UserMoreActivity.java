/*
 * Screen with the activity_user_more layout, a fixed toolbar title, no button text and no
 * presenter; initAllMembersView adds nothing beyond the base setup.
 */
package com.peldazo.diaoyu.activity;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;

public class UserMoreActivity extends ToolBarColorActivity {
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_more;
    }

    @Override
    protected String provideTitle() {
        return "更多";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
