/*
 * Binds the phone and code inputs and the get-code view into ChangePhone1Activity. It attaches
 * debounced listeners to tv_get_code and tv_login, and both call the activity's single onClick,
 * which branches on the view id. Unbind nulls the fields and detaches both listeners, and it fails
 * if called a second time.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class ChangePhone1Activity_ViewBinding implements Unbinder {
  private ChangePhone1Activity target;

  private View tvGetCodeView;

  private View tvLoginView;

  public ChangePhone1Activity_ViewBinding(ChangePhone1Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChangePhone1Activity_ViewBinding(final ChangePhone1Activity target, View source) {
    this.target = target;

    View view;
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // tv_get_code is both a bound field and a click source, so the view is looked up once, cast
    // for the field, and kept in tvGetCodeView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_login has no field, only a click handler; the view is kept so that unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePhone1Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the null check and throw.
    this.target = null;

    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;

    // Listeners are removed from the views themselves, because the views can outlive this binding.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
