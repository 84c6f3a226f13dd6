/*
 * Connects LoginPwdActivity's annotated fields to views in its layout and forwards taps on the
 * icon, the login button and the code-login link to the activity's onClick. The constructor does
 * every lookup at once and keeps the three clickable views so that unbind can detach their
 * listeners. unbind also nulls every bound field, after which the binding cannot be used again.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  private LoginPwdActivity target;

  private View imgOtherView;
  private View tvLoginView;
  private View tvLoginCodeView;

  /**
   * Uses the window decor view as the lookup root, so the activity's content view must already be
   * set.
   */
  public LoginPwdActivity_ViewBinding(LoginPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is missing from the
    // layout, rather than leaving the field null.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_other, "field 'imgOther' and method 'onClick'");
    target.imgOther = Utils.castView(view, R.id.img_other, "field 'imgOther'", ImageView.class);
    imgOtherView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onClick, so a
    // double tap does not start two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edPwd = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'edPwd'", EditText.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.ckeckbox_login = Utils.findRequiredViewAsType(source, R.id.ckeckbox_login, "field 'ckeckbox_login'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_code, "method 'onClick'");
    tvLoginCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginPwdActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOther = null;
    target.edPhone = null;
    target.edPwd = null;
    target.tvAgreement = null;
    target.ckeckbox_login = null;

    imgOtherView.setOnClickListener(null);
    imgOtherView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvLoginCodeView.setOnClickListener(null);
    tvLoginCodeView = null;
  }
}
