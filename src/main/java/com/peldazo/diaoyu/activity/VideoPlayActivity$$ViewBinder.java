/*
 * Attaches a VideoPlayActivity's views. bind stores the required recycle_view RecyclerView in
 * mVideoList and wires the back button to onViewClicked. unbind clears only the list field and
 * leaves the click listener on the button.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class VideoPlayActivity$$ViewBinder<T extends VideoPlayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mVideoList = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'mVideoList'"), R.id.recycle_view, "field 'mVideoList'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // DebouncingOnClickListener forwards clicks through doClick and drops repeats that arrive
        // too close together, so a burst of taps on back calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mVideoList = null;
    }
}
