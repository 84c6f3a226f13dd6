/*
 * Binds MyShopActivity's annotated view fields and its click handler to the views of a layout. The
 * constructor looks up each required view by id, casts it and stores it in the activity field.
 * Clickable views also get a debouncing listener that forwards to the activity's onClick, and are
 * kept in this object's own fields. unbind must be called only once: it nulls the activity fields,
 * detaches every listener and drops the kept views, and a second call throws.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class MyShopActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; null here means the bindings were already
   * cleared.
   */
  private MyShopActivity target;

  /**
   * Each view field keeps one view that got a click listener, so unbind can remove that listener
   * even for views that have no field in the activity.
   */
  private View view7f0901cc;

  private View view7f0904fe;

  private View view7f0904e6;

  private View view7f0904d3;

  private View view7f090444;

  private View view7f090446;

  private View view7f09021b;

  private View view7f09045f;

  private View view7f09049e;

  private View view7f0904da;

  private View view7f09048e;

  private View view7f0904fc;

  private View view7f090356;

  private View view7f0904f5;

  private View view7f0904b3;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when binding happens.
   */
  public MyShopActivity_ViewBinding(MyShopActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShopActivity_ViewBinding(final MyShopActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming the description string when the id is absent,
    // and castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.img_shop, "field 'imgShop' and method 'onClick'");
    target.imgShop = Utils.castView(view, R.id.img_shop, "field 'imgShop'", ImageView.class);
    view7f0901cc = view;
    // The listener filters rapid repeated clicks and forwards the clicked view to the single
    // onClick, whose switch tells the ids apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onClick'");
    target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view7f0904fe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onClick'");
    target.tvRenew = Utils.castView(view, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    view7f0904e6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // These three views only display data, so each is found and cast in one step and gets no
    // listener.
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTodayViews = Utils.findRequiredViewAsType(source, R.id.tv_today_views, "field 'tvTodayViews'", TextView.class);
    target.tvTodayOrders = Utils.findRequiredViewAsType(source, R.id.tv_totay_orders, "field 'tvTodayOrders'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orders, "field 'tvOrders' and method 'onClick'");
    target.tvOrders = Utils.castView(view, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    view7f0904d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    view7f090444 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tv_service is bound only so the activity can change its visibility; it gets no click
    // listener.
    target.tvService = Utils.findRequiredViewAsType(source, R.id.tv_service, "field 'tvService'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_announcement, "field 'tvAddAnnouncement' and method 'onClick'");
    target.tvAddAnnouncement = Utils.castView(view, R.id.tv_add_announcement, "field 'tvAddAnnouncement'", TextView.class);
    view7f090446 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_outside, "field 'ivOutside' and method 'onClick'");
    target.ivOutside = Utils.castView(view, R.id.iv_outside, "field 'ivOutside'", ImageView.class);
    view7f09021b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "field 'tvCertification' and method 'onClick'");
    target.tvCertification = Utils.castView(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    view7f09045f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The views from here on have no activity field; only the listener and the kept view exist.
    view = Utils.findRequiredView(source, R.id.tv_goods_manage, "method 'onClick'");
    view7f09049e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    view7f0904da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earn_analyse, "method 'onClick'");
    view7f09048e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_manager, "method 'onClick'");
    view7f0904fc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onClick'");
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    view7f0904f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "method 'onClick'");
    view7f0904b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    MyShopActivity target = this.target;
    // Guards against a second unbind, since target is set to null right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.imgShop = null;
    target.tvShopName = null;
    target.tvRenew = null;
    target.tvTodayMoney = null;
    target.tvTodayViews = null;
    target.tvTodayOrders = null;
    target.tvOrders = null;
    target.tvAccount = null;
    target.tvService = null;
    target.tvAddAnnouncement = null;
    target.ivOutside = null;
    target.tvCertification = null;

    // Each listener holds the target activity, so it is removed from the view before the kept
    // reference is dropped.
    view7f0901cc.setOnClickListener(null);
    view7f0901cc = null;
    view7f0904fe.setOnClickListener(null);
    view7f0904fe = null;
    view7f0904e6.setOnClickListener(null);
    view7f0904e6 = null;
    view7f0904d3.setOnClickListener(null);
    view7f0904d3 = null;
    view7f090444.setOnClickListener(null);
    view7f090444 = null;
    view7f090446.setOnClickListener(null);
    view7f090446 = null;
    view7f09021b.setOnClickListener(null);
    view7f09021b = null;
    view7f09045f.setOnClickListener(null);
    view7f09045f = null;
    view7f09049e.setOnClickListener(null);
    view7f09049e = null;
    view7f0904da.setOnClickListener(null);
    view7f0904da = null;
    view7f09048e.setOnClickListener(null);
    view7f09048e = null;
    view7f0904fc.setOnClickListener(null);
    view7f0904fc = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f0904f5.setOnClickListener(null);
    view7f0904f5 = null;
    view7f0904b3.setOnClickListener(null);
    view7f0904b3 = null;
  }
}
