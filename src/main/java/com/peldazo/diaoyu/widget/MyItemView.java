/*
 * Inflates a row layout into this LinearLayout and keeps its icon, title, status and arrow views.
 * The XML constructor then applies attributes. The title colour defaults to colorBlack and the
 * icon to holder. The icon is shown unless imgShow is false, the arrow unless show is false, and
 * the status only when aShow is true. setStatus shows the status text whatever aShow said, and
 * getStatus reads it back trimmed.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.peldazo.diaoyu.R;

/**
 * One row of a settings or form list: icon, title, a status text on the right and an arrow. The
 * row is set up from the MyItemView attributes, like MyItemLongView.
 */
public class MyItemView extends LinearLayout {

    private TextView tv_title;
    private TextView tv_status;
    private ImageView iv_src;
    private ImageView iv_arrow;

    /**
     * Rows built in code skip the attributes and keep the layout's own defaults.
     */
    public MyItemView(Context context) {
        super(context);
        initView(context);
    }

    public MyItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyItemView);
        tv_title.setText(ta.getString(R.styleable.MyItemView_title));
        tv_title.setTextColor(ta.getColor(R.styleable.MyItemView_textColor, getResources().getColor(R.color.colorBlack)));
        iv_src.setImageResource(ta.getResourceId(R.styleable.MyItemView_img, R.mipmap.holder));
        iv_src.setVisibility(ta.getBoolean(R.styleable.MyItemView_imgShow, true) ? VISIBLE : GONE);
        // The hidden arrow is INVISIBLE and keeps its space. A hidden icon or status uses GONE and
        // frees its space.
        iv_arrow.setVisibility(ta.getBoolean(R.styleable.MyItemView_show, true) ? VISIBLE : INVISIBLE);
        tv_status.setVisibility(ta.getBoolean(R.styleable.MyItemView_aShow, false) ? VISIBLE : GONE);
        String status = ta.getString(R.styleable.MyItemView_status);
        // Without a status attribute, the layout's own status text is kept.
        if (status != null) {
            tv_status.setText(status);
        }
        // The TypedArray is recycled after its last read. No values may be read from it
        // afterwards.
        ta.recycle();
    }

    private void initView(Context context) {
        // Inflating with this row as root attaches the layout's views to it. The lookups below
        // then find them through the returned view.
        View view = View.inflate(context, R.layout.ui_my_item, this);
        iv_src = view.findViewById(R.id.iv_src);
        tv_title = view.findViewById(R.id.tv_title);
        tv_status = view.findViewById(R.id.tv_status);
        iv_arrow = view.findViewById(R.id.iv_arrow);
    }

    public void setTextColor(int color) {
        // Changes only the title's colour, not the status text's.
        tv_title.setTextColor(color);
    }

    /**
     * Also shows the status text, which a row without aShow starts without.
     */
    public void setStatus(String status) {
        tv_status.setVisibility(VISIBLE);
        tv_status.setText(status);
    }

    public String getStatus() {
        // Trimmed, so " 5 " reads as "5" and a blank status as "".
        return tv_status.getText().toString().trim();
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
}
