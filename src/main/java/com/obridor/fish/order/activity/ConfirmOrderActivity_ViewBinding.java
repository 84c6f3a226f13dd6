/*
 * Finds each bound view of ConfirmOrderActivity under a root view and stores it in the activity's
 * fields, failing when a required id is absent or of the wrong type. The shipping-rules text and
 * the pay button get debounced click listeners that forward to the activity's onClick. unbind
 * clears every field and listener and can run only once.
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

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind so a second unbind can be detected.
   */
  private ConfirmOrderActivity target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View viewShippingRules;

  private View viewPay;

  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // The activity's decor view is the root that every lookup searches.
    this(target, target.getWindow().getDecorView());
  }

  public ConfirmOrderActivity_ViewBinding(final ConfirmOrderActivity target, View source) {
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
    // One lookup serves both the field and the click binding, and castView then checks its type.
    view = Utils.findRequiredView(source, R.id.tv_shipping_rules, "field 'tvShippingRules' and method 'onClick'");
    target.tvShippingRules = Utils.castView(view, R.id.tv_shipping_rules, "field 'tvShippingRules'", TextView.class);
    viewShippingRules = view;
    // Debounced so a burst of rapid taps does not call onClick over and over.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.itemDeliveryFee = Utils.findRequiredViewAsType(source, R.id.item_delivery_fee, "field 'itemDeliveryFee'", CommonItem.class);
    // The pay button has no field, only the click binding.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    viewPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind throws because target was already cleared.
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

    // Removing the listeners drops the views' references to the activity.
    viewShippingRules.setOnClickListener(null);
    viewShippingRules = null;
    viewPay.setOnClickListener(null);
    viewPay = null;
  }
}
