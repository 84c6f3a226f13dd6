/*
 * Connects the activity's layout views to its fields and its click handler. bind looks up each
 * required view in source, casts it into the matching field on target, and gives eight clickable
 * views a listener that forwards to onViewClicked. unbind sets the twelve view fields back to
 * null, so they must not be read after it runs. The ids and fields here must stay in step with the
 * annotations on the activity.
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
 * The bound T lets one binder serve the activity or any subclass, since it writes the
 * package-visible fields directly.
 */
public class ProductNewActivity$$ViewBinder<T extends ProductNewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is missing from the layout,
    // so a renamed id shows up at bind time instead of as a later null. The single view variable
    // is reused because each listener attaches to the view just found.
    view = finder.findRequiredView(source, R.id.iv_1, "field 'mIv1' and method 'onViewClicked'");
    target.mIv1 = finder.castView(view, R.id.iv_1, "field 'mIv1'");
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession before
    // passing the clicked view on. onViewClicked tells the five image slots apart by the view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_2, "field 'mIv2' and method 'onViewClicked'");
    target.mIv2 = finder.castView(view, R.id.iv_2, "field 'mIv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_3, "field 'mIv3' and method 'onViewClicked'");
    target.mIv3 = finder.castView(view, R.id.iv_3, "field 'mIv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_4, "field 'mIv4' and method 'onViewClicked'");
    target.mIv4 = finder.castView(view, R.id.iv_4, "field 'mIv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_5, "field 'mIv5' and method 'onViewClicked'");
    target.mIv5 = finder.castView(view, R.id.iv_5, "field 'mIv5'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Text and list fields get no listener. The cast type is inferred from the field being
    // assigned.
    target.mEtTitle = finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'"), R.id.et_title, "field 'mEtTitle'");
    target.mEtFormat = finder.castView((View) finder.findRequiredView(source, R.id.et_format, "field 'mEtFormat'"), R.id.et_format, "field 'mEtFormat'");
    target.mEtPrice = finder.castView((View) finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'"), R.id.et_price, "field 'mEtPrice'");
    target.mEtNum = finder.castView((View) finder.findRequiredView(source, R.id.et_num, "field 'mEtNum'"), R.id.et_num, "field 'mEtNum'");
    target.mRecycleView = finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'"), R.id.recycle_view, "field 'mRecycleView'");
    target.mEtFee = finder.castView((View) finder.findRequiredView(source, R.id.et_fee, "field 'mEtFee'"), R.id.et_fee, "field 'mEtFee'");
    target.mRecycleView2 = finder.castView((View) finder.findRequiredView(source, R.id.recycle_view2, "field 'mRecycleView2'"), R.id.recycle_view2, "field 'mRecycleView2'");
    // These three views have no field, so they are looked up only to attach the shared click
    // handler.
    view = finder.findRequiredView(source, R.id.ll_add, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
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
