/*
 * Attaches LoginActivity's onClick handler to the views with ids ll_phone, ll_wechat and img_close
 * under a given root, and detaches it in unbind. The constructor keeps each looked-up view in a
 * field so unbind can clear that view's listener later. unbind may run only once per binding,
 * because the cleared target marks the binding as spent.
 */
package com.obridor.fish.mine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View llPhone;

  private View llWechat;

  private View imgClose;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent under source, and the quoted text names the
    // binding in that error.
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onClick'");
    llPhone = view;
    // All three debounced listeners forward the clicked view to the same target.onClick, which
    // must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onClick'");
    llWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    imgClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call finds target already null and throws, so each binding is released exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llPhone.setOnClickListener(null);
    llPhone = null;
    llWechat.setOnClickListener(null);
    llWechat = null;
    imgClose.setOnClickListener(null);
    imgClose = null;
  }
}
