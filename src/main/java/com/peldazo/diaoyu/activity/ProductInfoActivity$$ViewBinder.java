/*
 * Binds ProductInfoActivity's views by id into its fields and sends clicks from eight views to its
 * single onViewClicked handler. unbind later nulls the same fields. bind has to run after the
 * activity's layout is inflated, because each findRequiredView call fails when its id is not in
 * that layout. unbind clears only the twelve fields; the click listeners stay set on the views
 * themselves.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

/**
 * The bound T lets a subclass of ProductInfoActivity reuse this binder, since every write goes
 * through the package-visible fields it inherits.
 */
public class ProductInfoActivity$$ViewBinder<T extends ProductInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each setOnClickListener must follow its own
        // findRequiredView before the variable is overwritten.
        View view;
        // The description string only shows up in the error raised when the id is missing, naming
        // both the field and the method that needed the view.
        view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1' and method 'onViewClicked'");
        target.mIv1 = finder.castView(view, R.id.iv_1, "field 'mIv1'");
        // DebouncingOnClickListener drops further clicks until the main thread re-enables it, so a
        // fast double tap on a picture slot opens only one photo dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'onViewClicked'");
        target.mIv2 = finder.castView(view, R.id.iv_2, "field 'mIv2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'onViewClicked'");
        target.mIv3 = finder.castView(view, R.id.iv_3, "field 'mIv3'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_4, "field 'mIv4' and method 'onViewClicked'");
        target.mIv4 = finder.castView(view, R.id.iv_4, "field 'mIv4'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_5, "field 'mIv5' and method 'onViewClicked'");
        target.mIv5 = finder.castView(view, R.id.iv_5, "field 'mIv5'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The text fields and both recycler views only get fields, with no listeners, because the
        // activity reads them directly or gives them adapters later.
        view = finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'");
        target.mEtTitle = finder.castView(view, R.id.et_title, "field 'mEtTitle'");
        view = finder.findRequiredView(source, R.id.et_format, "field 'mEtFormat'");
        target.mEtFormat = finder.castView(view, R.id.et_format, "field 'mEtFormat'");
        view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
        target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
        view = finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'");
        target.mEtNum = finder.castView(view, R.id.et_num, "field 'mEtNum'");
        view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
        target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
        view = finder.findRequiredView(source, R.id.et_fee, "field 'mEtFee'");
        target.mEtFee = finder.castView(view, R.id.et_fee, "field 'mEtFee'");
        view = finder.findRequiredView(source, R.id.recycle_view2, "field 'mRecycleView2'");
        target.mRecycleView2 = finder.castView(view, R.id.recycle_view2, "field 'mRecycleView2'");
        // ll_add, btn_cancel and btn_ok have no field; they are looked up only to attach the
        // shared click handler.
        view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        target.mIv1 = null;
        target.mIv2 = null;
        target.mIv3 = null;
        target.mIv4 = null;
        target.mIv5 = null;
        target.mEtTitle = null;
        target.mEtFormat = null;
        target.mEtPrice = null;
        target.mEtNum = null;
        target.mRecycleView = null;
        target.mEtFee = null;
        target.mRecycleView2 = null;
    }

}
