package com.peldazo.diaoyu.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.peldazo.diaoyu.R;

/**
 * Base screen that binds the shared header views when the layout has R.id.toolbar: the title
 * from provideTitle, the right-hand button from provideButton, and iv_back closing the screen.
 */
public abstract class ToolBarActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected Toolbar toolBar;
    protected ImageView iv_back;
    protected TextView tv_head;
    protected ImageView iv_col;
    protected TextView tv_edit;
    protected AppBarLayout appBar;

    @Override
    protected void initAllMembersView() {
        toolBar = findViewById(R.id.toolbar);
        // Layouts without a toolbar skip all header binding, so the header fields stay null.
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            iv_back = findViewById(R.id.iv_back);
            tv_head = findViewById(R.id.tv_head);
            iv_col = findViewById(R.id.iv_col);
            tv_edit = findViewById(R.id.tv_edit);
            appBar = findViewById(R.id.app_bar_layout);
            tv_head.setText(provideTitle());
            if (provideButton() != null) {
                tv_edit.setVisibility(View.VISIBLE);
            }
            tv_edit.setText(provideButton());
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).transparentBar().init();
    }

    protected boolean isImmersionBarEnabled() {
        return true;
    }
}
