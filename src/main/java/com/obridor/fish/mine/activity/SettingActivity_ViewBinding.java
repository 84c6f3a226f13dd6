/*
 * Binds SettingActivity's four view fields and wires eight layout rows to its single onClick,
 * which switches on the view id. The constructor resolves each required view by id, failing if it
 * is absent. It keeps every clickable view in a field of its own so unbind can detach its listener
 * later. unbind clears the activity's fields and these listeners, and throws if called a second
 * time.
 */
package com.obridor.fish.mine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private SettingActivity target;

  /**
   * Each of these eight fields holds one clickable row so unbind can remove its listener.
   */
  private View clearView;

  private View versionView;

  private View ipcView;

  private View logoutView;

  private View phoneView;

  private View opinionView;

  private View pwdView;

  private View cancelAccountView;

  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the window's decor view as the lookup root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // item_clear is found once and serves as both the itemCache field and a click target.
    view = Utils.findRequiredView(source, R.id.item_clear, "field 'itemCache' and method 'onClick'");
    target.itemCache = Utils.castView(view, R.id.item_clear, "field 'itemCache'", CommonItem.class);
    clearView = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession before
    // calling onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvAgreement is only a field; its taps are handled by the spans SettingActivity sets on its
    // text.
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_version, "field 'itemVersion' and method 'onClick'");
    target.itemVersion = Utils.castView(view, R.id.item_version, "field 'itemVersion'", CommonItem.class);
    versionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_ipc, "field 'itemIpc' and method 'onClick'");
    target.itemIpc = Utils.castView(view, R.id.item_ipc, "field 'itemIpc'", CommonItem.class);
    ipcView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The logout, phone, opinion, password and cancel-account rows have no field in the activity
    // and are bound only for clicks.
    view = Utils.findRequiredView(source, R.id.item_logout, "method 'onClick'");
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_phone, "method 'onClick'");
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_opinion, "method 'onClick'");
    opinionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_pwd, "method 'onClick'");
    pwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_cancel_account, "method 'onClick'");
    cancelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SettingActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemCache = null;
    target.tvAgreement = null;
    target.itemVersion = null;
    target.itemIpc = null;

    // Each listener is removed before its view field is dropped, so the views no longer reach the
    // activity through them.
    clearView.setOnClickListener(null);
    clearView = null;
    versionView.setOnClickListener(null);
    versionView = null;
    ipcView.setOnClickListener(null);
    ipcView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    opinionView.setOnClickListener(null);
    opinionView = null;
    pwdView.setOnClickListener(null);
    pwdView = null;
    cancelAccountView.setOnClickListener(null);
    cancelAccountView = null;
  }
}
