/*
 * Binds six views of the rank screen (head picture, nickname, rank icon, rank text, description
 * and a SignSeekBar) to RankActivity fields. It routes clicks on the "how" text to the activity's
 * no-argument onViewClicked. unbind nulls all six fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.zhouyou.view.seekbar.SignSeekBar;

public class RankActivity$$ViewBinder<T extends com.peldazo.diaoyu.activity.RankActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_headPic, "field 'mIvHeadPic'");
    target.mIvHeadPic = (ImageView) finder.castView(view, R.id.iv_headPic, "field 'mIvHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.iv_rank, "field 'mIvRank'");
    target.mIvRank = (ImageView) finder.castView(view, R.id.iv_rank, "field 'mIvRank'");
    view = finder.findRequiredView(source, R.id.tv_rank, "field 'mTvRank'");
    target.mTvRank = (TextView) finder.castView(view, R.id.tv_rank, "field 'mTvRank'");
    view = finder.findRequiredView(source, R.id.tv_des, "field 'mTvDes'");
    target.mTvDes = (TextView) finder.castView(view, R.id.tv_des, "field 'mTvDes'");
    // The cast needs the layout's seek_bar to be a SignSeekBar, otherwise castView fails.
    view = finder.findRequiredView(source, R.id.seek_bar, "field 'mSeekBar'");
    target.mSeekBar = (SignSeekBar) finder.castView(view, R.id.seek_bar, "field 'mSeekBar'");
    // This view has no field, so it is found only to attach the listener.
    view = finder.findRequiredView(source, R.id.tv_how, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The activity's handler takes no View, so the clicked view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The "how" view's listener is not removed, because only field references are cleared.
    target.mIvHeadPic = null;
    target.mTvNickname = null;
    target.mIvRank = null;
    target.mTvRank = null;
    target.mTvDes = null;
    target.mSeekBar = null;
  }
}
