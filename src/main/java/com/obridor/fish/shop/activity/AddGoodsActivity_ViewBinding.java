/*
 * Connects AddGoodsActivity's annotated fields and click handler to views in a layout. The
 * constructor looks up each required view, stores it in the activity and routes clicks on the four
 * clickable views to the activity's onClick, and unbind reverses all of this. The single-argument
 * constructor searches from the activity window's decor view. Each clickable view is kept in its
 * own field so unbind can detach its listener later.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  private AddGoodsActivity target;

  private View view7f0901fe;

  private View view7f090203;

  private View view7f090445;

  private View view7f09046a;

  public AddGoodsActivity_ViewBinding(AddGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field name in its message if the id is missing or the view has another
    // type.
    target.edGoodsName = Utils.findRequiredViewAsType(source, R.id.ed_goods_name, "field 'edGoodsName'", EditText.class);
    target.tvNameNum = Utils.findRequiredViewAsType(source, R.id.tv_name_num, "field 'tvNameNum'", TextView.class);
    target.edGoodsDesc = Utils.findRequiredViewAsType(source, R.id.ed_goods_detail, "field 'edGoodsDesc'", EditText.class);
    target.tvDescNum = Utils.findRequiredViewAsType(source, R.id.tv_detail_num, "field 'tvDescNum'", TextView.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
    target.rvDesc = Utils.findRequiredViewAsType(source, R.id.rv_desc, "field 'rvDesc'", RecyclerView.class);
    target.rvSku = Utils.findRequiredViewAsType(source, R.id.rv_sku, "field 'rvSku'", RecyclerView.class);
    // item_type is both a bound field and a click source, so it is looked up once, cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.item_type, "field 'itemType' and method 'onClick'");
    target.itemType = Utils.castView(view, R.id.item_type, "field 'itemType'", CommonItem.class);
    view7f0901fe = view;
    // The debouncing listener drops a click that arrives while an earlier one is still pending, so
    // a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.item_wares_type, "field 'itemWaresType' and method 'onClick'");
    target.itemWaresType = Utils.castView(view, R.id.item_wares_type, "field 'itemWaresType'", CommonItem.class);
    view7f090203 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onClick'");
    view7f090445 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view7f09046a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    // A second unbind fails at once, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.edGoodsName = null;
    target.tvNameNum = null;
    target.edGoodsDesc = null;
    target.tvDescNum = null;
    target.rvImgs = null;
    target.rvDesc = null;
    target.rvSku = null;
    target.itemType = null;
    target.itemWaresType = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    view7f0901fe.setOnClickListener(null);
    view7f0901fe = null;
    view7f090203.setOnClickListener(null);
    view7f090203 = null;
    view7f090445.setOnClickListener(null);
    view7f090445 = null;
    view7f09046a.setOnClickListener(null);
    view7f09046a = null;
  }
}
