/*
 * Binds the views of ShopBrandsManageActivity. It stores the add row, grid and right-hand button
 * in activity fields. The confirm text is not stored in a field; it only gets a debouncing click
 * listener that calls target.OnClick. unbind may run once: it nulls the three fields and detaches
 * that listener.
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

public class ShopBrandsManageActivity_ViewBinding implements Unbinder {
  private ShopBrandsManageActivity target;

  private View view7f09050d;

  @UiThread
  public ShopBrandsManageActivity_ViewBinding(ShopBrandsManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopBrandsManageActivity_ViewBinding(final ShopBrandsManageActivity target, View source) {
    this.target = target;

    // The local view is needed only for the confirm text, whose listener must be kept for unbind.
    View view;
    target.rlAdd = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd'");
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_common_btn, "field 'tvRight'", TextView.class);
    // tv_sure has no activity field; view7f09050d is the only reference, kept so unbind can remove
    // its listener.
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
    view7f09050d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Forwards to OnClick, with a capital O, which is the method the activity declares for
        // tv_sure.
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopBrandsManageActivity target = this.target;
    // Throws if unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlAdd = null;
    target.rv = null;
    target.tvRight = null;

    view7f09050d.setOnClickListener(null);
    view7f09050d = null;
  }
}
