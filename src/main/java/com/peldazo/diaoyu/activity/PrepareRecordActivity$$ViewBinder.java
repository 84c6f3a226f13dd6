/*
 * Connects PrepareRecordActivity to its layout. bind looks up each required view by resource id,
 * stores it in the activity's package-visible fields, and attaches debounced click listeners.
 * Every listener forwards to the single onViewClicked method, which tells the buttons apart by
 * view id. unbind clears the stored fields again. bind must run after the activity's content view
 * exists, since every lookup is required, and the fields must not be used after unbind.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

/**
 * The type parameter lets one binder serve PrepareRecordActivity or any subclass of it, because it
 * only touches fields and the one click method declared there.
 */
public class PrepareRecordActivity$$ViewBinder<T extends PrepareRecordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Walks the views in a fixed order and reuses one local view variable; each pair of lines finds
   * the view and then casts it to the declared type of the field. The quoted text only feeds the
   * error message raised when an id is missing or a cast does not fit.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at bind time instead of leaving a null field, so this activity cannot
    // be shown with a layout that lacks any of these ids.
    view = finder.findRequiredView(source, R.id.preview, "field 'mPreview'");
    target.mPreview = finder.castView(view, R.id.preview, "field 'mPreview'");
    view = finder.findRequiredView(source, R.id.record_progressbar, "field 'mSectionProgressBar'");
    target.mSectionProgressBar = finder.castView(view, R.id.record_progressbar, "field 'mSectionProgressBar'");
    view = finder.findRequiredView(source, R.id.ssPicker, "field 'mSsPicker'");
    target.mSsPicker = finder.castView(view, R.id.ssPicker, "field 'mSsPicker'");
    view = finder.findRequiredView(source, R.id.normal_speed_text, "field 'mSpeedTextView'");
    target.mSpeedTextView = finder.castView(view, R.id.normal_speed_text, "field 'mSpeedTextView'");
    // This view gets both a field and a click listener, so the description names both; the
    // listener goes on the same view that was just cast into mIvLight.
    view = finder.findRequiredView(source, R.id.iv_light, "field 'mIvLight' and method 'onViewClicked'");
    target.mIvLight = finder.castView(view, R.id.iv_light, "field 'mIvLight'");
    // Each debounced listener drops a click that arrives while an earlier debounced click is still
    // being handled, then passes the clicked view on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.top_tool, "field 'mTopTool'");
    target.mTopTool = finder.castView(view, R.id.top_tool, "field 'mTopTool'");
    view = finder.findRequiredView(source, R.id.bottom_tool, "field 'mBottomTool'");
    target.mBottomTool = finder.castView(view, R.id.bottom_tool, "field 'mBottomTool'");
    view = finder.findRequiredView(source, R.id.record_tool, "field 'mRecordTool'");
    target.mRecordTool = finder.castView(view, R.id.record_tool, "field 'mRecordTool'");
    view = finder.findRequiredView(source, R.id.super_slow_speed_text, "field 'mSuperSlowSpeedText'");
    target.mSuperSlowSpeedText = finder.castView(view, R.id.super_slow_speed_text, "field 'mSuperSlowSpeedText'");
    view = finder.findRequiredView(source, R.id.slow_speed_text, "field 'mSlowSpeedText'");
    target.mSlowSpeedText = finder.castView(view, R.id.slow_speed_text, "field 'mSlowSpeedText'");
    view = finder.findRequiredView(source, R.id.fast_speed_text, "field 'mFastSpeedText'");
    target.mFastSpeedText = finder.castView(view, R.id.fast_speed_text, "field 'mFastSpeedText'");
    view = finder.findRequiredView(source, R.id.super_fast_speed_text, "field 'mSuperFastSpeedText'");
    target.mSuperFastSpeedText = finder.castView(view, R.id.super_fast_speed_text, "field 'mSuperFastSpeedText'");
    view = finder.findRequiredView(source, R.id.ll_speed, "field 'mLlSpeed'");
    target.mLlSpeed = finder.castView(view, R.id.ll_speed, "field 'mLlSpeed'");
    view = finder.findRequiredView(source, R.id.focus_indicator, "field 'mFocusIndicator'");
    target.mFocusIndicator = finder.castView(view, R.id.focus_indicator, "field 'mFocusIndicator'");
    // The record button also routes to onViewClicked, where it either captures a still frame or
    // begins a section, depending on the chosen duration.
    view = finder.findRequiredView(source, R.id.iv_record, "field 'mRecordBtn' and method 'onViewClicked'");
    target.mRecordBtn = finder.castView(view, R.id.iv_record, "field 'mRecordBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dot, "field 'mIvDot'");
    target.mIvDot = finder.castView(view, R.id.iv_dot, "field 'mIvDot'");
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onViewClicked'");
    target.mIvCancel = finder.castView(view, R.id.iv_cancel, "field 'mIvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_next, "field 'mIvNext' and method 'onViewClicked'");
    target.mIvNext = finder.castView(view, R.id.iv_next, "field 'mIvNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_stop, "field 'mIvStop' and method 'onViewClicked'");
    target.mIvStop = finder.castView(view, R.id.iv_stop, "field 'mIvStop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are bound only for clicks, with no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_filter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_speed, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_observe, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_local, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_tool, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_music, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_beauty, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears exactly the nineteen fields set in bind so the activity drops its view references; the
   * click listeners stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mPreview = null;
    target.mSectionProgressBar = null;
    target.mSsPicker = null;
    target.mSpeedTextView = null;
    target.mIvLight = null;
    target.mTopTool = null;
    target.mBottomTool = null;
    target.mRecordTool = null;
    target.mSuperSlowSpeedText = null;
    target.mSlowSpeedText = null;
    target.mFastSpeedText = null;
    target.mSuperFastSpeedText = null;
    target.mLlSpeed = null;
    target.mFocusIndicator = null;
    target.mRecordBtn = null;
    target.mIvDot = null;
    target.mIvCancel = null;
    target.mIvNext = null;
    target.mIvStop = null;
  }
}
