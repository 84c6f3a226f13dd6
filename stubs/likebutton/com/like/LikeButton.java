// Stand-in for com.like.LikeButton (LikeButton, not served): a heart that a click toggles between
// liked (red) and not liked (grey), telling its OnLikeListener.
package com.like;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public class LikeButton extends TextView implements View.OnClickListener {
    private boolean mLiked;
    private OnLikeListener mListener;

    public LikeButton(Context context) {
        this(context, null);
    }

    public LikeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The heart is a text glyph with no animation here, unlike LikeButton, which draws icon
        // images and plays a burst animation when toggled.
        setText("\u2665");
        setTextSize(28);
        setGravity(Gravity.CENTER);
        setOnClickListener(this);
        show();
    }

    public void setLiked(Boolean liked) {
        mLiked = liked != null && liked;
        show();
    }

    public void setOnLikeListener(OnLikeListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        mLiked = !mLiked;
        show();
        if (mListener == null) return;
        if (mLiked) {
            mListener.liked(this);
        } else {
            mListener.unLiked(this);
        }
    }

    private void show() {
        setTextColor(mLiked ? Color.rgb(0xFF, 0x40, 0x5A) : Color.LTGRAY);
    }
}
