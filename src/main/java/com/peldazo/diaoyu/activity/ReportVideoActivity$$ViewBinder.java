/*
 * Connects the views of ReportVideoActivity. bind finds each required view by id in source, casts
 * it to the field's type and stores it on the target. It also routes taps on tv_edit to
 * onViewClicked through a debouncing listener. unbind sets the four view fields back to null.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class ReportVideoActivity$$ViewBinder<T extends ReportVideoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'onViewClicked'");
        target.mTvEdit = (TextView) finder.castView(view, R.id.tv_edit, "field 'mTvEdit'");
        // The listener goes on the same view that was just stored in mTvEdit, so tapping it
        // submits the report. The debouncing base class drops rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        // findRequiredView fails with the given description if the id is missing from the layout,
        // so each of these fields is set once bind returns.
        target.mTvReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_reason, "field 'mTvReason'"), R.id.tv_reason, "field 'mTvReason'");
        target.mEtAdvice = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_advice, "field 'mEtAdvice'"), R.id.et_advice, "field 'mEtAdvice'");
        target.mRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'"), R.id.recycle_view, "field 'mRecycleView'");
    }

    @Override
    public void unbind(T target) {
        target.mTvEdit = null;
        target.mTvReason = null;
        target.mEtAdvice = null;
        target.mRecycleView = null;
    }
}
