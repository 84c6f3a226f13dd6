/*
 * Shows a full-width dialog at the bottom of the screen where the user edits a text string and
 * picks one of sixteen colours in one of three display modes. The constructor stores the string
 * and calls init, which inflates the layout, fills the editor and builds a horizontal colour list
 * whose first entry starts selected. Tapping a colour and tapping the mode button both read the
 * shared is_style field and the is_choose flags in the adapter's data, then recolour the editor's
 * text or its GradientDrawable background. On dismiss the editor view itself is posted on the
 * default EventBus for each selected entry. The editor's background must be a GradientDrawable,
 * because both click paths cast it.
 */
package com.peldazo.diaoyu.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.TextColorAdapter;
import com.peldazo.diaoyu.bean.TvColorsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TvColorDialog extends Dialog implements View.OnClickListener {
    public Context mContext;
    public View mRootView;
    private EditText mEt_input;
    private EditText mEt_text;
    private String videoId;
    private String str;
    private TextColorAdapter mAdapter;
    private TextView mTvStyle;
    private HttpParams mParams;
    /*1 描边样式
     2 填充样式
     3 半透样式*/
    private int is_style = 1;

    public TvColorDialog(@NonNull Context context,String str) {
        super(context, R.style.style_tv_dialog);
        this.videoId = videoId;
        this.str=str;
        init(context);
    }


    public EditText getEt_input() {
        return mEt_input;
    }

    /**
     * Opaque colours in the same order as the res drawables in init, so an adapter position
     * indexes straight into this array; index 0 is white, which is why fill mode switches the text
     * to black for it.
     */
    final int[] colorList = {Color.parseColor("#FFFFFF"), Color.parseColor("#000000"), Color.parseColor("#EB5E59"),
            Color.parseColor("#B02CD1"), Color.parseColor("#5855D0"), Color.parseColor("#5195EF"),
            Color.parseColor("#79D476"), Color.parseColor("#F7CD46"), Color.parseColor("#F09751"),
            Color.parseColor("#8CC6A9"), Color.parseColor("#F1B0AB"), Color.parseColor("#A5895B"),
            Color.parseColor("#2F688F"), Color.parseColor("#32513D"), Color.parseColor("#9398A0"),
            Color.parseColor("#333334")};

    /**
     * Holds the same sixteen colours with alpha 0x44 (68/255, about 27% opacity), used only by the
     * translucent mode.
     */
    final int[] colorAlpha = {Color.parseColor("#44FFFFFF"), Color.parseColor("#44000000"), Color.parseColor("#44EB5E59"),
            Color.parseColor("#44B02CD1"), Color.parseColor("#445855D0"), Color.parseColor("#445195EF"),
            Color.parseColor("#4479D476"), Color.parseColor("#44F7CD46"), Color.parseColor("#44F09751"),
            Color.parseColor("#448CC6A9"), Color.parseColor("#44F1B0AB"), Color.parseColor("#44A5895B"),
            Color.parseColor("#442F688F"), Color.parseColor("#4432513D"), Color.parseColor("#449398A0"),
            Color.parseColor("#44333334")};


    /**
     * Called from the constructor after str is set, so the editor can be filled here; MATCH_PARENT
     * width together with bottom gravity makes the dialog span the screen width along its bottom
     * edge.
     */
    public void init(Context mCoontext) {
        mContext = mCoontext;

        mRootView = LayoutInflater.from(mCoontext).inflate(R.layout.pop_text_color, null);
        setContentView(mRootView);
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.BOTTOM);
        mEt_text=mRootView.findViewById(R.id.et_text);
        mTvStyle=mRootView.findViewById(R.id.tv_style);
        mTvStyle.setOnClickListener(this);

        mEt_text.requestFocus();
        mEt_text.setText(str);

        RecyclerView recycleView = mRootView.findViewById(R.id.recycle_view);
        LinearLayoutManager manager=new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        recycleView.setLayoutManager(manager);
        int[] res = {
                R.drawable.shape_circle_w, R.drawable.shape_circle_b,
                R.drawable.shape_circle_1, R.drawable.shape_circle_2, R.drawable.shape_circle_3,
                R.drawable.shape_circle_4, R.drawable.shape_circle_5, R.drawable.shape_circle_6,
                R.drawable.shape_circle_7, R.drawable.shape_circle_8, R.drawable.shape_circle_9,
                R.drawable.shape_circle_10, R.drawable.shape_circle_11, R.drawable.shape_circle_12,
                R.drawable.shape_circle_13, R.drawable.shape_circle_14};

        // Creates one bean per drawable, with only index 0 chosen, so at least one flag is true
        // before any tap; mode 1 only sets the text colour, so the initial choice does not change
        // the editor's look.
        List<TvColorsBean> tvColorsBeanList = new ArrayList<>();
        tvColorsBeanList.clear();
        for (int i = 0; i < res.length; i++) {
            TvColorsBean tvColorsBean = new TvColorsBean();
            tvColorsBean.res = res[i];
            if (i == 0) {
                tvColorsBean.is_choose=true;
            }else {
                tvColorsBean.is_choose=false;
            }
            tvColorsBeanList.add(tvColorsBean);

        }

        mAdapter = new TextColorAdapter(getContext(), tvColorsBeanList);
        recycleView.setAdapter(mAdapter);

        // Clears every flag and then sets the tapped one, so exactly one entry stays chosen before
        // the colour is applied for the current mode. Example in mode 2: tapping position 2 fills
        // the background with #EB5E59 and makes the text white, while tapping position 0 gives a
        // white background with black text.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                List<TvColorsBean> data = adapter.getData();
                GradientDrawable gd= (GradientDrawable)mEt_text.getBackground();
                for (int i = 0; i < data.size(); i++) {
                    data.get(i).is_choose=false;
                }
                data.get(position).is_choose=true;
                if (is_style == 1) {
                    mEt_text.setTextColor(colorList[position]);
                } else if (is_style == 2) {
                    gd.setColor(colorList[position]);
                    if (position==0){
                        mEt_text.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                    }else {
                        mEt_text.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    }
                    mEt_text.setBackground(gd);
                } else {
                    gd.setColor(colorAlpha[position]);
                    mEt_text.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    mEt_text.setBackground(gd);
                }

                // Rebinds every row, so the list can show the cleared flag as well as the newly
                // set one.
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The dialog is closed before the post, and what is posted is the EditText view, not a string,
     * so subscribers read its text and colours from the view.
     */
    @Override
    public void dismiss() {
        super.dismiss();
        List<TvColorsBean> data = mAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).is_choose) {
                String etStr = mEt_text.getText().toString().trim();
                EventBus.getDefault().post(mEt_text);
            }
        }


    }

    /**
     * Each tap moves the mode along the cycle 1 → 2 → 3 → 1, restyles the button and reapplies the
     * chosen colour in the new mode; each loop stops at the first chosen entry.
     */
    @Override
    public void onClick(View v) {
        GradientDrawable gd= (GradientDrawable)mEt_text.getBackground();
        List<TvColorsBean> data = mAdapter.getData();
        if (is_style == 1) {
            is_style = 2;
            mTvStyle.setBackgroundColor(mContext.getResources().getColor(R.color.colorWhite));
            mTvStyle.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).is_choose) {
                    gd.setColor(colorList[i]);
                    if (i==0){
                        mEt_text.setTextColor(mContext.getResources().getColor(R.color.colorBlack));
                    }else {
                        mEt_text.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    }
                    mEt_text.setBackground(gd);
                    break;
                }
            }
        } else if (is_style == 2) {
            is_style = 3;
            mTvStyle.setBackgroundColor(mContext.getResources().getColor(R.color.text_alpha));
            mTvStyle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).is_choose) {
                    gd.setColor(colorAlpha[i]);
                    mEt_text.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
                    mEt_text.setBackground(gd);
                    break;
                }
            }

        } else if (is_style == 3) {
            is_style = 1;
            mTvStyle.setBackgroundColor(0);
            mTvStyle.setBackground(mContext.getResources().getDrawable(R.drawable.shape_text_stroke));
            mTvStyle.setTextColor(mContext.getResources().getColor(R.color.colorWhite));
            gd.setColor(mContext.getResources().getColor(R.color.colorTransparent));
            mEt_text.setTextColor(mContext.getResources().getColor(R.color.colorWhite));

        }

    }
}
