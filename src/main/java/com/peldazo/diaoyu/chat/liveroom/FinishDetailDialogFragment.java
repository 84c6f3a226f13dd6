/*
 * Builds a non-cancelable summary dialog that shows a time, an admires count and a member count.
 * These are read as strings from the fragment arguments under "time", "heartCount" and
 * "totalMemberCount". The cancel button is the only exit: it dismisses the dialog and finishes the
 * host activity.
 */
package com.peldazo.diaoyu.chat.liveroom;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.peldazo.diaoyu.R;

public class FinishDetailDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Dialog mDetailDialog = new Dialog(getActivity(), R.style.dialog);
        mDetailDialog.setContentView(R.layout.dialog_publish_detail);
        // Back presses do not dismiss the dialog.
        mDetailDialog.setCancelable(false);
        TextView mCancelStopLiveBtn = (TextView) mDetailDialog.findViewById(R.id.anchor_btn_cancel);
        mCancelStopLiveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDetailDialog.dismiss();
                getActivity().finish();
            }
        });
        TextView mTvTime = (TextView) mDetailDialog.findViewById(R.id.tv_time);
        TextView mTvHeart = (TextView) mDetailDialog.findViewById(R.id.tv_admires);
        TextView mTvAudience = (TextView) mDetailDialog.findViewById(R.id.tv_members);

        // getString returns null for a missing key, and setText(null) then shows empty text.
        mTvTime.setText(getArguments().getString("time"));
        mTvHeart.setText(getArguments().getString("heartCount"));
        mTvAudience.setText(getArguments().getString("totalMemberCount"));
        return mDetailDialog;
    }
}
