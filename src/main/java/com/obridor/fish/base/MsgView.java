/*
 * A message-row view that inflates the item_msg layout into itself and fills the avatar, name, tip
 * and unread-count views from XML attributes. The public text views let callers change content
 * after inflation.
 */
package com.obridor.fish.base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.obridor.fish.R;

public class MsgView extends RelativeLayout {

    public TextView tvTip;
    ImageView imgAvatar;
    public TextView tvName;
    public TextView tvNum;

    public MsgView(Context context) {
        super(context);
        init(context, null);
    }

    public MsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public MsgView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
        // Attributes are read by position in the MsgView styleable array: 0 avatar, 1 name, 2
        // unread count, 3 tip. Reordering that array changes which value lands where.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MsgView);
        Drawable avatar = ta.getDrawable(0);
        String name = ta.getString(1);
        String tip = ta.getString(3);
        String numStr = ta.getString(2);
        ta.recycle();
        LayoutInflater.from(context).inflate(R.layout.item_msg, this);
        imgAvatar = findViewById(R.id.img_avatar);
        tvName = findViewById(R.id.tv_name);
        tvTip = findViewById(R.id.tv_tip);
        tvNum = findViewById(R.id.tv_unread_count);
        // Without an avatar drawable, the image keeps whatever the layout gives it.
        if (avatar != null) {
            Glide.with(context).load(avatar).circleCrop().into(imgAvatar);
        }
        tvName.setText(name);
        tvTip.setText(tip);
        try {
            // The count is parsed as a number, so "0" and "0.0" both hide the badge while "3"
            // shows it. A non-numeric value such as "abc" throws and is hidden by the catch below.
            if (TextUtils.isEmpty(numStr) || Double.valueOf(numStr) == 0) {
                tvNum.setVisibility(GONE);
            } else {
                tvNum.setVisibility(VISIBLE);
                tvNum.setText(numStr);
            }
        } catch (Exception e) {
            tvNum.setVisibility(GONE);
        }
    }

}
