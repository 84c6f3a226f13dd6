/*
 * Each addFavor call adds a new label at the bottom center. It then starts one animation that
 * moves the label up, drifts it sideways and fades it out, and removes the label when the
 * animation ends.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget.like;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.Random;

/**
 * 点赞飘心：每次点赞从底部升起一颗随机颜色的心，边飘边淡出。
 */
public class TCHeartLayout extends RelativeLayout {
    private static final int[] COLORS = {0xFFFF4D6D, 0xFFFFB300, 0xFF4FC3F7, 0xFFAB47BC, 0xFF66BB6A};
    private final Random mRandom = new Random();

    public TCHeartLayout(Context context) {
        super(context);
    }

    public TCHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        final TextView heart = new TextView(getContext());
        heart.setText("\u2665");
        heart.setTextSize(28);
        heart.setTextColor(COLORS[mRandom.nextInt(COLORS.length)]);
        heart.setShadowLayer(2, 0, 0, Color.WHITE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        heart.setGravity(Gravity.CENTER);
        addView(heart, lp);
        // The rise is 80% of the layout's height, so a height of 1000 px gives 800. Before layout,
        // when the height is 0, a fixed 400 is used.
        float rise = getHeight() > 0 ? getHeight() * 0.8f : 400;
        // Sideways drift is uniform from -60 up to just under 60, over 2000 ms.
        heart.animate()
                .translationY(-rise)
                .translationX((mRandom.nextFloat() - 0.5f) * 120)
                .alpha(0f)
                .setDuration(2000)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Removing each finished label keeps repeated taps from piling up
                        // children.
                        removeView(heart);
                    }
                })
                .start();
    }
}
