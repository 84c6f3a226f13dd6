package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

/**
 * Binds RechargeActivity's views by id and routes taps on both payment options and the confirm
 * button to onViewClicked.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The grid only needs a field, since items handle their own clicks through the adapter.
    target.mRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'"), R.id.recycle_view, "field 'mRecycleView'");
    View view;
    view = (View) finder.findRequiredView(source, R.id.ll_wx, "field 'mLlWx' and method 'onViewClicked'");
    target.mLlWx = (LinearLayout) finder.castView(view, R.id.ll_wx, "field 'mLlWx'");
    // DebouncingOnClickListener suppresses repeated taps that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.ll_zfb, "field 'mLlZfb' and method 'onViewClicked'");
    target.mLlZfb = (LinearLayout) finder.castView(view, R.id.ll_zfb, "field 'mLlZfb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_weibi = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_weibi, "field 'tv_weibi'"), R.id.tv_weibi, "field 'tv_weibi'");
    // bt_ok gets a click listener but no field.
    view = (View) finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the view fields are cleared; the listeners stay attached to the views.
    target.mRecycleView = null;
    target.mLlWx = null;
    target.mLlZfb = null;
    target.tv_weibi = null;
  }
}
