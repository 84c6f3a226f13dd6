// Stand-in for com.zhangyf.gift.RewardLayout (gift combo layout, not served): a vertical list of
// gift rows. put(bean) adds a row inflated from the layout's android:layout="@layout/..." item
// (onInit), or, when checkUnique matches a showing row, updates that row (onUpdate, a combo). A
// row with no new combo for STAY_MS ends (onComboEnd), slides out (outAnim) and is removed
// (onKickEnd); at most MAX_ROWS show, the oldest is kicked first.
package com.zhangyf.gift;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Reposts a put from another thread to the main thread and drops it when there is no adapter or
 * the bean is null. A combo restarts that row's 3-second timer; a new row throws without an item
 * layout, kicks the oldest when three already show, and keeps generateBean's copy unless it is
 * null. onKickEnd runs at once, while the view is removed only after the out animation's duration
 * hint.
 */
public class RewardLayout extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private static final long STAY_MS = 3000;
    private static final int MAX_ROWS = 3;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Row> mRows = new ArrayList<>();
    private final int mItemLayout;
    private GiftAdapter mAdapter;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mItemLayout = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "layout", 0);
    }

    public void setGiftAdapter(GiftAdapter adapter) {
        mAdapter = adapter;
    }

    @SuppressWarnings("unchecked")
    public void put(final Object bean) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    put(bean);
                }
            });
            return;
        }
        if (mAdapter == null || bean == null) return;
        for (Row row : mRows) {
            if (mAdapter.checkUnique(row.bean, bean)) {
                mAdapter.onUpdate(row.view, row.bean, bean);
                mHandler.removeCallbacks(row.kick);
                mHandler.postDelayed(row.kick, STAY_MS);
                return;
            }
        }
        if (mItemLayout == 0) {
            throw new IllegalStateException("RewardLayout needs android:layout=\"@layout/<gift item>\"");
        }
        if (mRows.size() >= MAX_ROWS) kick(mRows.get(0));
        Object copy = mAdapter.generateBean(bean);
        Row row = new Row(copy != null ? copy : bean);
        View view = LayoutInflater.from(getContext()).inflate(mItemLayout, this, false);
        row.view = mAdapter.onInit(view, row.bean);
        mRows.add(row);
        addView(row.view);
        mAdapter.addAnim(row.view);
        mHandler.postDelayed(row.kick, STAY_MS);
    }

    @SuppressWarnings("unchecked")
    private void kick(Row row) {
        mHandler.removeCallbacks(row.kick);
        if (!mRows.remove(row)) return;
        mAdapter.onComboEnd(row.bean);
        final View view = row.view;
        AnimationSet out = mAdapter.outAnim();
        long delay = 0;
        if (out != null) {
            view.startAnimation(out);
            delay = out.computeDurationHint();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.clearAnimation();
                removeView(view);
            }
        }, delay);
        mAdapter.onKickEnd(row.bean);
    }

    private class Row {
        final Object bean;
        View view;
        final Runnable kick = new Runnable() {
            @Override
            public void run() {
                kick(Row.this);
            }
        };

        Row(Object bean) {
            this.bean = bean;
        }
    }

    public interface GiftAdapter<T> {
        View onInit(View view, T bean);

        View onUpdate(View view, T oldBean, T newBean);

        void onKickEnd(T bean);

        void onComboEnd(T bean);

        void addAnim(View view);

        AnimationSet outAnim();

        boolean checkUnique(T bean, T newBean);

        T generateBean(T bean);
    }
}
