/*
 * A settings-style row that inflates ui_my_item_long into itself, with an icon, title, status text
 * and arrow. In the XML constructor, title, img, show and imgShow are read by name from the app
 * namespace. Text colour, status visibility and status text are read by index from the MyItemView
 * styleable. The result sets the visibility and content of the four child views. Setters change
 * the title, status and title colour afterwards.
 */
package com.peldazo.diaoyu.widget;

import android.content.Context;
import android.content.res.TypedArray;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldazo.diaoyu.R;

public class MyItemLongView extends LinearLayout implements View.OnClickListener {

    private TextView tv_title;
    private TextView tv_status;

    private String title;
    private int src;
    private boolean show;
    private boolean imgShow;
    private static final String spaceName = "http://schemas.android.com/apk/res-auto";
    private ImageView iv_src;
    private ImageView iv_arrow;
    private int textColor;

    /**
     * Only inflates; title, icon and visibilities stay as the layout defines them.
     */
    public MyItemLongView(Context context) {
        super(context);
        initView(context);
    }

    public MyItemLongView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        // Reads raw values by name: img falls back to R.mipmap.holder, and show and imgShow
        // default to true when absent.
        title = attrs.getAttributeValue(spaceName, "title");
        src = attrs.getAttributeResourceValue(spaceName, "img", R.mipmap.holder);
        show = attrs.getAttributeBooleanValue(spaceName, "show", true);
        imgShow = attrs.getAttributeBooleanValue(spaceName, "imgShow", true);

        // Indexes 5, 3 and 4 are positions in the MyItemView styleable. Colour defaults to
        // colorBlack, and the status stays hidden unless the boolean at index 3 is set.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.MyItemView);
        textColor = ta.getColor(5, getResources().getColor(R.color.colorBlack));
        boolean aShow = ta.getBoolean(3, false);
        String status = ta.getString(4);
        if (show) {
            iv_arrow.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the arrow's space in the row, while the icon below uses GONE and
            // collapses.
            iv_arrow.setVisibility(INVISIBLE);
        }
        if (imgShow) {
            iv_src.setVisibility(VISIBLE);
        } else {
            iv_src.setVisibility(GONE);
        }

        if (aShow) {
            tv_status.setVisibility(VISIBLE);
        } else {
            tv_status.setVisibility(GONE);
        }
        if (status != null) {
            tv_status.setText(status);
        }
        tv_title.setText(title);
        tv_title.setTextColor(textColor);
        iv_src.setImageResource(src);


        // Released only after all index reads, as TypedArray requires.
        ta.recycle();

    }


    @Override
    public void onClick(View v) {

    }

    private void initView(Context context) {
        View view = View.inflate(context, R.layout.ui_my_item_long, this);
        iv_src = view.findViewById(R.id.iv_src);
        tv_title = view.findViewById(R.id.tv_title);
        tv_status = view.findViewById(R.id.tv_status);
        iv_arrow = view.findViewById(R.id.iv_arrow);

        // Registers this view as the listener for the whole inflated row.
        view.setOnClickListener(this);
    }

    public void setTextColor(int color) {
        tv_title.setTextColor(color);
    }

    public void setStatus(String status) {
        tv_status.setText(status);
    }

    /**
     * Returns the trimmed status text, so surrounding whitespace set through setStatus is not
     * returned.
     */
    public String getStatus() {
        return tv_status.getText().toString().trim();
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }
}
