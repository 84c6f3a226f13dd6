/*
 * Connects the live hall screen's views and click handlers to an activity instance. bind looks up
 * each needed view by id in the source, casts it and stores it in the matching field of the
 * target. It also routes clicks on the back button and on the live entry to the target's
 * onViewClicked. unbind clears those view fields again. bind must run before the activity touches
 * any of them.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

@SuppressWarnings({"unchecked", "TypeParameterUnusedInFormals"})
public class LiveHallActivity$$ViewBinder<T extends LiveHallActivity> implements ButterKnife.ViewBinder<T> {
  // The lookups reuse one local view variable. Each findRequiredView call fails instead of
  // returning null when its id is absent, and the quoted description names the field or method
  // involved. So after bind returns, every bound field holds a view.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recycle_view_cast, "field 'mRecycleViewCast'");
    target.mRecycleViewCast = finder.castView(view, R.id.recycle_view_cast, "field 'mRecycleViewCast'");
    view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mIdFlowlayout'");
    target.mIdFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'mIdFlowlayout'");
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_view, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.iv_headPic, "field 'mIvHeadPic'");
    target.mIvHeadPic = finder.castView(view, R.id.iv_headPic, "field 'mIvHeadPic'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.refreshLayout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshLayout, "field 'mRefreshLayout'");
    // Both clickable views share one handler that tells them apart by id.
    // DebouncingOnClickListener filters rapid repeat clicks before onViewClicked runs its own
    // ClickUtil check.
    view = finder.findRequiredView(source, R.id.ll_live, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  // Only the six view fields are cleared; the click listeners stay attached to the views.
  @Override public void unbind(T target) {
    target.mRecycleViewCast = null;
    target.mIdFlowlayout = null;
    target.mRecycleView = null;
    target.mIvHeadPic = null;
    target.mTvName = null;
    target.mRefreshLayout = null;
  }
}
