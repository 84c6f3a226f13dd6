/*
 * Turns horizontal swipes into a slide of one control layer: right hides it off screen, left
 * brings it back. The caller sets the view to move and feeds each touch event to processEvent; the
 * down event records the start x, moves decide whether the finger passed the touch slop, and the
 * up or cancel event runs the slide. A hidden flag keeps the layer from sliding twice in the same
 * direction.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 横向滑动直播画面：向右滑把控件层移出屏幕（清屏），向左滑移回来。
 */
public class TCSwipeAnimationController {
    private final int mTouchSlop;
    private View mAnimationView;
    private float mDownX;
    private boolean mMoving;
    private boolean mHidden;

    public TCSwipeAnimationController(Activity activity) {
        // Minimum distance in pixels before a drag counts as a swipe, scaled for the screen
        // density.
        mTouchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
    }

    public void setAnimationView(View view) {
        mAnimationView = view;
    }

    public boolean isMoving() {
        return mMoving;
    }

    /**
     * Returns true for down, move, up and cancel so the gesture keeps arriving, and false for
     * other actions or when no view is set.
     */
    public boolean processEvent(MotionEvent event) {
        if (mAnimationView == null) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates keep the distance correct while the view itself moves.
                mDownX = event.getRawX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Recomputed on every move from the start point, so dragging back near the start
                // clears it again.
                mMoving = Math.abs(event.getRawX() - mDownX) > mTouchSlop;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float dx = event.getRawX() - mDownX;
                if (mMoving) {
                    // Example: a right swipe of 200 pixels while shown slides the layer by its
                    // full width; a second right swipe while hidden does nothing.
                    if (dx > 0 && !mHidden) {
                        slide(mAnimationView.getWidth());
                        mHidden = true;
                    } else if (dx < 0 && mHidden) {
                        slide(0);
                        mHidden = false;
                    }
                }
                // Reset so the next gesture starts fresh.
                mMoving = false;
                return true;
            default:
                return false;
        }
    }

    private void slide(float to) {
        // Starts from the current offset, so a slide that begins while another is running
        // continues from where the layer is.
        ObjectAnimator animator = ObjectAnimator.ofFloat(mAnimationView, "translationX", mAnimationView.getTranslationX(), to);
        animator.setDuration(300);
        animator.start();
    }
}
