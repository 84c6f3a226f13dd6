/*
 * Wires GuildActivity's layout to its fields and click handler. bind looks up the back image and
 * the search box by id and casts them into the activity's fields. It routes clicks on the confirm
 * and edit views to onViewClicked through debouncing listeners. findRequiredView throws when an id
 * is absent from source, and its quoted text names the field or method involved.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class GuildActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.GuildActivity> implements ButterKnife.ViewBinder<T> {
    public GuildActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mIvBack1 = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_1, "field 'mIvBack1'"), R.id.iv_back_1, "field 'mIvBack1'");
        target.mEtSearch = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
        // Both click views reuse one local and the same handler, and onViewClicked tells them
        // apart by view id.
        View view = (View) finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the two field references are cleared; the click listeners set in bind stay attached
        // to their views.
        target.mIvBack1 = null;
        target.mEtSearch = null;
    }
}
