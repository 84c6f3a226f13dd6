/*
 * Connects MyFactoryActivity's layout to the activity through ButterKnife. The two-argument
 * constructor looks up each required view by id, writes thirteen of them into the activity's
 * fields, and gives seventeen views a debouncing click listener that forwards to the activity's
 * single onClick(View). Each clickable view is also kept in a local field. This lets unbind()
 * detach every listener, including those on views the activity holds no field for. unbind() clears
 * the activity's fields and listeners once, and a second call fails.
 */
package com.obridor.fish.shop.activity.factory;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class MyFactoryActivity_ViewBinding implements Unbinder {
  /**
   * Set to the bound activity until unbind() nulls it. A null value is how a repeated unbind is
   * detected.
   */
  private MyFactoryActivity target;

  /**
   * Each *Click field keeps the view that got a listener, so unbind() can remove it. For the last
   * eight, which the activity keeps no field for, this is the only reference.
   */
  private View imgShopClick;

  private View tvShopNameClick;

  private View tvRenewClick;

  private View tvOrdersClick;

  private View tvAccountClick;

  private View tvServiceClick;

  private View rlMessageClick;

  private View tvAddAnnouncementClick;

  private View tvCertificationClick;

  private View tvGoodsManageClick;

  private View tvPreviewClick;

  private View tvEarnAnalyseClick;

  private View tvShopManagerClick;

  private View rlShopClick;

  private View tvShareClick;

  private View tvShopsClick;

  private View tvLogoffClick;

  @UiThread
  public MyFactoryActivity_ViewBinding(MyFactoryActivity target) {
    // Uses the window's decor view as the lookup root. The activity's content must already be
    // inflated, or findRequiredView cannot find the ids and throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFactoryActivity_ViewBinding(final MyFactoryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the source tree. The description string
    // only feeds that error message, naming the field and method involved.
    view = Utils.findRequiredView(source, R.id.img_shop, "field 'imgShop' and method 'onClick'");
    // castView checks the found view against ImageView and reports the field name if the layout
    // declares a different type.
    target.imgShop = Utils.castView(view, R.id.img_shop, "field 'imgShop'", ImageView.class);
    imgShopClick = view;
    // DebouncingOnClickListener ignores clicks that arrive before its re-enable has run on the
    // main thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every listener calls the same target.onClick(v), so the activity tells the sources apart
        // by v's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName' and method 'onClick'");
    target.tvShopName = Utils.castView(view, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    tvShopNameClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_renew, "field 'tvRenew' and method 'onClick'");
    target.tvRenew = Utils.castView(view, R.id.tv_renew, "field 'tvRenew'", TextView.class);
    tvRenewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These three views are display-only: they get no listener and no *Click field, so unbind()
    // only nulls them on the activity.
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    target.tvTodayViews = Utils.findRequiredViewAsType(source, R.id.tv_today_views, "field 'tvTodayViews'", TextView.class);
    target.tvTodayOrders = Utils.findRequiredViewAsType(source, R.id.tv_totay_orders, "field 'tvTodayOrders'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_orders, "field 'tvOrders' and method 'onClick'");
    target.tvOrders = Utils.castView(view, R.id.tv_orders, "field 'tvOrders'", TextView.class);
    tvOrdersClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "field 'tvAccount' and method 'onClick'");
    target.tvAccount = Utils.castView(view, R.id.tv_account, "field 'tvAccount'", TextView.class);
    tvAccountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_service, "field 'tvService' and method 'onClick'");
    target.tvService = Utils.castView(view, R.id.tv_service, "field 'tvService'", TextView.class);
    tvServiceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_message, "field 'rlMessage' and method 'onClick'");
    target.rlMessage = Utils.castView(view, R.id.rl_message, "field 'rlMessage'", RelativeLayout.class);
    rlMessageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Display-only like the counters above, so it gets no listener and unbind() only nulls it.
    target.tvMessageNum = Utils.findRequiredViewAsType(source, R.id.tv_message_num, "field 'tvMessageNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_announcement, "field 'tvAddAnnouncement' and method 'onClick'");
    target.tvAddAnnouncement = Utils.castView(view, R.id.tv_add_announcement, "field 'tvAddAnnouncement'", TextView.class);
    tvAddAnnouncementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_certification, "field 'tvCertification' and method 'onClick'");
    target.tvCertification = Utils.castView(view, R.id.tv_certification, "field 'tvCertification'", TextView.class);
    tvCertificationClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // From here on, views are bound only for their click, with no field on the activity. Their
    // error description names the method alone.
    view = Utils.findRequiredView(source, R.id.tv_goods_manage, "method 'onClick'");
    tvGoodsManageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_preview, "method 'onClick'");
    tvPreviewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_earn_analyse, "method 'onClick'");
    tvEarnAnalyseClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_manager, "method 'onClick'");
    tvShopManagerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_shop, "method 'onClick'");
    rlShopClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onClick'");
    tvShareClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shops, "method 'onClick'");
    tvShopsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logoff, "method 'onClick'");
    tvLogoffClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFactoryActivity target = this.target;
    // Calling unbind() a second time throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means any later unbind() call hits the check above.
    this.target = null;

    // After this, the activity must not touch these fields, because they are null until a new
    // binding is made.
    target.imgShop = null;
    target.tvShopName = null;
    target.tvRenew = null;
    target.tvTodayMoney = null;
    target.tvTodayViews = null;
    target.tvTodayOrders = null;
    target.tvOrders = null;
    target.tvAccount = null;
    target.tvService = null;
    target.rlMessage = null;
    target.tvMessageNum = null;
    target.tvAddAnnouncement = null;
    target.tvCertification = null;

    // Removing each listener drops the anonymous listener, which captures the activity, from the
    // view. Setting the field to null then drops this object's hold on the view.
    imgShopClick.setOnClickListener(null);
    imgShopClick = null;
    tvShopNameClick.setOnClickListener(null);
    tvShopNameClick = null;
    tvRenewClick.setOnClickListener(null);
    tvRenewClick = null;
    tvOrdersClick.setOnClickListener(null);
    tvOrdersClick = null;
    tvAccountClick.setOnClickListener(null);
    tvAccountClick = null;
    tvServiceClick.setOnClickListener(null);
    tvServiceClick = null;
    rlMessageClick.setOnClickListener(null);
    rlMessageClick = null;
    tvAddAnnouncementClick.setOnClickListener(null);
    tvAddAnnouncementClick = null;
    tvCertificationClick.setOnClickListener(null);
    tvCertificationClick = null;
    tvGoodsManageClick.setOnClickListener(null);
    tvGoodsManageClick = null;
    tvPreviewClick.setOnClickListener(null);
    tvPreviewClick = null;
    tvEarnAnalyseClick.setOnClickListener(null);
    tvEarnAnalyseClick = null;
    tvShopManagerClick.setOnClickListener(null);
    tvShopManagerClick = null;
    rlShopClick.setOnClickListener(null);
    rlShopClick = null;
    tvShareClick.setOnClickListener(null);
    tvShareClick = null;
    tvShopsClick.setOnClickListener(null);
    tvShopsClick = null;
    tvLogoffClick.setOnClickListener(null);
    tvLogoffClick = null;
  }
}
