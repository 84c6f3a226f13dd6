/*
 * Connects ShopHomeActivity to its layout through Butter Knife. The constructor looks up each
 * required view in the source hierarchy and stores it into the activity's fields. It also attaches
 * debounced click listeners that all forward to the activity's single onClick(View). The views
 * that get a click listener are also kept in this object's own fields, so that unbind can later
 * detach those listeners. The binding must be created after the activity's content view exists,
 * because every lookup is required and fails with an exception when an id is absent or of the
 * wrong type; unbind may then run once to release everything.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.baselib.widget.DrawableTextView;
import com.obridor.baselib.widget.FlowLayout;
import com.obridor.fish.R;

public class ShopHomeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value marks the binding as already
   * released.
   */
  private ShopHomeActivity target;

  /**
   * Each of these view fields keeps one view that got a click listener in the constructor, and
   * each is paired with one setOnClickListener(null) call in unbind; views bound only as activity
   * fields are not kept here.
   */
  private View view2131297581;

  private View view2131297089;

  private View view2131297380;

  private View view2131296690;

  private View view2131297495;

  private View view2131297475;

  private View view2131296714;

  private View view2131296706;

  private View view2131297415;

  private View view2131297416;

  private View view2131297417;

  /**
   * For an activity, the search runs against the window's decor view, so the whole window
   * hierarchy is searched and the content view must already be set.
   */
  public ShopHomeActivity_ViewBinding(ShopHomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopHomeActivity_ViewBinding(final ShopHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // requested class, so a layout that drops or retypes any of these ids fails here at bind time
    // instead of leaving a null field.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
    target.imgBgShop = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBgShop'", ImageView.class);
    target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
    target.tvDistant = Utils.findRequiredViewAsType(source, R.id.tv_distant, "field 'tvDistant'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.flTag = Utils.findRequiredViewAsType(source, R.id.fl_tag, "field 'flTag'", FlowLayout.class);
    target.flBrand = Utils.findRequiredViewAsType(source, R.id.fl_brand, "field 'flBrand'", FlowLayout.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
    // llBrand, v3 and llTag are stored as plain View, so no class check is made for them.
    target.llBrand = Utils.findRequiredView(source, R.id.ll_brand, "field 'llBrand'");
    target.v3 = Utils.findRequiredView(source, R.id.v3, "field 'v3'");
    target.llTag = Utils.findRequiredView(source, R.id.ll_tag, "field 'llTag'");
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tv_support_send = Utils.findRequiredViewAsType(source, R.id.tv_support_send, "field 'tv_support_send'", TextView.class);
    // The description names both the field and the method, so the exception for a missing view
    // says which binding needed it.
    view = Utils.findRequiredView(source, R.id.tv_wares_type, "field 'tv_wares_type' and method 'onClick'");
    target.tv_wares_type = Utils.castView(view, R.id.tv_wares_type, "field 'tv_wares_type'", DrawableTextView.class);
    view2131297581 = view;
    // The debouncing listener drops clicks that arrive in quick succession, then calls doClick,
    // which hands the clicked view to the activity so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv_announcement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rv_announcement'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_announcement, "field 'rl_announcement' and method 'onClick'");
    target.rl_announcement = Utils.castView(view, R.id.rl_announcement, "field 'rl_announcement'", RelativeLayout.class);
    view2131297089 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_auth, "field 'tvCheckAuth' and method 'onClick'");
    target.tvCheckAuth = Utils.castView(view, R.id.tv_check_auth, "field 'tvCheckAuth'", TextView.class);
    view2131297380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // img_back has no activity field; it is bound only for its click, so the view is kept solely
    // in this class.
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
    view2131297495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nav, "method 'onClick'");
    view2131297475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_distant1 to tv_distant3 get click listeners here and are looked up again below to build
    // tvDistants, so the same three views are reachable both ways.
    view = Utils.findRequiredView(source, R.id.tv_distant1, "method 'onClick'");
    view2131297415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distant2, "method 'onClick'");
    view2131297416 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distant3, "method 'onClick'");
    view2131297417 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Required lookups throw instead of returning null, so this always yields three TextViews,
    // with indexes 0 to 2 mapping to distant1 to distant3.
    target.tvDistants = Utils.arrayFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.tv_distant1, "field 'tvDistants'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_distant2, "field 'tvDistants'", TextView.class), 
        Utils.findRequiredViewAsType(source, R.id.tv_distant3, "field 'tvDistants'", TextView.class));
  }

  @Override
  public void unbind() {
    // Clearing this.target before anything else makes a second call throw IllegalStateException,
    // instead of calling setOnClickListener on fields already set to null.
    ShopHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields stops the activity from holding the views after unbind;
    // any later use of them fails with a NullPointerException.
    target.rv = null;
    target.tvShopName = null;
    target.imgShop = null;
    target.imgBgShop = null;
    target.tvLoc = null;
    target.tvDistant = null;
    target.tvTime = null;
    target.flTag = null;
    target.flBrand = null;
    target.tvNum = null;
    target.tvScore = null;
    target.rb = null;
    target.llBrand = null;
    target.v3 = null;
    target.llTag = null;
    target.refreshLayout = null;
    target.tv_support_send = null;
    target.tv_wares_type = null;
    target.rv_announcement = null;
    target.rl_announcement = null;
    target.tvCheckAuth = null;
    target.tvDistants = null;

    // Each listener captures target, so removing it breaks the reference from the view back to the
    // activity; the field is then nulled so this binding holds no views.
    view2131297581.setOnClickListener(null);
    view2131297581 = null;
    view2131297089.setOnClickListener(null);
    view2131297089 = null;
    view2131297380.setOnClickListener(null);
    view2131297380 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131297495.setOnClickListener(null);
    view2131297495 = null;
    view2131297475.setOnClickListener(null);
    view2131297475 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131297415.setOnClickListener(null);
    view2131297415 = null;
    view2131297416.setOnClickListener(null);
    view2131297416 = null;
    view2131297417.setOnClickListener(null);
    view2131297417 = null;
  }
}
