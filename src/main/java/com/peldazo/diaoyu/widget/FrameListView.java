/*
 * Shows twelve square thumbnails of a video in a horizontal RecyclerView behind a fixed white
 * centre line, and converts between the scroll offset and a time in the video. Half-width blank
 * items at both ends let the first thumbnail's left edge and the last one's right edge reach the
 * line. An offset of 0 is therefore time 0, and twelve frame widths is the full duration. The
 * offset is summed in mScrollX, and mFrameWidth is set when holders are created. Nothing shows
 * until setVideoPath opens the file. Detach releases it and reattach reopens it.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;

import java.util.HashMap;
import java.util.Map;

/**
 * 视频帧缩略图条：横向滚动选时间点（中线对准的时刻），
 * 还可以在当前时刻加一个选中框，框住的区段即一个 SectionItem。
 */
public class FrameListView extends FrameLayout {
    /**
     * Number of thumbnails. The adapter has two more items, the blank ends.
     */
    private static final int FRAME_COUNT = 12;

    public interface OnVideoFrameScrollListener {
        void onVideoFrameScrollChanged(long selectTime);
    }

    /**
     * Start and end are in milliseconds, the same unit as the file's duration.
     */
    public static class SectionItem {
        private final long mStartTime;
        private final long mEndTime;

        SectionItem(long startTime, long endTime) {
            mStartTime = startTime;
            mEndTime = endTime;
        }

        public long getStartTime() {
            return mStartTime;
        }

        public long getEndTime() {
            return mEndTime;
        }
    }

    private final RecyclerView mRecyclerView;
    /**
     * Keyed by rectangle view, so adding again with the same view replaces its section.
     */
    private final Map<View, SectionItem> mSections = new HashMap<>();
    private PLMediaFile mMediaFile;
    private String mVideoPath;
    private long mDurationMs;
    private int mFrameWidth;
    /**
     * Running total of the dx values from onScrolled, starting at 0 with the list at its start.
     */
    private int mScrollX;
    private OnVideoFrameScrollListener mListener;

    public FrameListView(Context context) {
        this(context, null);
    }

