package com.peldazo.diaoyu;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.widget.NaviItem;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ni_home, "field 'mNiHome' and method 'onViewClicked'");
    target.mNiHome = finder.castView(view, R.id.ni_home, "field 'mNiHome'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ni_attention, "field 'mNiAttention' and method 'onViewClicked'");
    target.mNiAttention = finder.castView(view, R.id.ni_attention, "field 'mNiAttention'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ni_msg, "field 'mNiMsg' and method 'onViewClicked'");
    target.mNiMsg = finder.castView(view, R.id.ni_msg, "field 'mNiMsg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ni_my, "field 'mNiMy' and method 'onViewClicked'");
    target.mNiMy = finder.castView(view, R.id.ni_my, "field 'mNiMy'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ll_bottom = finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    view = finder.findRequiredView(source, R.id.iv_publish, "method 'onClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mNiHome = null;
    target.mNiAttention = null;
    target.mNiMsg = null;
    target.mNiMy = null;
    target.ll_bottom = null;
  }
}
