/*
 * LinearLayoutManager that attaches a PagerSnapHelper so scrolls settle on a single page, and
 * turns RecyclerView events into OnViewPagerListener calls. onScrollStateChanged reports the
 * snapped page when scrolling stops. A child-attach listener reports the first page and each
 * released page, using the last scroll delta stored in mDrift to tell the direction.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 像 ViewPager 一样一次翻一整屏的 LinearLayoutManager，翻页结果报给 OnViewPagerListener。
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {
    private final PagerSnapHelper mPagerSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    private RecyclerView mRecyclerView;
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        mRecyclerView = view;
        mPagerSnapHelper.attachToRecyclerView(view);
        // Removing the listener before adding it keeps a reattached RecyclerView from holding it
        // twice.
        view.removeOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
        view.addOnChildAttachStateChangeListener(mChildAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            View view = mPagerSnapHelper.findSnapView(this);
            if (view == null || mOnViewPagerListener == null) return;
            int position = getPosition(view);
            // isBottom is true only for the last adapter position.
            mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every scroll step records its signed delta, where a positive value means moving toward
        // later items.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildAttachStateChangeListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Fires whenever a child attaches while it is the only child, as with the
                    // first page after the initial layout.
                    if (mOnViewPagerListener != null && getChildCount() == 1) {
                        mOnViewPagerListener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (mOnViewPagerListener == null || mRecyclerView == null) return;
                    // A page that detaches after a forward scroll (drift >= 0) reports isNext as
                    // true. A drift of 0, as before any scroll, also counts as forward.
                    mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
                }
            };
}
