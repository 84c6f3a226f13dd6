/*
 * Binds RenewActivity's list and pay button under a root view, forwards pay-button taps to onClick
 * through a debouncing listener, and clears both in unbind, which throws if called twice.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class RenewActivity_ViewBinding implements Unbinder {
  private RenewActivity target;

  /**
   * Pay button view, kept so unbind can detach its listener.
   */
  private View view7f0904d6;

  public RenewActivity_ViewBinding(RenewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RenewActivity_ViewBinding(final RenewActivity target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    view7f0904d6 = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onClick'");
    // The same view serves as the tvPay field and as the click target.
    target.tvPay = Utils.castView(view7f0904d6, R.id.tv_pay, "field 'tvPay'", TextView.class);
    view7f0904d6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RenewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.tvPay = null;

    view7f0904d6.setOnClickListener(null);
    view7f0904d6 = null;
  }
}
