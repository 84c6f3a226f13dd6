/*
 * Builds one tappable label per entry of FILTER_NAMES into the sheet's list and highlights the
 * chosen one. On a tap it stores that label's index and hands the live room the filter bitmap for
 * that index. The stored index decides which label starts highlighted, so the choice persists
 * across rebuilds of the dialog while the fragment lives.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget.beauty;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;
import com.peldazo.diaoyu.chat.liveroom.common.utils.TCUtils;

/**
 * 滤镜面板：点选一个滤镜即作用到推流画面。
 */
public class TCFilterDialogFragment extends DialogFragment {
    /**
     * Order matters: a label's position is the index that is stored and passed to
     * TCUtils.getFilterBitmap.
     */
    private static final String[] FILTER_NAMES = {"原图", "浪漫", "清新", "唯美", "粉嫩", "怀旧", "蓝调", "清凉", "日系"};

    public static class BeautyParams {
        public int mFilterIdx = 0;
    }

    protected MLVBLiveRoom mLiveRoom;
    protected final BeautyParams mBeautyParams = new BeautyParams();

    public BeautyParams getParams() {
        return mBeautyParams;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog dialog = new Dialog(getActivity(), R.style.BeautyDialog);
        dialog.setContentView(R.layout.fragment_filter_area);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        final LinearLayout llFilter = (LinearLayout) dialog.findViewById(R.id.ll_filter_list);
        for (int i = 0; i < FILTER_NAMES.length; i++) {
            // Copied to a final local so each click listener keeps its own position.
            final int index = i;
            TextView tv = new TextView(getActivity());
            tv.setText(FILTER_NAMES[i]);
            tv.setPadding(24, 24, 24, 24);
            // The selected label uses colorTag3 and the rest use colorWhite; the default index 0
            // highlights the first label.
            tv.setTextColor(getResources().getColor(i == mBeautyParams.mFilterIdx ? R.color.colorTag3 : R.color.colorWhite));
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mBeautyParams.mFilterIdx = index;
                    // Recolors every child, so the list must hold only TextViews or the cast
                    // fails.
                    for (int j = 0; j < llFilter.getChildCount(); j++) {
                        ((TextView) llFilter.getChildAt(j)).setTextColor(getResources().getColor(j == index ? R.color.colorTag3 : R.color.colorWhite));
                    }
                    // Without a live room, the choice is only recorded and highlighted.
                    if (mLiveRoom != null) {
                        mLiveRoom.setFilter(TCUtils.getFilterBitmap(getResources(), index));
                    }
                }
            });
            llFilter.addView(tv);
        }
        return dialog;
    }
}
