/*
 * Abstract horizontal picker. Subclasses only draw one item at a given centre, while this class
 * handles layout and touch. Items sit one item-width apart, with the selected one at the view's
 * centre, so changing mSelected shifts the whole row. A touch is judged on release, and select
 * reports only real changes.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向滚动选择器：选中项居中，左右滑动一次移动一项，点按某项直接选中它。
 */
public abstract class ScrollPickerView<T> extends View {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    private final int mTouchSlop;
    private List<T> mData = new ArrayList<>();
    private int mSelected;
    private float mDownX;
    private OnSelectedListener mListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 数据变化时默认选中中间一项 */
    public void setData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        // With 5 items this picks index 2. An empty list gives 0, which onTouchEvent ignores
        // because it returns early when the list is empty.
        mSelected = mData.size() / 2;
        invalidate();
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        mListener = listener;
    }

    /** 每一项的宽度 */
    protected float getItemWidth() {
        // Four items fit across the width: the selected one in the middle quarter, and one and a
        // half on each side.
        return getWidth() / 4f;
    }

    /** 在中心点 (x, y) 画第 position 项，selected 为是否选中 */
    protected abstract void drawItem(Canvas canvas, T item, boolean selected, float x, float y);

    @Override
    protected void onDraw(Canvas canvas) {
        float itemWidth = getItemWidth();
        float center = getWidth() / 2f;
        for (int i = 0; i < mData.size(); i++) {
            // Item i's centre is offset by (i - mSelected) item-widths from the middle. Items past
            // either edge are still drawn, just off the canvas.
            drawItem(canvas, mData.get(i), i == mSelected, center + (i - mSelected) * itemWidth, getHeight() / 2f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) return false;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - mDownX;
                int target;
                if (Math.abs(dx) > mTouchSlop) {
                    // Swiping left (negative dx) moves to the next item and swiping right to the
                    // previous one. It is one step per gesture, however long the swipe.
                    target = mSelected + (dx < 0 ? 1 : -1);
                } else {
                    // A tap picks by its offset from the centre. With width 400 (items 100 wide),
                    // a tap at x = 330 is 130 px right, which rounds to +1.
                    target = mSelected + Math.round((event.getX() - getWidth() / 2f) / getItemWidth());
                }
                // Clamped to the list bounds, so a swipe past either end keeps the end item.
                select(Math.max(0, Math.min(mData.size() - 1, target)));
                return true;
            default:
                return true;
        }
    }

    private void select(int position) {
        if (position == mSelected) return;
        mSelected = position;
        invalidate();
        if (mListener != null) mListener.onSelected(this, position);
    }
}
