/*
 * Connects PwdSettingActivity's view fields and click handler to views in its layout. The
 * constructor looks up each required view by id, failing if one is absent, and stores it in the
 * activity's field. Clicks on the get-code and confirm views are routed to the activity's onClick
 * through debouncing listeners. unbind reverses this and may only run once.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class PwdSettingActivity_ViewBinding implements Unbinder {
  private PwdSettingActivity target;

  private View tvGetCodeView;

  private View tvSureView;

  public PwdSettingActivity_ViewBinding(PwdSettingActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  public PwdSettingActivity_ViewBinding(final PwdSettingActivity target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // tv_get_code is both a field and a click target, so the view is also kept in tvGetCodeView
    // for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPwd1 = Utils.findRequiredViewAsType(source, R.id.ed_pwd1, "field 'edPwd1'", EditText.class);
    target.edPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_pwd2, "field 'edPwd2'", EditText.class);
    // tv_sure has no field in the activity; it is bound only for its click listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    tvSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PwdSettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.edPwd1 = null;
    target.edPwd2 = null;

    // Removing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
