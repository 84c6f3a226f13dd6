/*
 * Connects EditInfoActivity's view fields and its click handler to the inflated layout. bind looks
 * up each view by id in source and casts eight of them into the target's fields. It attaches a
 * debouncing listener to the head picture and to the seven row containers, and each listener
 * forwards the click to target.onViewClicked, which tells them apart by view id. unbind is meant
 * to follow bind; it clears only the eight fields, and the listeners stay on the views.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.CircleImageView;

public class EditInfoActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.EditInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is used before the next assignment
    // overwrites it.
    View view;
    // The head picture is the only view that is both stored in a field and given a listener, so
    // its description names both the field and the method for the error raised when the id is
    // missing.
    view = finder.findRequiredView(source, R.id.iv_headPic, "field 'mIvHeadPic' and method 'onViewClicked'");
    target.mIvHeadPic = (CircleImageView) finder.castView(view, R.id.iv_headPic, "field 'mIvHeadPic'");
    // A debouncing listener ignores a second click on any debounced view until the first click has
    // been handled and the main thread has run again, so a quick double tap does not fire
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The seven text labels are bound without listeners; the row containers below receive the
    // clicks instead.
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = (TextView) finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_code, "field 'mTvCode'");
    target.mTvCode = (TextView) finder.castView(view, R.id.tv_code, "field 'mTvCode'");
    view = finder.findRequiredView(source, R.id.tv_intro, "field 'mTvIntro'");
    target.mTvIntro = (TextView) finder.castView(view, R.id.tv_intro, "field 'mTvIntro'");
    view = finder.findRequiredView(source, R.id.tv_gender, "field 'mTvGender'");
    target.mTvGender = (TextView) finder.castView(view, R.id.tv_gender, "field 'mTvGender'");
    view = finder.findRequiredView(source, R.id.tv_birth, "field 'mTvBirth'");
    target.mTvBirth = (TextView) finder.castView(view, R.id.tv_birth, "field 'mTvBirth'");
    view = finder.findRequiredView(source, R.id.tv_region, "field 'mTvRegion'");
    target.mTvRegion = (TextView) finder.castView(view, R.id.tv_region, "field 'mTvRegion'");
    // Row containers are looked up only to attach a listener and are not kept in fields, so unbind
    // has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_id, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_code, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_intro, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_gender, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_birth, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_region, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Nulls the view fields so the activity no longer holds the views after unbinding; a click that
   * arrives afterwards would still reach onViewClicked through the listeners set in bind.
   */
  @Override
  public void unbind(T target) {
    target.mIvHeadPic = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.mTvCode = null;
    target.mTvIntro = null;
    target.mTvGender = null;
    target.mTvBirth = null;
    target.mTvRegion = null;
  }
}
