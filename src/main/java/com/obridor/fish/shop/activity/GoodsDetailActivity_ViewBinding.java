/*
 * Wires GoodsDetailActivity's views to its fields and click handler, and undoes that in unbind.
 * The constructor looks up each view and stores it in the target's field. For clickable views it
 * also installs a listener that forwards to the single target.onClick. Views with listeners are
 * kept in this object's own fields as well, because unbind has to reach them after the target's
 * fields are cleared. unbind may run only once; a second call throws.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.obridor.fish.R;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which tests it to detect a second call.
   */
  private GoodsDetailActivity target;

  /**
   * Each of these holds one view that got a click listener, whether or not the activity also has a
   * field for it.
   */
  private View view7f0901b2;
  private View view7f0904f7;
  private View view7f0904f3;
  private View view7f090501;
  private View view7f09045b;
  private View view7f09045e;
  private View view7f0901cb;
  private View view7f09048a;
  private View view7f0901c2;

  /**
   * Uses the window's decor view as the root, so any view in the activity's content can be found.
   * It therefore has to be called after the content view is set.
   */
  @UiThread
  public GoodsDetailActivity_ViewBinding(GoodsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // A layout without any of these ids fails here at binding time, rather than later with a null
    // field; the description string names the field in the error.
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_img, "field 'rvImgs'", RecyclerView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.xBanner, "field 'xBanner'", XBanner.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.tvCommentNum = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tvCommentNum'", TextView.class);
    target.tvSales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tvSales'", TextView.class);
    // vSku is kept as a plain View, so its type in the layout can change without touching this
    // line.
    target.vSku = Utils.findRequiredView(source, R.id.ll_sku, "field 'vSku'");
    target.tvCoinMoney = Utils.findRequiredViewAsType(source, R.id.tv_tip_money, "field 'tvCoinMoney'", TextView.class);
    // The views below are fields and click targets at once: found once, cast, and kept so that
    // unbind can take their listeners off again.
    view = Utils.findRequiredView(source, R.id.tv_shop, "field 'tvShop' and method 'onClick'");
    target.tvShop = Utils.castView(view, R.id.tv_shop, "field 'tvShop'", TextView.class);
    view7f0904f7 = view;
    // Butter Knife's debouncing ignores a click that arrives before the re-enable posted after the
    // previous click. A quick double tap on any bound view therefore runs onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All nine listeners call the same target.onClick, which has to tell the views apart by
        // the id of p0.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sku, "field 'tvSku' and method 'onClick'");
    target.tvSku = Utils.castView(view, R.id.tv_sku, "field 'tvSku'", TextView.class);
    view7f090501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_buy, "field 'tvBuy' and method 'onClick'");
    target.tvBuy = Utils.castView(view, R.id.tv_buy, "field 'tvBuy'", TextView.class);
    view7f09045b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cart, "field 'tvCart' and method 'onClick'");
    target.tvCart = Utils.castView(view, R.id.tv_cart, "field 'tvCart'", TextView.class);
    view7f09045e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distribution, "field 'tvDistribution' and method 'onClick'");
    target.tvDistribution = Utils.castView(view, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    view7f09048a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for onClick: no field on the activity.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view7f0901b2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Same pattern as the view above: this view is reachable only through view7f0904f3, which
    // unbind uses.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onClick'");
    view7f0904f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onClick'");
    view7f0901cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_detail, "method 'onClick'");
    view7f0901c2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tvGoodsTags holds the three service tag views in the order tv_goods, tv_quantity, tv_identify.
    target.tvGoodsTags = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoodsTags'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_quantity, "field 'tvGoodsTags'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_identify, "field 'tvGoodsTags'", TextView.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local before this.target is nulled, because the lines below still need it.
    GoodsDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these lines the activity no longer holds any of its views, including the tvGoodsTags
    // array.
    target.tvGoodsName = null;
    target.refreshLayout = null;
    target.rvImgs = null;
    target.xBanner = null;
    target.tvPrice = null;
    target.tvDesc = null;
    target.tvCommentNum = null;
    target.tvSales = null;
    target.vSku = null;
    target.tvCoinMoney = null;
    target.tvShop = null;
    target.tvSku = null;
    target.tvBuy = null;
    target.tvCart = null;
    target.tvDistribution = null;
    target.tvGoodsTags = null;

    // Each listener refers to target, so removing it keeps a view that outlives the binding from
    // still calling into the activity.
    view7f0904f7.setOnClickListener(null);
    view7f0904f7 = null;
    view7f090501.setOnClickListener(null);
    view7f090501 = null;
    view7f09045b.setOnClickListener(null);
    view7f09045b = null;
    view7f09045e.setOnClickListener(null);
    view7f09045e = null;
    view7f09048a.setOnClickListener(null);
    view7f09048a = null;
    // The click-only views are cleared the same way, even though the activity never had fields for
    // them.
    view7f0901b2.setOnClickListener(null);
    view7f0901b2 = null;
    view7f0904f3.setOnClickListener(null);
    view7f0904f3 = null;
    view7f0901cb.setOnClickListener(null);
    view7f0901cb = null;
    view7f0901c2.setOnClickListener(null);
    view7f0901c2 = null;
  }
}
