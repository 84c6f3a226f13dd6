/*
 * Looks up the views of a FactoryManagerActivity under a source view, stores them in the
 * activity's fields, and sends clicks from eight of them to the activity's single onClick through
 * debouncing listeners. The constructor needs the layout to be in place already, because every
 * lookup is required and fails when the id is missing or has the wrong type. unbind undoes the
 * work in reverse: it clears the activity's fields, then detaches and drops each stored clickable
 * view. A second unbind call throws IllegalStateException.
 */
package com.obridor.fish.shop.activity.factory;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class FactoryManagerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private FactoryManagerActivity target;

  /**
   * Each of these eight View fields keeps one clickable view (this one holds img_avatar) only so
   * that unbind can remove its listener later.
   */
  private View view7f0901b1;

  private View view7f0901ee;

  private View view7f0901d6;

  private View view7f0901f9;

  private View view7f0901f3;

  private View view7f090204;

  private View view7f0904d5;

  private View view7f090342;

  /**
   * Binds against the window's decor view, so the activity must have set its content view before
   * this constructor runs.
   */
  public FactoryManagerActivity_ViewBinding(FactoryManagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FactoryManagerActivity_ViewBinding(final FactoryManagerActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears only in the exception raised when the view is absent or
    // cannot be cast, so a broken layout names the field at fault.
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar' and method 'onClick'");
    target.imgAvatar = Utils.castView(view, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    view7f0901b1 = view;
    // The debouncing listener suppresses rapid repeat taps. Every handler forwards to
    // target.onClick, which has to tell the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_name, "field 'itemName' and method 'onClick'");
    target.itemName = Utils.castView(view, R.id.item_name, "field 'itemName'", CommonItem.class);
    view7f0901ee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_address, "field 'itemAddress' and method 'onClick'");
    target.itemAddress = Utils.castView(view, R.id.item_address, "field 'itemAddress'", CommonItem.class);
    view7f0901d6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound without a click handler need no stored View field, because unbind only has to
    // null the activity's reference to them.
    target.edIntro = Utils.findRequiredViewAsType(source, R.id.ed_intro, "field 'edIntro'", EditText.class);
    view = Utils.findRequiredView(source, R.id.item_shops, "field 'itemShops' and method 'onClick'");
    target.itemShops = Utils.castView(view, R.id.item_shops, "field 'itemShops'", CommonItem.class);
    view7f0901f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.item_phone, "field 'itemPhone' and method 'onClick'");
    target.itemPhone = Utils.castView(view, R.id.item_phone, "field 'itemPhone'", CommonItem.class);
    view7f0901f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wechat, "field 'itemWechat' and method 'onClick'");
    target.itemWechat = Utils.castView(view, R.id.item_wechat, "field 'itemWechat'", CommonItem.class);
    view7f090204 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_shops, "field 'tvOtherShops' and method 'onClick'");
    target.tvOtherShops = Utils.castView(view, R.id.tv_other_shops, "field 'tvOtherShops'", TextView.class);
    view7f0904d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
    // rl_bg gets a click handler but no activity field, so there is no castView call here and
    // nothing of it is cleared from the activity in unbind.
    view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onClick'");
    view7f090342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying target to a local and nulling the field first makes any later unbind call fail fast
    // instead of touching already-cleared state.
    FactoryManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every view reference held by the activity, so it stops keeping the old view tree
    // alive after unbinding.
    target.imgAvatar = null;
    target.itemName = null;
    target.itemAddress = null;
    target.edIntro = null;
    target.itemShops = null;
    target.rv = null;
    target.tvNum = null;
    target.itemPhone = null;
    target.itemWechat = null;
    target.tvOtherShops = null;
    target.rvImgs = null;
    target.imgBg = null;

    // Removing each listener cuts the link from the view to the anonymous listener, which captures
    // the activity through target.
    view7f0901b1.setOnClickListener(null);
    view7f0901b1 = null;
    view7f0901ee.setOnClickListener(null);
    view7f0901ee = null;
    view7f0901d6.setOnClickListener(null);
    view7f0901d6 = null;
    view7f0901f9.setOnClickListener(null);
    view7f0901f9 = null;
    view7f0901f3.setOnClickListener(null);
    view7f0901f3 = null;
    view7f090204.setOnClickListener(null);
    view7f090204 = null;
    view7f0904d5.setOnClickListener(null);
    view7f0904d5 = null;
    view7f090342.setOnClickListener(null);
    view7f090342 = null;
  }
}
