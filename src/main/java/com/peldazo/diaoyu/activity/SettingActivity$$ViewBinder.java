/*
 * Wires the settings screen's views to SettingActivity. bind looks up twelve views by id and
 * stores four of them in the activity's item fields. It gives each of the twelve a debounced click
 * listener that forwards to the activity's single onViewClicked, which then dispatches on the view
 * id. unbind clears only those four fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class SettingActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string is
    // used in that error. The same view is then cast into the field and given the listener, so one
    // id serves both the field binding and the click dispatch.
    view = finder.findRequiredView(source, R.id.mit_version, "field 'mMitVersion' and method 'onViewClicked'");
    target.mMitVersion = finder.castView(view, R.id.mit_version, "field 'mMitVersion'");
    // DebouncingOnClickListener ignores clicks that arrive before the current one has been handled
    // and the main thread has moved on. A quick double tap therefore reaches onViewClicked once,
    // which keeps a screen from opening twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mit_clear, "field 'mMitClear' and method 'onViewClicked'");
    target.mMitClear = finder.castView(view, R.id.mit_clear, "field 'mMitClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mit_tel, "field 'mMitTel' and method 'onViewClicked'");
    target.mMitTel = finder.castView(view, R.id.mit_tel, "field 'mMitTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id is miv_teenager while the field is mMitTeenager. The activity's @Bind on that field
    // uses the same id, so the two must change together.
    view = finder.findRequiredView(source, R.id.miv_teenager, "field 'mMitTeenager' and method 'onViewClicked'");
    target.mMitTeenager = finder.castView(view, R.id.miv_teenager, "field 'mMitTeenager'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only get listeners. The activity has no field for them, so its code
    // reaches them only through the id passed to onViewClicked.
    view = finder.findRequiredView(source, R.id.tv_quit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.mit_pwd, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_about_us, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_advice, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_blacklist, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_agreement, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting_privacy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_email, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Only the four field references are cleared. The listeners set in bind stay on the views and
   * still hold the target.
   */
  @Override
  public void unbind(T target) {
    target.mMitVersion = null;
    target.mMitClear = null;
    target.mMitTel = null;
    target.mMitTeenager = null;
  }
}
