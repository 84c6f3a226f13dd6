/*
 * Connects the views of the goods detail layout to GoodDetailActivity. bind looks up each required
 * view by id in source, casts it into the matching field of target, and gives clickable views a
 * listener that forwards the click to target.onViewClicked. unbind later nulls those same fields.
 * Both methods must stay in step with the @Bind fields declared on the activity, and bind has to
 * run before the activity touches any of those fields.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class GoodDetailActivity$$ViewBinder<T extends GoodDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which in ButterKnife throws instead of returning null when
   * the id is missing. A layout lacking any of these ids therefore fails here at bind time, and
   * the description string is what that error reports.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.banner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.banner, "field 'mBanner'");
    // This view is both stored in mIvCollect and given a click listener, so its description names
    // the field and the method. The listener goes on the same view object that was just cast.
    view = finder.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = finder.castView(view, R.id.iv_collect, "field 'mIvCollect'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, so a double tap reaches onViewClicked once. Every clickable view here shares that
    // one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_headPic, "field 'mIvHeadPic'");
    target.mIvHeadPic = finder.castView(view, R.id.iv_headPic, "field 'mIvHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'");
    target.mTvId = finder.castView(view, R.id.tv_id, "field 'mTvId'");
    view = finder.findRequiredView(source, R.id.wz_webview, "field 'imgListView'");
    target.imgListView = finder.castView(view, R.id.wz_webview, "field 'imgListView'");
    view = finder.findRequiredView(source, R.id.recycle_view_2, "field 'mRecycleView2'");
    target.mRecycleView2 = finder.castView(view, R.id.recycle_view_2, "field 'mRecycleView2'");
    view = finder.findRequiredView(source, R.id.recycle_view_3, "field 'mRecycleView3'");
    target.mRecycleView3 = finder.castView(view, R.id.recycle_view_3, "field 'mRecycleView3'");
    view = finder.findRequiredView(source, R.id.recycle_view_4, "field 'mRecycleView4'");
    target.mRecycleView4 = finder.castView(view, R.id.recycle_view_4, "field 'mRecycleView4'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'mTvPrice'");
    target.mTvPrice = finder.castView(view, R.id.tv_price, "field 'mTvPrice'");
    view = finder.findRequiredView(source, R.id.tv_sell_num, "field 'mTvSellNum'");
    target.mTvSellNum = finder.castView(view, R.id.tv_sell_num, "field 'mTvSellNum'");
    view = finder.findRequiredView(source, R.id.tv_good_name, "field 'mTvGoodName'");
    target.mTvGoodName = finder.castView(view, R.id.tv_good_name, "field 'mTvGoodName'");
    view = finder.findRequiredView(source, R.id.ll_more, "field 'mLlMore' and method 'onViewClicked'");
    target.mLlMore = finder.castView(view, R.id.ll_more, "field 'mLlMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_main, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_main, "field 'llMain'");
    // From here on the views are wired only for clicks and get no field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_enter, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_custom, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_buy, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears only the fields that bind assigned, dropping the activity's references to its views.
   * The listeners set in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.mBanner = null;
    target.mIvCollect = null;
    target.mIvHeadPic = null;
    target.mTvNickname = null;
    target.mTvId = null;
    target.imgListView = null;
    target.mRecycleView2 = null;
    target.mRecycleView3 = null;
    target.mRecycleView4 = null;
    target.mTvPrice = null;
    target.mTvSellNum = null;
    target.mTvGoodName = null;
    target.mLlMore = null;
    target.llMain = null;
  }
}
