/*
 * ButterKnife binding for ShopEditActivity. The constructor looks up each view by id, stores it in
 * the activity's fields and wires the area row's click to the activity's onClick. unbind clears
 * those fields and the listener, and may run only once.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonEditTextItem;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class ShopEditActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private ShopEditActivity target;

  /**
   * Kept so unbind can detach the click listener after the activity reference is dropped.
   */
  private View itemAreaClickView;

  @UiThread
  public ShopEditActivity_ViewBinding(ShopEditActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopEditActivity_ViewBinding(final ShopEditActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is absent from the layout,
    // instead of leaving a null field.
    target.vName = Utils.findRequiredView(source, R.id.ll_name, "field 'vName'");
    target.vTime = Utils.findRequiredView(source, R.id.ll_time, "field 'vTime'");
    target.vPhone = Utils.findRequiredView(source, R.id.ll_phone, "field 'vPhone'");
    target.vArea = Utils.findRequiredView(source, R.id.ll_area, "field 'vArea'");
    target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
    target.edPhone = Utils.findRequiredViewAsType(source, R.id.ed_phone, "field 'edPhone'", EditText.class);
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNameNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.item_area, "field 'itemArea' and method 'onClick'");
    target.itemArea = Utils.castView(view, R.id.item_area, "field 'itemArea'", CommonItem.class);
    itemAreaClickView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before forwarding to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.edAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'edAddress'", CommonEditTextItem.class);
    target.edTime = Utils.findRequiredViewAsType(source, R.id.ed_time_name, "field 'edTime'", EditText.class);
    target.tvTimeNum = Utils.findRequiredViewAsType(source, R.id.tv_time_num, "field 'tvTimeNum'", TextView.class);
    target.vTip = Utils.findRequiredView(source, R.id.tip_name, "field 'vTip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopEditActivity target = this.target;
    // A second unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vName = null;
    target.vTime = null;
    target.vPhone = null;
    target.vArea = null;
    target.edName = null;
    target.edPhone = null;
    target.tvNameNum = null;
    target.itemArea = null;
    target.edAddress = null;
    target.edTime = null;
    target.tvTimeNum = null;
    target.vTip = null;

    // Removing the listener drops its reference to the activity.
    itemAreaClickView.setOnClickListener(null);
    itemAreaClickView = null;
  }
}
