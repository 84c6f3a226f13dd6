/*
 * Wires the goods showcase screen's views to its fields and sends taps on its three sort tabs to
 * onViewClicked. bind looks up each view in the source by id and casts it to the field's type, and
 * unbind clears the same eleven fields so the screen stops holding those views.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.CircleImageView;

public class GoodShopActivity$$ViewBinder<T extends GoodShopActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Every lookup here is required, so ButterKnife fails the bind with an error naming the field
    // when the layout lacks that id. A layout change that drops one of these views breaks the
    // screen at bind time instead of later.
    target.mIvHeadPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_headPic, "field 'mIvHeadPic'"), R.id.iv_headPic, "field 'mIvHeadPic'");
    target.mTvNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'"), R.id.tv_nickname, "field 'mTvNickname'");
    target.mTvNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_num, "field 'mTvNum'"), R.id.tv_num, "field 'mTvNum'");
    // One local view is reused for the three tabs because each tab needs both a field assignment
    // and a click listener.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_default, "field 'mTvDefault' and method 'onViewClicked'");
    target.mTvDefault = finder.castView(view, R.id.tv_default, "field 'mTvDefault'");
    // All three tabs share the target's onViewClicked, which tells them apart by view id. The
    // debouncing listener drops further taps until the current one has been handled, so a quick
    // double tap does not issue the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_hot, "field 'mTvHot' and method 'onViewClicked'");
    target.mTvHot = finder.castView(view, R.id.tv_hot, "field 'mTvHot'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.tv_new, "field 'mTvNew' and method 'onViewClicked'");
    target.mTvNew = finder.castView(view, R.id.tv_new, "field 'mTvNew'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvShopName = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_shop_name, "field 'mTvShopName'"), R.id.tv_good_shop_name, "field 'mTvShopName'");
    target.mTvShopAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_shop_address, "field 'mTvShopAddress'"), R.id.tv_good_shop_address, "field 'mTvShopAddress'");
    target.mTvShopTel = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_shop_tel, "field 'mTvShopTel'"), R.id.tv_good_shop_tel, "field 'mTvShopTel'");
    target.mTvShopIntro = finder.castView((View) finder.findRequiredView(source, R.id.tv_good_shop_intro, "field 'mTvShopIntro'"), R.id.tv_good_shop_intro, "field 'mTvShopIntro'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'"), R.id.recycle_view, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    // Clears the same fields that bind sets, while the click listeners stay attached to the views
    // themselves.
    target.mIvHeadPic = null;
    target.mTvNickname = null;
    target.mTvNum = null;
    target.mTvDefault = null;
    target.mTvHot = null;
    target.mTvNew = null;
    target.mTvShopName = null;
    target.mTvShopAddress = null;
    target.mTvShopTel = null;
    target.mTvShopIntro = null;
    target.mRecyclerView = null;
  }
}