    public FrameListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        View centerLine = new View(context);
        centerLine.setBackgroundColor(Color.WHITE);
        addView(centerLine, new LayoutParams((int) (2 * getResources().getDisplayMetrics().density),
                LayoutParams.MATCH_PARENT, android.view.Gravity.CENTER_HORIZONTAL));
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mScrollX += dx;
                // Only drags and flings are reported. scrollBy from scrollToTime leaves the state
                // idle, so following playback is not sent back as a selection.
                if (dx != 0 && recyclerView.getScrollState() != RecyclerView.SCROLL_STATE_IDLE && mListener != null) {
                    mListener.onVideoFrameScrollChanged(getSelectedTime());
                }
            }
        });
    }

    public void setVideoPath(String path) {
        // The previous file is released before the next one is opened.
        if (mMediaFile != null) {
            mMediaFile.release();
        }
        mVideoPath = path;
        mMediaFile = new PLMediaFile(path);
        mDurationMs = mMediaFile.getDurationMs();
        // A new adapter rebuilds every thumbnail from the new file.
        mRecyclerView.setAdapter(new FrameAdapter());
    }

    public void setOnVideoFrameScrollListener(OnVideoFrameScrollListener listener) {
        mListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reopens the file only if detach released it. Notifying takes the item count from 0 back
        // to 14.
        if (mVideoPath != null && mMediaFile == null) {
            mMediaFile = new PLMediaFile(mVideoPath);
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mMediaFile != null) {
            mMediaFile.release();
            // With the file gone, getItemCount reports 0, so the list shows no thumbnails while
            // detached.
            mMediaFile = null;
            if (mRecyclerView.getAdapter() != null) {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    /** 播放时让帧条跟着走：把该时刻对到中线 */
    public void scrollToTime(int timeMs) {
        // Does nothing until a duration is known and a holder has set the frame width.
        if (mDurationMs <= 0 || mFrameWidth <= 0) return;
        // Maps time to offset over the full strip of twelve frames. For example, 60000 ms and 100
        // px frames give 1200 px, so 15000 ms is 300 px. The long cast keeps the product from
        // overflowing int for long videos. Only the difference from the current offset is
        // scrolled.
        int target = (int) (timeMs * (long) mFrameWidth * FRAME_COUNT / mDurationMs);
        mRecyclerView.scrollBy(target - mScrollX, 0);
    }

    /** 在当前时刻加一个选中框（已有的框直接复用），默认框住一格缩略图的时长 */
    public View addSelectedRect(View rectView) {
        // Without a view, a translucent amber view one frame wide is created over the centre line.
        // An existing view keeps its place and only gets a new section.
        if (rectView == null) {
            rectView = new View(getContext());
            rectView.setBackgroundColor(0x55FFC107);
            addView(rectView, new LayoutParams(Math.max(mFrameWidth, 1), LayoutParams.MATCH_PARENT,
                    android.view.Gravity.CENTER_HORIZONTAL));
        }
        long start = getSelectedTime();
        // A section lasts one thumbnail's share of the video, at least 1 ms, and ends no later
        // than the duration. For example, with 60000 ms it is 5000 ms, so a selection at 58000
        // gives 58000 to 60000.
        long end = Math.min(mDurationMs, start + Math.max(mDurationMs / FRAME_COUNT, 1));
        mSections.put(rectView, new SectionItem(start, end));
        return rectView;
    }

    public SectionItem getSectionByRectView(View rectView) {
        // Null for a view never passed to addSelectedRect.
        return mSections.get(rectView);
    }

    private long getSelectedTime() {
        if (mFrameWidth <= 0) return 0;
        // Reverses scrollToTime: offset 300 with 100 px frames and 60000 ms gives 300 × 60000 /
        // 1200 = 15000. The result is clamped to 0 through the duration.
        long time = mScrollX * mDurationMs / ((long) mFrameWidth * FRAME_COUNT);
        return Math.max(0, Math.min(mDurationMs, time));
    }

    private class FrameAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private static final int TYPE_PADDING = 0;
        private static final int TYPE_FRAME = 1;

        @Override
        public int getItemViewType(int position) {
            // Positions 0 and 13 are the blank end items. Positions 1 through 12 are thumbnails.
            return position == 0 || position == FRAME_COUNT + 1 ? TYPE_PADDING : TYPE_FRAME;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Thumbnails are square, with the list's height as their side, or 60 dp if the list
            // has no height yet. The height used by the latest holder becomes the frame width for
            // all time conversions.
            int height = parent.getHeight() > 0 ? parent.getHeight() : (int) (60 * getResources().getDisplayMetrics().density);
            mFrameWidth = height;
            View view;
            if (viewType == TYPE_PADDING) {
                view = new View(parent.getContext());
                // Half the list width, at least 1 px. This lets the first thumbnail reach the
                // centre line at offset 0 and the last one at the end.
                view.setLayoutParams(new RecyclerView.LayoutParams(Math.max(parent.getWidth() / 2, 1), height));
            } else {
                ImageView iv = new ImageView(parent.getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setBackgroundColor(Color.DKGRAY);
                iv.setLayoutParams(new RecyclerView.LayoutParams(height, height));
                view = iv;
            }
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) != TYPE_FRAME) return;
            // Each thumbnail shows the start of its slot: duration × (position − 1) / 12. With
            // 60000 ms, position 1 shows 0 and position 12 shows 55000.
            long time = mDurationMs * (position - 1) / FRAME_COUNT;
            PLVideoFrame frame = mMediaFile.getVideoFrameByTime(time, true);
            // A missing frame clears the image, leaving the dark grey background.
            Bitmap bitmap = frame == null ? null : frame.toBitmap();
            ((ImageView) holder.itemView).setImageBitmap(bitmap);
        }

        @Override
        public int getItemCount() {
            // Zero while no file is open, otherwise 12 thumbnails plus the two blank ends.
            return mMediaFile == null ? 0 : FRAME_COUNT + 2;
        }
    }
}
