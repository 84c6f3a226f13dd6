/*
 * Connects a ShopAnnouncementActivity to its refresh layout and list by looking both up by id in
 * the given view. Unlike the search bindings, it attaches no click listener. unbind clears both
 * fields and can run only once.
 */
package com.obridor.fish.shop.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class ShopAnnouncementActivity_ViewBinding implements Unbinder {
  private ShopAnnouncementActivity target;

  @UiThread
  public ShopAnnouncementActivity_ViewBinding(ShopAnnouncementActivity target) {
    // The lookup root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopAnnouncementActivity_ViewBinding(ShopAnnouncementActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopAnnouncementActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
  }
}
