/*
 * Binds ShopManagerActivity's views through Butter Knife. The constructor fills imgAvatar, imgBg
 * and the six-element items array, and routes clicks on seven views to the activity's onClick. It
 * keeps those seven views here so that unbind can remove their listeners. Missing or mistyped ids
 * throw at bind time, so the binding must run after the layout is in place.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class ShopManagerActivity_ViewBinding implements Unbinder {
  private ShopManagerActivity target;

  /**
   * Each of these fields holds one view that was given a click listener and is cleared in unbind;
   * the first one is the same view as imgAvatar.
   */
  private View view2131296689;

  private View view2131296750;

  private View view2131296764;

  private View view2131297090;

  private View view2131296726;

  private View view2131296729;

  private View view2131296759;

  public ShopManagerActivity_ViewBinding(ShopManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * item_phone gets no click listener, so it appears only in the items array, and a tap on that
   * row reaches no handler.
   */
  public ShopManagerActivity_ViewBinding(final ShopManagerActivity target, View source) {
    this.target = target;

    View view;
    // img_avatar is both a field and a click target, so it is found once, cast into the field, and
    // then given its listener.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.item_name, "method 'onClick'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_time, "method 'onClick'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onClick'");
    view2131297090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_address, "method 'onClick'");
    view2131296726 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_brand, "method 'onClick'");
    view2131296729 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_server, "method 'onClick'");
    view2131296759 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The rows are looked up a second time here, and the array order is the id order that the
    // activity's index-based row code relies on; required lookups never yield null, so the array
    // always has six entries.
    target.items = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.item_name, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_time, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_address, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_server, "field 'items'", CommonItem.class), 
        Utils.findRequiredViewAsType(source, R.id.item_brand, "field 'items'", CommonItem.class));
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw, instead of touching views that were
    // already released.
    ShopManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgAvatar = null;
    target.imgBg = null;
    target.items = null;

    // Removing the listeners drops each view's reference to the activity, which is held through
    // the captured target.
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131297090.setOnClickListener(null);
    view2131297090 = null;
    view2131296726.setOnClickListener(null);
    view2131296726 = null;
    view2131296729.setOnClickListener(null);
    view2131296729 = null;
    view2131296759.setOnClickListener(null);
    view2131296759 = null;
  }
}
