/*
 * Wires the iv_back view of the bound activity to its onViewClicked method through a debouncing
 * click listener. findRequiredView fails the bind if the layout lacks that id, and unbind releases
 * nothing.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class VideosPlayActivity$$ViewBinder<T extends VideosPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, final Object source) {
        View view = (View) finder.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View actionView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T t) {
    }
}
