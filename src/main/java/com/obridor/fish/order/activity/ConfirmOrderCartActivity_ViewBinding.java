/*
 * Binds the activity's view fields to their layout ids and routes taps on the pay button and the
 * shipping-rules link to the activity's onClick through debouncing listeners, which ignore rapid
 * repeat taps. Each lookup is required, so a missing id fails while binding. unbind reverses this
 * by nulling every field and both listeners, and may run only once per binding.
 */
package com.obridor.fish.order.activity;

import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class ConfirmOrderCartActivity_ViewBinding implements Unbinder {
  private ConfirmOrderCartActivity target;

  private View tvShippingRulesView;
  private View tvPayView;

  public ConfirmOrderCartActivity_ViewBinding(ConfirmOrderCartActivity target) {
    // Binds against the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderCartActivity_ViewBinding(final ConfirmOrderCartActivity target, View source) {
    this.target = target;

    View view;
    target.rvGoods = Utils.findRequiredViewAsType(source, R.id.rv_goods, "field 'rvGoods'", RecyclerView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvAddressRemark = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddressRemark'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
    target.rlAddress = Utils.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.itemAll = Utils.findRequiredViewAsType(source, R.id.item_id, "field 'itemAll'", CommonItem.class);
    target.itemCoin = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'itemCoin'", CommonItem.class);
    target.itemCoupon = Utils.findRequiredViewAsType(source, R.id.item_coupon, "field 'itemCoupon'", CommonItem.class);
    target.rgPickupMethod = Utils.findRequiredViewAsType(source, R.id.rg_pickup_method, "field 'rgPickupMethod'", RadioGroup.class);
    // The rules link is both a field and a click target: found once, cast for the field, and kept
    // in tvShippingRulesView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_shipping_rules, "field 'tvShippingRules' and method 'onClick'");
    target.tvShippingRules = Utils.castView(view, R.id.tv_shipping_rules, "field 'tvShippingRules'", TextView.class);
    tvShippingRulesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.itemDeliveryFee = Utils.findRequiredViewAsType(source, R.id.item_delivery_fee, "field 'itemDeliveryFee'", CommonItem.class);
    // The pay button has no field; only its view is kept so unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderCartActivity target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGoods = null;
    target.tvLoc = null;
    target.tvAddressRemark = null;
    target.tvDistance = null;
    target.tvAllMoney = null;
    target.rlAddress = null;
    target.itemAll = null;
    target.itemCoin = null;
    target.itemCoupon = null;
    target.rgPickupMethod = null;
    target.tvShippingRules = null;
    target.itemDeliveryFee = null;

    // Listeners are removed so these views stop holding the activity.
    tvShippingRulesView.setOnClickListener(null);
    tvShippingRulesView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
  }
}
