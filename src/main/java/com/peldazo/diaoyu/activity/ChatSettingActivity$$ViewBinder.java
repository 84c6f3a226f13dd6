/*
 * Binds ChatSettingActivity's profile header views, its two switches and its report and block
 * rows. Clicks on the two rows go to the activity's onViewClicked, which tells them apart by view
 * id. Only those two rows get listeners here; the switches are bound as fields only, and the
 * activity adds its own change listener to the top switch.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.peldazo.diaoyu.widget.MyItemView;

public class ChatSettingActivity$$ViewBinder<T extends ChatSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every view here is required, so a missing id makes the lookup fail with the quoted field
    // description instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.iv_headPic, "field 'mIvHeadPic'");
    target.mIvHeadPic = finder.castView(view, R.id.iv_headPic, "field 'mIvHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.sw_bother, "field 'mSwBother'");
    target.mSwBother = finder.castView(view, R.id.sw_bother, "field 'mSwBother'");
    view = finder.findRequiredView(source, R.id.sw_top, "field 'mSwTop'");
    target.mSwTop = finder.castView(view, R.id.sw_top, "field 'mSwTop'");
    view = finder.findRequiredView(source, R.id.miv_report, "field 'mMivReport' and method 'onViewClicked'");
    target.mMivReport = finder.castView(view, R.id.miv_report, "field 'mMivReport'");
    // Debouncing drops a second tap that lands before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.miv_black, "field 'mMivBlack' and method 'onViewClicked'");
    target.mMivBlack = finder.castView(view, R.id.miv_black, "field 'mMivBlack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears all seven fields bound above; the listeners installed in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.mIvHeadPic = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.mSwBother = null;
    target.mSwTop = null;
    target.mMivReport = null;
    target.mMivBlack = null;
  }
}
