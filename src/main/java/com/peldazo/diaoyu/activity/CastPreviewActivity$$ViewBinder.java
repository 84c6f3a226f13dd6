/*
 * Wires CastPreviewActivity's layout views into its fields and click handlers, as ButterKnife's
 * ViewBinder contract requires. bind looks up each id in the source and casts it into the matching
 * field. For clickable ids it also attaches a listener that forwards to target.onViewClicked.
 * unbind clears the stored fields so the activity no longer holds those views. bind has to run
 * after the content view is inflated, because every lookup here is a required one.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class CastPreviewActivity$$ViewBinder<T extends CastPreviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView throws if its id is absent from the source, and the quoted description
   * names the field or method in that error. The layout must therefore contain all fifteen ids
   * bound here, including those used only for clicks.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_name, "field 'mEtName'");
    // iv_pic is both stored in a field and clickable, so the same view object receives the cast
    // and then the listener.
    view = finder.findRequiredView(source, R.id.iv_pic, "field 'mIvPic' and method 'onViewClicked'");
    target.mIvPic = finder.castView(view, R.id.iv_pic, "field 'mIvPic'");
    // ButterKnife's DebouncingOnClickListener ignores rapid repeat clicks, so a double tap
    // normally reaches onViewClicked once. Every listener passes the clicked view along so the
    // single handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_loc, "field 'tv_loc'");
    target.tv_loc = finder.castView(view, R.id.tv_loc, "field 'tv_loc'");
    view = finder.findRequiredView(source, R.id.tv_icon, "field 'tv_icon'");
    target.tv_icon = finder.castView(view, R.id.tv_icon, "field 'tv_icon'");
    view = finder.findRequiredView(source, R.id.anchor_video_view, "field 'mAnchorVideoView'");
    target.mAnchorVideoView = finder.castView(view, R.id.anchor_video_view, "field 'mAnchorVideoView'");
    view = finder.findRequiredView(source, R.id.ll_room_info, "field 'll_room_info' and method 'onViewClicked'");
    target.ll_room_info = finder.castView(view, R.id.ll_room_info, "field 'll_room_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fun_btn, "field 'll_fun_btn'");
    target.ll_fun_btn = finder.castView(view, R.id.ll_fun_btn, "field 'll_fun_btn'");
    // From here on the views are looked up only to receive click listeners and are kept in no
    // field, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_reverse, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_icon, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_loc, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_beauty, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_filter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_share, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the seven bound fields are nulled; the click listeners stay attached to their views.
   */
  @Override
  public void unbind(T target) {
    target.mEtName = null;
    target.mIvPic = null;
    target.tv_loc = null;
    target.tv_icon = null;
    target.mAnchorVideoView = null;
    target.ll_room_info = null;
    target.ll_fun_btn = null;
  }
}
