/*
 * Connects ShopApplyActivity to its inflated layout. bind looks up each view id in the source and
 * casts it into the matching field of the target. For the clickable ids it also attaches a
 * listener that forwards the click to target.onViewClicked. Three ids (bt_ok, ll_area, ll_type)
 * get only a listener and no field. unbind clears the seven fields but leaves the listeners on the
 * views.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

/**
 * The fields it writes are package-private, so this class has to stay in the activity's package to
 * assign them.
 */
public class ShopApplyActivity$$ViewBinder<T extends ShopApplyActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One View variable is reused for every lookup; each listener captures target rather than
        // view, so reassigning view does not change where earlier clicks go.
        View view;
        // findRequiredView throws if the id is absent from the source, and the quoted description
        // names the field in that error. A layout that drops any of these ids therefore fails at
        // bind time instead of leaving a null field.
        view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
        target.mEtName = finder.<EditText>castView(view, R.id.et_name, "field 'mEtName'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
        target.mEtNum = finder.<EditText>castView(view, R.id.et_num, "field 'mEtNum'");
        view = finder.findRequiredView(source, R.id.iv_front, "field 'mIvFront' and method 'onViewClicked'");
        target.mIvFront = finder.<ImageView>castView(view, R.id.iv_front, "field 'mIvFront'");
        // DebouncingOnClickListener ignores further clicks on any debounced view until the main
        // thread has processed the first one, so a quick double tap produces a single
        // onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_observe, "field 'mIvObserve' and method 'onViewClicked'");
        target.mIvObserve = finder.<ImageView>castView(view, R.id.iv_observe, "field 'mIvObserve'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.iv_sfz, "field 'mIvSfz' and method 'onViewClicked'");
        target.mIvSfz = finder.<ImageView>castView(view, R.id.iv_sfz, "field 'mIvSfz'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_area, "field 'tvArea'");
        target.tvArea = finder.<TextView>castView(view, R.id.tv_area, "field 'tvArea'");
        view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
        target.tvType = finder.<TextView>castView(view, R.id.tv_type, "field 'tvType'");
        // From here on the views are only click sources: no field is assigned, so unbind has
        // nothing to clear for them.
        view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_area, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

        view = finder.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });

    }

    @Override
    public void unbind(T target) {
        // Only fields are nulled; the listeners set in bind stay attached and still hold target
        // until the views themselves are released.
        target.mEtName = null;
        target.mEtNum = null;
        target.mIvFront = null;
        target.mIvObserve = null;
        target.mIvSfz = null;
        target.tvArea = null;
        target.tvType = null;
    }
}
