package com.peldazo.diaoyu.base;

import com.gyf.barlibrary.ImmersionBar;
import com.peldazo.diaoyu.R;

/**
 * ToolBarActivity whose navigation bar takes the app's background colour.
 */
public abstract class ToolBarColorActivity<P extends BasePresenter> extends ToolBarActivity<P> {

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).transparentBar().navigationBarColor(R.color.colorBackground).init();
    }
}
