/*
 * Binds LoginWeChatActivity's fields to views in its layout and forwards taps on the icon, the
 * get-code text and the login button to the activity's onClick. All lookups happen in the
 * constructor, and the three clickable views are kept so unbind can detach their listeners. unbind
 * nulls every bound field, including tv_pwd, which has a field binding but no listener. It also
 * clears target, so a second call throws.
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

public class LoginWeChatActivity_ViewBinding implements Unbinder {
  private LoginWeChatActivity target;

  private View imgOtherView;
  private View tvGetCodeView;
  private View tvLoginView;

  /**
   * Uses the window decor view as the lookup root, so setContentView must already have run.
   */
  public LoginWeChatActivity_ViewBinding(LoginWeChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginWeChatActivity_ViewBinding(final LoginWeChatActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv1, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_other, "field 'imgOther' and method 'onClick'");
    target.imgOther = Utils.castView(view, R.id.img_other, "field 'imgOther'", ImageView.class);
    imgOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.edCode = Utils.findRequiredViewAsType(source, R.id.ed_code, "field 'edCode'", EditText.class);
    // tvGetCode is both a field and a click target. The countdown changes its text and enabled
    // state, and a disabled view delivers no clicks, so new code requests are blocked while it
    // runs.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ckeckbox_login = Utils.findRequiredViewAsType(source, R.id.ckeckbox_login, "field 'ckeckbox_login'", CheckBox.class);
    // Bound only so that onCreate can hide it.
    target.tv_pwd = Utils.findRequiredViewAsType(source, R.id.tv_pwd, "field 'tv_pwd'", TextView.class);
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
    LoginWeChatActivity target = this.target;
    // Throws on a second unbind, because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgOther = null;
    target.edPhone = null;
    target.edCode = null;
    target.tvGetCode = null;
    target.ckeckbox_login = null;
    target.tv_pwd = null;

    imgOtherView.setOnClickListener(null);
    imgOtherView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
  }
}
