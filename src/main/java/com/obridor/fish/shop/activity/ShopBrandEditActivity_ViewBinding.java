/*
 * Binds the views of ShopBrandEditActivity. It stores the add row, grid, confirm text and
 * right-hand button in the activity's fields. The add row also gets a debouncing click listener
 * that forwards to target.onClick. unbind may run once: it nulls those four fields and detaches
 * the listener.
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

import com.obridor.fish.R;

public class ShopBrandEditActivity_ViewBinding implements Unbinder {
  private ShopBrandEditActivity target;

  private View view7f09033e;

  @UiThread
  public ShopBrandEditActivity_ViewBinding(ShopBrandEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBrandEditActivity_ViewBinding(final ShopBrandEditActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd' and method 'onClick'");
    // The add row is stored as a plain View, so no type cast is needed.
    target.rlAdd = view;
    view7f09033e = view;
    // The debouncing wrapper stops a quick double tap from opening the add screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_common_btn, "field 'tvRight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBrandEditActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdd = null;
    target.rv = null;
    target.tvSure = null;
    target.tvRight = null;

    // Detaching the listener stops it from keeping the activity reachable after unbind.
    view7f09033e.setOnClickListener(null);
    view7f09033e = null;
  }
}
