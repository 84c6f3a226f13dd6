/*
 * Connects the publish screen's views to the activity's fields and sends clicks on them to its one
 * click handler. bind looks up each view by id in the source, casts and stores the five views the
 * activity keeps as fields, and gives eight of them a debouncing listener that passes the clicked
 * view on to onViewClicked. unbind clears the stored fields. Because every lookup is required,
 * bind only works once the source already holds the publish layout.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.MyItemView;

public class PublishDynamicActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.PublishDynamicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = (EditText) finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_cover_choose, "field 'tv_cover_choose' and method 'onViewClicked'");
    target.tv_cover_choose = (TextView) finder.castView(view, R.id.tv_cover_choose, "field 'tv_cover_choose'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. Every view's listener calls the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cover, "field 'mIvCover' and method 'onViewClicked'");
    target.mIvCover = (ImageView) finder.castView(view, R.id.iv_cover, "field 'mIvCover'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_location, "field 'mMivLocation' and method 'onViewClicked'");
    target.mMivLocation = (MyItemView) finder.castView(view, R.id.miv_location, "field 'mMivLocation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_see, "field 'mMivSee' and method 'onViewClicked'");
    target.mMivSee = (MyItemView) finder.castView(view, R.id.miv_see, "field 'mMivSee'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The topic, at, product and confirm views get only a listener and no field, so unbind has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_topic, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_at, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_product, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the five stored references are nulled. Listeners stay attached to their views.
    target.mEtContent = null;
    target.tv_cover_choose = null;
    target.mIvCover = null;
    target.mMivLocation = null;
    target.mMivSee = null;
  }
}
