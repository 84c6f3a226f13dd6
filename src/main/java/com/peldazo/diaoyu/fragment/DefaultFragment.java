/*
 * Shows the fixed fragment_default layout inside the toolbar fragment base, with no title and no
 * presenter; create() is the factory that returns a new, argument-free instance.
 */
package com.peldazo.diaoyu.fragment;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarFragment;

public class DefaultFragment extends ToolBarFragment {
    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_default;
    }

    public static DefaultFragment create() {
        return new DefaultFragment();
    }
}
