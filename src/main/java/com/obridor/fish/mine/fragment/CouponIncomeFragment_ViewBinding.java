/*
 * Binds CouponIncomeFragment's list, refresh layout, sort spinner and four money labels to views
 * found by id in the root. Each lookup throws if the view is absent or of another type, so the
 * layout must contain all seven ids. Clicks on the root view go to the fragment's onClick through
 * a DebouncingOnClickListener. unbind sets every field to null and removes the listener, and
 * calling it again throws IllegalStateException.
 */
package com.obridor.fish.mine.fragment;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class CouponIncomeFragment_ViewBinding implements Unbinder {
  private CouponIncomeFragment target;

  private View viewSource;

  public CouponIncomeFragment_ViewBinding(final CouponIncomeFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.sortSpinner = Utils.findRequiredViewAsType(source, R.id.sortSpinner, "field 'sortSpinner'", Spinner.class);
    target.tv_all_awarded_money = Utils.findRequiredViewAsType(source, R.id.tv_all_awarded_money, "field 'tv_all_awarded_money'", TextView.class);
    target.tv_yesterday_awarded_money = Utils.findRequiredViewAsType(source, R.id.tv_yesterday_awarded_money, "field 'tv_yesterday_awarded_money'", TextView.class);
    target.tv_money_consumable = Utils.findRequiredViewAsType(source, R.id.tv_money_consumable, "field 'tv_money_consumable'", TextView.class);
    target.tv_to_the_account = Utils.findRequiredViewAsType(source, R.id.tv_to_the_account, "field 'tv_to_the_account'", TextView.class);
    // The root is stored so that unbind detaches the listener from this same view.
    viewSource = source;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CouponIncomeFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;
    target.sortSpinner = null;
    target.tv_all_awarded_money = null;
    target.tv_yesterday_awarded_money = null;
    target.tv_money_consumable = null;
    target.tv_to_the_account = null;

    // The listener is removed before the root reference is dropped, because it holds the fragment
    // and would otherwise keep sending clicks to it.
    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
