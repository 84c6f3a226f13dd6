/*
 * Filter panel for the push page: the constructor that takes a live room lets a tapped filter
 * reach that room, and closing the dialog reports to an optional listener.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget.beauty;

import android.content.DialogInterface;

import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;

/**
 * 推流页用的滤镜面板：作用到给定的直播间，关闭时通知页面。
 */
public class TCFilterControl extends TCFilterDialogFragment {

    public interface OnDismissListener {
        void onDismiss(boolean is_canle);
    }

    private OnDismissListener mOnDismissListener;

    public TCFilterControl() {
    }

    public TCFilterControl(MLVBLiveRoom liveRoom) {
        mLiveRoom = liveRoom;
    }

    public void setmOnDismissListener(OnDismissListener listener) {
        mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            // Passes false on every dismiss, whether the dialog closed by an outside touch or any
            // other way.
            mOnDismissListener.onDismiss(false);
        }
    }
}
