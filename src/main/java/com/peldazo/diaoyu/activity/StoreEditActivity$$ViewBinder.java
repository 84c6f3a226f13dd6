/*
 * Binds StoreEditActivity. It fills the four widget fields from source and sends clicks on
 * iv_clear and tv_edit to target.onViewClicked, which switches on the id. unbind nulls the fields
 * only.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class StoreEditActivity$$ViewBinder<T extends StoreEditActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails bind with an error naming the field when an id is missing, so
        // each field is set before the activity uses it.
        view = finder.findRequiredView(source, R.id.tv_store_edit_prompt, "field 'mTvPrompt'");
        target.mTvPrompt = finder.castView(view, R.id.tv_store_edit_prompt, "field 'mTvPrompt'");
        view = finder.findRequiredView(source, R.id.et_store_edit_input, "field 'mEtInput'");
        target.mEtInput = finder.castView(view, R.id.et_store_edit_input, "field 'mEtInput'");
        view = finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onViewClicked'");
        target.mIvClear = finder.castView(view, R.id.iv_clear, "field 'mIvClear'");
        // The target clears the input on this click. The resulting text change then runs the
        // activity's watcher, which decides whether save is enabled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.mTvEdit = finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
        // setOnClickListener makes tv_edit clickable. initAllMembersView then turns it off, and
        // its text watcher switches its clickability.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mTvPrompt = null;
        target.mEtInput = null;
        target.mIvClear = null;
        target.mTvEdit = null;
    }
}
