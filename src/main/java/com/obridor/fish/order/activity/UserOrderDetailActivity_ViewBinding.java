/*
 * Binds UserOrderDetailActivity's annotated fields to views found under a root view and routes
 * clicks on five views to its onClick, and unbind undoes all of it. Each lookup is required, so a
 * layout missing any of these ids fails at bind time rather than later. Clicks pass through
 * DebouncingOnClickListener, which drops rapid repeated taps, and each view with a listener is
 * kept in a field of its own so that unbind can detach it. unbind may run only once: it clears
 * target first and throws on a second call.
 */
package com.obridor.fish.order.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class UserOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the binding as cleared.
   */
  private UserOrderDetailActivity target;

  private View viewShopName;

  private View viewPay;

  private View viewDel;

  private View viewCancel;

  /**
   * Kept only so unbind can remove its listener, since the activity has no field for this view.
   */
  private View viewNav;

  public UserOrderDetailActivity_ViewBinding(UserOrderDetailActivity target) {
    // Without an explicit root, the window's decor view is searched, so binding must happen after
    // the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public UserOrderDetailActivity_ViewBinding(final UserOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.imgOff = Utils.findRequiredViewAsType(source, R.id.img_off, "field 'imgOff'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    // A view that is both a field and a click source is looked up once as a View, cast for the
    // field, and stored for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onClick'");
    target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    viewShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    // The field name differs from its id here: tv_distant is bound to tvAddressRemark.
    target.tvAddressRemark = Utils.findRequiredViewAsType(source, R.id.tv_distant, "field 'tvAddressRemark'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_money, "field 'itemMoney'", CommonItem.class);
    target.itemId = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemId'", CommonItem.class);
    target.itemTime = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemTime'", CommonItem.class);
    target.itemPayStyle = Utils.findRequiredViewAsType(source, R.id.item_pay_style, "field 'itemPayStyle'", CommonItem.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.rlAddress = Utils.findRequiredViewAsType(source, R.id.rl_address, "field 'rlAddress'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvToPay' and method 'onClick'");
    target.tvToPay = Utils.castView(view, R.id.tv_pay, "field 'tvToPay'", TextView.class);
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del, "field 'tvDel' and method 'onClick'");
    target.tvDel = Utils.castView(view, R.id.tv_del, "field 'tvDel'", TextView.class);
    viewDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_nav, "method 'onClick'");
    viewNav = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails the check above and throws.
    this.target = null;

    target.tvState = null;
    target.tvTime = null;
    target.imgOff = null;
    target.tvTip = null;
    target.tvShopName = null;
    target.rv = null;
    target.tvLoc = null;
    target.tvAddressRemark = null;
    target.itemMoney = null;
    target.itemId = null;
    target.itemTime = null;
    target.itemPayStyle = null;
    target.tvAllMoney = null;
    target.rlAddress = null;
    target.tvToPay = null;
    target.tvDel = null;
    target.tvCancel = null;

    // Detaching the listeners removes the references from these views back to the activity.
    viewShopName.setOnClickListener(null);
    viewShopName = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
    viewDel.setOnClickListener(null);
    viewDel = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewNav.setOnClickListener(null);
    viewNav = null;
  }
}
