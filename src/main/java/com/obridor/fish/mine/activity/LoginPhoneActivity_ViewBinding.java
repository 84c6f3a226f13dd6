/*
 * Binds LoginPhoneActivity's annotated view fields and routes clicks on img_other, tv_get_code,
 * tv_login and tv_pwd to its onClick handler, then reverses both in unbind. Views that are both a
 * field and a click source are looked up once, cast into the field, and kept so their listener can
 * be cleared. unbind nulls the activity's fields first and then detaches every listener, and may
 * run only once.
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

public class LoginPhoneActivity_ViewBinding implements Unbinder {
  private LoginPhoneActivity target;

  private View tvGetCodeClick;

  private View imgOtherClick;

  private View tvLoginClick;

  private View tvPwdClick;

  public LoginPhoneActivity_ViewBinding(LoginPhoneActivity target) {
    // Uses the window's decor view as root, so setContentView must have run before this binding is
    // built.
    this(target, target.getWindow().getDecorView());
  }

  public LoginPhoneActivity_ViewBinding(final LoginPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, naming the
    // field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_other, "field 'imgOther' and method 'onClick'");
    // castView reuses the view just found rather than searching again, so the field and the click
    // source are the same object.
    target.imgOther = Utils.castView(view, R.id.img_other, "field 'imgOther'", ImageView.class);
    imgOtherClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.ckeckbox_login = Utils.findRequiredViewAsType(source, R.id.ckeckbox_login, "field 'ckeckbox_login'", CheckBox.class);
    // tv_login and tv_pwd have no field on the target; their only reference is kept here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pwd, "method 'onClick'");
    tvPwdClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is copied locally because this.target is cleared before the fields are nulled through
    // it.
    LoginPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references; any use of them after unbind
    // will find null.
    target.tvTitle = null;
    target.imgOther = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.tvAgreement = null;
    target.ckeckbox_login = null;

    // Each stored click source has its listener cleared so it no longer holds the target through
    // the anonymous forwarder.
    imgOtherClick.setOnClickListener(null);
    imgOtherClick = null;
    tvGetCodeClick.setOnClickListener(null);
    tvGetCodeClick = null;
    tvLoginClick.setOnClickListener(null);
    tvLoginClick = null;
    tvPwdClick.setOnClickListener(null);
    tvPwdClick = null;
  }
}
