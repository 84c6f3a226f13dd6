/*
 * Looks up each widget of MyFragment's layout by resource id and stores it into the matching field
 * of the target, then wires eight clickable views to the target's onViewClicked. bind must run
 * after the layout exists, because every lookup goes through the ButterKnife Finder against the
 * given source. unbind reverses only the field assignments. All work is done against the one
 * target passed in, so the binder itself holds no state between calls.
 */
package com.peldazo.diaoyu.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

/**
 * ButterKnife ViewBinder for MyFragment and its subclasses; the fields it writes are
 * package-private in MyFragment, which is why this class sits in the same package.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookup order follows the field declarations; any single missing id stops binding at that
   * point, leaving later fields unset.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; it only carries each found view to the cast or
    // listener step that follows it.
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure message.
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    // castView converts the found view to the declared type of mTvStatus (TextView), with the same
    // field name used if the types do not match.
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.iv_headPic, "field 'mIvHeadPic'");
    target.mIvHeadPic = finder.castView(view, R.id.iv_headPic, "field 'mIvHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'");
    target.mTvAddress = finder.castView(view, R.id.tv_address, "field 'mTvAddress'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mIvGender = finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
    // The id here is fun_image_view but the field it fills is headerView; the quoted description
    // follows the field name, not the id.
    view = finder.findRequiredView(source, R.id.fun_image_view, "field 'headerView'");
    target.headerView = finder.castView(view, R.id.fun_image_view, "field 'headerView'");
    view = finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'");
    target.mTvAge = finder.castView(view, R.id.tv_age, "field 'mTvAge'");
    view = finder.findRequiredView(source, R.id.ll_attention, "field 'mLlAttention'");
    target.mLlAttention = finder.castView(view, R.id.ll_attention, "field 'mLlAttention'");
    view = finder.findRequiredView(source, R.id.tv_gz_num, "field 'mTvGzNum'");
    target.mTvGzNum = finder.castView(view, R.id.tv_gz_num, "field 'mTvGzNum'");
    view = finder.findRequiredView(source, R.id.tv_fans_num, "field 'mTvFansNum'");
    target.mTvFansNum = finder.castView(view, R.id.tv_fans_num, "field 'mTvFansNum'");
    view = finder.findRequiredView(source, R.id.tv_heart_num, "field 'mTvHeartNum'");
    target.mTvHeartNum = finder.castView(view, R.id.tv_heart_num, "field 'mTvHeartNum'");
    view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
    target.mTabs = finder.castView(view, R.id.tabs, "field 'mTabs'");
    view = finder.findRequiredView(source, R.id.vg, "field 'mVg'");
    target.mVg = finder.castView(view, R.id.vg, "field 'mVg'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'");
    target.app_bar = finder.castView(view, R.id.app_bar, "field 'app_bar'");
    view = finder.findRequiredView(source, R.id.tv_bg, "field 'tv_bg'");
    target.tv_bg = finder.castView(view, R.id.tv_bg, "field 'tv_bg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    target.collapsingToolbar = finder.castView(view, R.id.collapsing_toolbar, "field 'collapsingToolbar'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // From here on the views are not stored in fields; they are only looked up to attach click
    // handling, so the description names the method instead.
    view = finder.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    // A DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, then forwards the clicked view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_edit, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_shop, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wallet, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_att, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_like, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_wallet_d, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears the 19 bound fields so the fragment stops referencing views of a destroyed layout; the
   * click listeners set in bind are not removed here.
   */
  @Override
  public void unbind(T target) {
    // Each field is nulled in the same order it was bound, so a field added to bind needs a
    // matching line here.
    target.mTvStatus = null;
    target.mIvHeadPic = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.mTvAddress = null;
    target.mIvGender = null;
    target.headerView = null;
    target.mTvAge = null;
    target.mLlAttention = null;
    target.mTvGzNum = null;
    target.mTvFansNum = null;
    target.mTvHeartNum = null;
    target.mTabs = null;
    target.mVg = null;
    target.app_bar = null;
    target.tv_bg = null;
    target.tv_name = null;
    target.collapsingToolbar = null;
    target.mRefreshLayout = null;
  }
}
