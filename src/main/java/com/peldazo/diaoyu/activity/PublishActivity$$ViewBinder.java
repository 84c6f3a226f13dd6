/*
 * Connects PublishActivity to its inflated layout. bind looks up each required view by id, stores
 * five of them in the activity's fields, and sends clicks on eight views to the single
 * onViewClicked method. unbind clears the stored fields. bind must run after the layout exists,
 * because every lookup is required.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.MyItemView;

public class PublishActivity$$ViewBinder<T extends PublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for every lookup, and each listener captures the final target rather than
    // view.
    View view;
    // The description string appears only in the error raised when the id is missing from source,
    // because findRequiredView fails instead of returning null.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    // Each listener is a new DebouncingOnClickListener that drops repeat clicks arriving before
    // the previous one has finished dispatching. It then passes the clicked view to onViewClicked,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_location, "field 'mMivLocation' and method 'onViewClicked'");
    target.mMivLocation = finder.castView(view, R.id.miv_location, "field 'mMivLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_product, "field 'mMivProduct' and method 'onViewClicked'");
    target.mMivProduct = finder.castView(view, R.id.miv_product, "field 'mMivProduct'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_see, "field 'mMivSee' and method 'onViewClicked'");
    target.mMivSee = finder.castView(view, R.id.miv_see, "field 'mMivSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next three get a click listener but no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.tv_topic, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_at, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cover_choose, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are set to null, and the listeners set in bind stay attached to
    // the views.
    target.mEtContent = null;
    target.mIvCover = null;
    target.mMivLocation = null;
    target.mMivProduct = null;
    target.mMivSee = null;
  }
}
