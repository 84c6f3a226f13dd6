/*
 * Callbacks a full-screen paging list sends as its pages appear, settle and leave.
 */
package com.peldazo.diaoyu.widget;

/**
 * 整屏翻页列表的回调：首屏就绪、某页离开、某页选中（isBottom 为是否最后一页）。
 */
public interface OnViewPagerListener {
    void onInitComplete();

    void onPageRelease(boolean isNext, int position);

    void onPageSelected(int position, boolean isBottom);
}
