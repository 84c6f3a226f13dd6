/*
 * Builds the comment bar in code: a horizontal row with a single-line emoticon edit text, set to
 * the send action, and a face button, above a hidden ViewPager for emoticon pages. The face button
 * toggles the pager, and pages appear only after setAdapter supplies a PageSetAdapter. Callers
 * reach the input through getEtChat or getEdit, which return the same view.
 */
package com.peldazo.diaoyu.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import sj.keyboard.adpater.PageSetAdapter;
import sj.keyboard.widget.EmoticonsEditText;

/**
 * 评论输入条：输入框加表情按钮，点表情按钮在下方展开/收起表情页。
 */
public class PostKeyboard extends LinearLayout {
    private final EmoticonsEditText mEtChat;
    private final ViewPager mEmoticonPager;

    public PostKeyboard(Context context) {
        this(context, null);
    }

    public PostKeyboard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        mEtChat = new EmoticonsEditText(context);
        mEtChat.setImeOptions(EditorInfo.IME_ACTION_SEND);
        mEtChat.setSingleLine(true);
        // Width 0 with weight 1 lets the input take all the space the button leaves.
        bar.addView(mEtChat, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView btnFace = new TextView(context);
        btnFace.setText("\u263A");
        btnFace.setTextSize(24);
        btnFace.setTextColor(Color.GRAY);
        // The padding is in raw pixels, unlike the pager height below, which is scaled by density.
        btnFace.setPadding(16, 0, 16, 0);
        bar.addView(btnFace, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mEmoticonPager = new ViewPager(context);
        // A unique id is given so that the pager's view state can be saved and restored.
        mEmoticonPager.setId(View.generateViewId());
        mEmoticonPager.setVisibility(GONE);
        // 200 dp converted to pixels; for example, density 2.0 gives 400 px.
        addView(mEmoticonPager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * getResources().getDisplayMetrics().density)));
        btnFace.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles only the pager; the soft keyboard is neither hidden nor shown here.
                mEmoticonPager.setVisibility(mEmoticonPager.getVisibility() == VISIBLE ? GONE : VISIBLE);
            }
        });
    }

    public EmoticonsEditText getEtChat() {
        return mEtChat;
    }

    public EditText getEdit() {
        return mEtChat;
    }

    public void setAdapter(PageSetAdapter adapter) {
        mEmoticonPager.setAdapter(adapter);
    }
}
