/*
 * Shows a three-option tipping picker and, on confirm, passes the chosen amount (1, 5 or 10) to
 * the listener given to the constructor. The choice is stored only in the selected flags of the
 * three option views. Their click handlers keep at most one of them selected, and the confirm
 * handler reads the flags back. Confirming does not close the dialog, so the caller decides when
 * to dismiss it; the close icon and touches outside dismiss it directly.
 */
package com.obridor.fish.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.qiniu.video.utils.ToastUtils;
import com.obridor.fish.R;

/**
 * 礼物弹窗
 */
public class GiftDialog extends Dialog {

    TextView tv1, tv2, tv3;
    Context mContext;

    /**
     * Receives the amount on confirm; the confirm handler returns before reaching it when nothing
     * is selected, so it only ever gets 1, 5 or 10.
     */
    OnBtnSucListener listener;

    public GiftDialog(Context mContext, OnBtnSucListener listener) {
        super(mContext);
        this.mContext = mContext;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setContentView(R.layout.dialog_gift);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);

        // Each option toggles itself and clears the other two, so clicking an already selected
        // option leaves none selected.
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setSelected(!tv1.isSelected());
                tv2.setSelected(false);
                tv3.setSelected(false);
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv1.setSelected(false);
                tv3.setSelected(false);
                tv2.setSelected(!tv2.isSelected());
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv2.setSelected(false);
                tv1.setSelected(false);
                tv3.setSelected(!tv3.isSelected());
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Zero means no choice. Because at most one option can be selected, at most one of
                // the checks below assigns; for example, a selected tv2 gives 5.
                int i = 0;
                if (tv1.isSelected()) {
                    i = 1;
                }
                if (tv2.isSelected()) {
                    i = 5;
                }
                if (tv3.isSelected()) {
                    i = 10;
                }
                if (i == 0) {
                    ToastUtils.showShortToast("请选择要打赏的金额");
                    return;
                }
                // The dialog stays open here, so the caller must dismiss it, for example once the
                // server confirms the tip.
                listener.onSuc(i);
            }
        });
    }

    public interface OnBtnSucListener {
        void onSuc(int money);
    }
}
