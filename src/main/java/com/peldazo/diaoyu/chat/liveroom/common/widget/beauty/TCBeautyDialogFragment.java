/*
 * Shows a bottom sheet with five sliders from 0 to 9 and a two-choice style group, and pushes
 * every change to the live room. Each control starts from the value in mBeautyParams, and each
 * change writes back into it before apply() sends the whole set. Because of this, values survive
 * the dialog being rebuilt for as long as the fragment instance lives. With no live room set,
 * changes are only recorded.
 */
package com.peldazo.diaoyu.chat.liveroom.common.widget.beauty;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.RadioGroup;
import android.widget.SeekBar;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;

/**
 * 美颜面板：美颜风格、磨皮、美白、红润、大眼、瘦脸，拖动即作用到推流画面。
 */
public class TCBeautyDialogFragment extends DialogFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Current panel values: sliders hold 0 to 9, style 0 means the smooth choice, and any other
     * style value means the natural one.
     */
    public static class BeautyParams {
        public int mBeautyStyle = 0;
        public int mBeautyProgress = 5;
        public int mWhiteProgress = 3;
        public int mRuddyProgress = 2;
        public int mBigEyeProgress = 0;
        public int mFaceLiftProgress = 0;
        public int mFilterIdx = 0;
    }

    protected MLVBLiveRoom mLiveRoom;
    /**
     * Final and returned as-is by getParams, so callers see, and can change, the live values.
     */
    protected final BeautyParams mBeautyParams = new BeautyParams();

    public BeautyParams getParams() {
        return mBeautyParams;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.BeautyDialog);
        dialog.setContentView(R.layout.fragment_beauty_area);
        dialog.setCanceledOnTouchOutside(true);
        if (dialog.getWindow() != null) {
            WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setAttributes(lp);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
        bind(dialog, R.id.sb_beauty, mBeautyParams.mBeautyProgress);
        bind(dialog, R.id.sb_white, mBeautyParams.mWhiteProgress);
        bind(dialog, R.id.sb_ruddy, mBeautyParams.mRuddyProgress);
        bind(dialog, R.id.sb_big_eye, mBeautyParams.mBigEyeProgress);
        bind(dialog, R.id.sb_face_lift, mBeautyParams.mFaceLiftProgress);
        RadioGroup rgStyle = (RadioGroup) dialog.findViewById(R.id.rg_beauty_style);
        // Checked before the listener is attached, so restoring the stored style does not trigger
        // apply().
        rgStyle.check(mBeautyParams.mBeautyStyle == 0 ? R.id.rb_smooth : R.id.rb_natural);
        rgStyle.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                mBeautyParams.mBeautyStyle = checkedId == R.id.rb_smooth ? 0 : 1;
                apply();
            }
        });
        return dialog;
    }

    /**
     * Sets the range to 0..9, then the progress, then the listener; attaching the listener last
     * keeps the initial setProgress from calling apply().
     */
    private void bind(Dialog dialog, int id, int progress) {
        SeekBar seekBar = (SeekBar) dialog.findViewById(id);
        seekBar.setMax(9);
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        if (id == R.id.sb_beauty) {
            mBeautyParams.mBeautyProgress = progress;
        } else if (id == R.id.sb_white) {
            mBeautyParams.mWhiteProgress = progress;
        } else if (id == R.id.sb_ruddy) {
            mBeautyParams.mRuddyProgress = progress;
        } else if (id == R.id.sb_big_eye) {
            mBeautyParams.mBigEyeProgress = progress;
        } else if (id == R.id.sb_face_lift) {
            mBeautyParams.mFaceLiftProgress = progress;
        }
        apply();
    }

    /**
     * Sends style with smoothing, whitening and ruddiness in one call, then the eye and face
     * levels separately; with the defaults it sends style 0 with 5, 3, 2, then 0 and 0.
     */
    protected void apply() {
        if (mLiveRoom == null) return;
        mLiveRoom.setBeautyStyle(mBeautyParams.mBeautyStyle, mBeautyParams.mBeautyProgress,
                mBeautyParams.mWhiteProgress, mBeautyParams.mRuddyProgress);
        mLiveRoom.setEyeScaleLevel(mBeautyParams.mBigEyeProgress);
        mLiveRoom.setFaceSlimLevel(mBeautyParams.mFaceLiftProgress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
