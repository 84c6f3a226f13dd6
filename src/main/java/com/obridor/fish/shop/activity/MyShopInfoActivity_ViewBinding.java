/*
 * Binds MyShopInfoActivity's annotated fields to views found under a root view and routes taps on
 * the renew button to its onClick. The single-argument constructor uses the window's decor view as
 * the root, so it only works once the layout has been set. unbind clears every bound field and the
 * click listener, and can succeed only once per binding.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class MyShopInfoActivity_ViewBinding implements Unbinder {
  private MyShopInfoActivity target;

  /**
   * Renew button view, kept so unbind can detach its click listener.
   */
  private View view7f0904e6;

  public MyShopInfoActivity_ViewBinding(MyShopInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyShopInfoActivity_ViewBinding(final MyShopInfoActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view7f0904e6 = Utils.findRequiredView(source, R.id.tv_renew, "method 'onClick'");
    // The debouncing listener drops rapid repeat taps before they reach onClick, so one burst of
    // taps does not open RenewActivity several times.
    view7f0904e6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyShopInfoActivity target = this.target;
    // target is nulled below, so a second call to unbind lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rv = null;
    target.tvStartTime = null;
    target.tvEndTime = null;

    view7f0904e6.setOnClickListener(null);
    view7f0904e6 = null;
  }
}
