/*
 * Connects the views of a HotActivity layout to its fields and sends their clicks to one handler.
 * bind looks up each id in source with findRequiredView, which needs the view to be present, and
 * casts it into the matching field. Five of the ids also get a DebouncingOnClickListener that
 * forwards to target.onViewClicked. unbind nulls the ten view fields that bind set.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

public class HotActivity$$ViewBinder<T extends HotActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      // One local is reused for every lookup, so each setOnClickListener call attaches to
      // whichever view was assigned just before it.
      View view;
      view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
      target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
      view = finder.findRequiredView(source, R.id.ll_wx, "field 'mLlWx' and method 'onViewClicked'");
      target.mLlWx = finder.castView(view, R.id.ll_wx, "field 'mLlWx'");
      // ButterKnife's DebouncingOnClickListener drops a click that arrives while an earlier one is
      // still pending, so a fast double tap does not call onViewClicked twice.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_zfb, "field 'mLlZfb' and method 'onViewClicked'");
      target.mLlZfb = finder.castView(view, R.id.ll_zfb, "field 'mLlZfb'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.tv_num, "field 'tv_num'");
      target.tv_num = finder.castView(view, R.id.tv_num, "field 'tv_num'");
      view = finder.findRequiredView(source, R.id.tv_total, "field 'tv_total'");
      target.tv_total = finder.castView(view, R.id.tv_total, "field 'tv_total'");
      view = finder.findRequiredView(source, R.id.iv_sys, "field 'mIvSys'");
      target.mIvSys = finder.castView(view, R.id.iv_sys, "field 'mIvSys'");
      view = finder.findRequiredView(source, R.id.iv_custom, "field 'mIvCustom'");
      target.mIvCustom = finder.castView(view, R.id.iv_custom, "field 'mIvCustom'");
      view = finder.findRequiredView(source, R.id.id_sex, "field 'mIdSex'");
      target.mIdSex = finder.castView(view, R.id.id_sex, "field 'mIdSex'");
      view = finder.findRequiredView(source, R.id.id_area, "field 'mIdArea'");
      target.mIdArea = finder.castView(view, R.id.id_area, "field 'mIdArea'");
      view = finder.findRequiredView(source, R.id.ll_custom_choose, "field 'mLlCustomChoose'");
      target.mLlCustomChoose = finder.castView(view, R.id.ll_custom_choose, "field 'mLlCustomChoose'");
      // bt_ok, ll_sys and ll_custom have no field in the activity; they are looked up only to
      // attach a listener, so unbind has nothing to clear for them.
      view = finder.findRequiredView(source, R.id.bt_ok, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_sys, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
      view = finder.findRequiredView(source, R.id.ll_custom, "method 'onViewClicked'");
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClicked(p0);
        }
      });
    }

    @Override
    public void unbind(T target) {
      // Only the fields assigned in bind are cleared; the click listeners stay attached to the
      // views themselves.
      target.mRecycleView = null;
      target.mLlWx = null;
      target.mLlZfb = null;
      target.tv_num = null;
      target.tv_total = null;
      target.mIvSys = null;
      target.mIvCustom = null;
      target.mIdSex = null;
      target.mIdArea = null;
      target.mLlCustomChoose = null;
    }
}
