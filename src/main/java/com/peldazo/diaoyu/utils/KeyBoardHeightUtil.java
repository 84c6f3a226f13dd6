/*
 * Watches every global layout of a root view and tells the listener only when the keyboard state
 * flips, not on each layout.
 */
package com.peldazo.diaoyu.utils;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.peldazo.diaoyu.interfaces.KeyBoardHeightChangeListener;

/**
 * 监听软键盘弹出/收起：根布局可见区域比整个高度小出四分之一以上即认为键盘弹出。
 */
public class KeyBoardHeightUtil implements ViewTreeObserver.OnGlobalLayoutListener {
    private final View mRootView;
    private final KeyBoardHeightChangeListener mListener;
    private final Rect mRect = new Rect();
    private boolean mSoftInputShowed;

    public KeyBoardHeightUtil(Context context, View rootView, KeyBoardHeightChangeListener listener) {
        mRootView = rootView;
        mListener = listener;
    }

    /**
     * No reports arrive until start registers this object as a layout listener.
     */
    public void start() {
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public boolean isSoftInputShowed() {
        return mSoftInputShowed;
    }

    @Override
    public void onGlobalLayout() {
        mRootView.getWindowVisibleDisplayFrame(mRect);
        // The comparison uses the whole window's root height, not the height of the given view.
        int total = mRootView.getRootView().getHeight();
        int visible = mRect.height();
        // Example: total 2000 and visible 1400 give a gap of 600, which is more than 500, so the
        // keyboard counts as shown. A zero height before the first layout counts as hidden.
        boolean showed = total > 0 && total - visible > total / 4;
        if (showed != mSoftInputShowed) {
            // The state is stored before the callback, so isSoftInputShowed already matches inside
            // it.
            mSoftInputShowed = showed;
            if (mListener != null) mListener.onKeyBoardHeightChanged(visible, showed ? 1 : 0);
        }
    }
}
