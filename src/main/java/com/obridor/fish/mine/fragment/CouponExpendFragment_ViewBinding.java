/*
 * Binds CouponExpendFragment's RecyclerView and refresh layout fields to views found by id in the
 * root. Clicks on the root view itself go to the fragment's onClick through a
 * DebouncingOnClickListener, which ignores rapid repeat clicks. unbind may run only once: it
 * clears both fields, removes the root's click listener and drops the stored root.
 */
package com.obridor.fish.mine.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class CouponExpendFragment_ViewBinding implements Unbinder {
  private CouponExpendFragment target;

  private View viewSource;

  public CouponExpendFragment_ViewBinding(final CouponExpendFragment target, View source) {
    this.target = target;

    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The root is kept so that unbind removes the listener from this same view.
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
    CouponExpendFragment target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv = null;
    target.refreshLayout = null;

    viewSource.setOnClickListener(null);
    viewSource = null;
  }
}
