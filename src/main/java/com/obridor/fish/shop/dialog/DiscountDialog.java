/*
 * Shows a bottom-anchored discount picker with three radio options. It pre-checks the option
 * matching the type given to the constructor. On confirm it reports a numeric discount type to the
 * OnSureListener and closes. The numbers run both ways: 1, 2 and 3 select rb0, rb1 and rb2 on
 * open, and the confirm handler turns the checked button's label back into 1, 2 or 3.
 */
package com.obridor.fish.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.qiniu.video.utils.ToastUtils;
import com.obridor.fish.R;

public class DiscountDialog extends Dialog {
    Context mContext;
    /**
     * Initial discount type; any value other than 1, 2 or 3 opens the dialog with nothing checked.
     */
    int type;
    OnSureListener listener;

    public DiscountDialog(Context context, int type, OnSureListener listener) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.type = type;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_discount);
        // Bottom gravity plus a full-width, wrap-content layout makes the dialog sit as a sheet
        // along the bottom edge of the screen.
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        RadioGroup rg = findViewById(R.id.rg);
        RadioButton rb0 = findViewById(R.id.rb0);
        RadioButton rb1 = findViewById(R.id.rb1);
        RadioButton rb2 = findViewById(R.id.rb2);

        if (type == 1) {
            rb0.setChecked(true);
        } else if (type == 2) {
            rb1.setChecked(true);
        } else if (type == 3) {
            rb2.setChecked(true);
        } else {
            rb0.setChecked(false);
            rb1.setChecked(false);
            rb2.setChecked(false);
        }

        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int radioButtonId = rg.getCheckedRadioButtonId();
                // With no button checked the group returns View.NO_ID, for which the lookup yields
                // null, so the toast branch handles an empty choice and the dialog stays open.
                RadioButton rb = findViewById(radioButtonId);
                if (rb == null) {
                    ToastUtils.showShortToast("请选择折扣类型");
                } else {
                    if (listener != null) {
                        // The type comes from the label text, not the button id: "8折" gives 1,
                        // "9折" gives 2, and any other label gives 3.
                        String text = rb.getText().toString();
                        if (text.equals("8折")) {
                            listener.onSure(1);
                        } else if (text.equals("9折")) {
                            listener.onSure(2);
                        } else {
                            listener.onSure(3);
                        }
                    }
                    dismiss();
                }
            }
        });
    }

    public interface OnSureListener {
        void onSure(int type);
    }
}
