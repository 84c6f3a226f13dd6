/*
 * ButterKnife binding for ShopGoodsListActivity. The constructor fills the two tab labels, the
 * refresh layout and the list from the view tree. unbind, allowed once, nulls them again.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class ShopGoodsListActivity_ViewBinding implements Unbinder {
  private ShopGoodsListActivity target;

  @UiThread
  public ShopGoodsListActivity_ViewBinding(ShopGoodsListActivity target) {
    // Uses the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsListActivity_ViewBinding(ShopGoodsListActivity target, View source) {
    this.target = target;

    // A missing id throws with the field name instead of leaving a null field.
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsListActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLeft = null;
    target.tvRight = null;
    target.refreshLayout = null;
    target.rv = null;
  }
}
