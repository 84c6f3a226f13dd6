/*
 * Binds the two header text views, the confirm button, the phone and code inputs, and the get-code
 * button into ChangePhone2Activity. tv_login and tv_get_code get debounced listeners that both
 * call the activity's onClick. Unbind clears every field and listener, and can run only once.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class ChangePhone2Activity_ViewBinding implements Unbinder {
  private ChangePhone2Activity target;

  private View tvSureView;

  private View tvGetCodeView;

  public ChangePhone2Activity_ViewBinding(ChangePhone2Activity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhone2Activity_ViewBinding(final ChangePhone2Activity target, View source) {
    this.target = target;

    View view;
    target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tv1'", TextView.class);
    target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv2, "field 'tv2'", TextView.class);
    // tv_login is looked up once, cast to TextView for tvSure, and kept in tvSureView so unbind
    // can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvSure' and method 'onClick'");
    target.tvSure = Utils.castView(view, R.id.tv_login, "field 'tvSure'", TextView.class);
    tvSureView = view;
    // The debouncing listener ignores extra clicks that come in right after one another, so a
    // quick double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // Same pattern as tv_login: one lookup serves both the field and the click listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhone2Activity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv1 = null;
    target.tv2 = null;
    target.tvSure = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;

    // Detaching both listeners stops clicks from reaching an activity whose fields are now null.
    tvSureView.setOnClickListener(null);
    tvSureView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
  }
}
