/*
 * Connects AuthorityActivity's layout to its fields and click handler. bind fills the label and
 * image pairs for the public, fans-only and self-only rows. It also attaches onViewClicked to the
 * three row containers and to tv_edit. unbind clears the six fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class AuthorityActivity$$ViewBinder<T extends AuthorityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with a message naming the quoted field, so the
    // layout must contain all ten ids bound here.
    view = finder.findRequiredView(source, R.id.tv_public, "field 'mTvPublic'");
    target.mTvPublic = finder.castView(view, R.id.tv_public, "field 'mTvPublic'");
    view = finder.findRequiredView(source, R.id.iv_public, "field 'mIvPublic'");
    target.mIvPublic = finder.castView(view, R.id.iv_public, "field 'mIvPublic'");
    view = finder.findRequiredView(source, R.id.tv_only_f, "field 'mTvOnlyF'");
    target.mTvOnlyF = finder.castView(view, R.id.tv_only_f, "field 'mTvOnlyF'");
    view = finder.findRequiredView(source, R.id.iv_only_f, "field 'mIvOnlyF'");
    target.mIvOnlyF = finder.castView(view, R.id.iv_only_f, "field 'mIvOnlyF'");
    view = finder.findRequiredView(source, R.id.tv_me, "field 'mTvMe'");
    target.mTvMe = finder.castView(view, R.id.tv_me, "field 'mTvMe'");
    view = finder.findRequiredView(source, R.id.iv_me, "field 'mIvMe'");
    target.mIvMe = finder.castView(view, R.id.iv_me, "field 'mIvMe'");
    // The row containers are only click targets and get no field; a tap anywhere in a row reaches
    // onViewClicked with the container's id.
    view = finder.findRequiredView(source, R.id.ll_public, "method 'onViewClicked'");
    // The debouncing listener drops a tap that arrives before the re-enable it posts after a
    // click, so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_only_f, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_me, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The listeners on the four click targets stay attached; only the six fields are nulled.
    target.mTvPublic = null;
    target.mIvPublic = null;
    target.mTvOnlyF = null;
    target.mIvOnlyF = null;
    target.mTvMe = null;
    target.mIvMe = null;
  }
}
