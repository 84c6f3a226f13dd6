/*
 * Binds PaySucActivity's order-number, amount, total-item and phone views under a root view, and
 * sends taps on the phone text and on the close icon to its onClick. The phone view is looked up
 * once and serves both as the tvPhone field and as a click target. unbind nulls the fields,
 * removes both listeners and throws if it is called a second time.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class PaySucActivity_ViewBinding implements Unbinder {
  private PaySucActivity target;

  /**
   * Phone view, kept so its listener can be removed in unbind.
   */
  private View view7f0904d7;

  /**
   * Close icon, held only so unbind can detach its listener.
   */
  private View view7f0901b6;

  public PaySucActivity_ViewBinding(PaySucActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PaySucActivity_ViewBinding(final PaySucActivity target, View source) {
    this.target = target;

    target.tvOrderIds = Utils.findRequiredViewAsType(source, R.id.tv_orderId, "field 'tvOrderIds'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.itemMoney = Utils.findRequiredViewAsType(source, R.id.item_goods_money, "field 'itemMoney'", CommonItem.class);
    view7f0904d7 = Utils.findRequiredView(source, R.id.tv_phone, "field 'tvPhone' and method 'onClick'");
    // castView checks the view already found is a TextView instead of searching the tree again.
    target.tvPhone = Utils.castView(view7f0904d7, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    view7f0904d7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view7f0901b6 = Utils.findRequiredView(source, R.id.img_close, "method 'onClick'");
    view7f0901b6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PaySucActivity target = this.target;
    // target is cleared by the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOrderIds = null;
    target.tvMoney = null;
    target.itemMoney = null;
    target.tvPhone = null;

    view7f0904d7.setOnClickListener(null);
    view7f0904d7 = null;
    view7f0901b6.setOnClickListener(null);
    view7f0901b6 = null;
  }
}
