/*
 * Displays the order detail layout in the shared dialog style, with the close text view as its
 * only wired control, which dismisses the dialog. No data is bound here, so whatever appears comes
 * from the layout itself.
 */
package com.obridor.fish.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obridor.fish.R;

public class OrderDetailDialog extends Dialog {
    public OrderDetailDialog(Context context) {
        super(context, R.style.DialogStyle);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_order_detail);

        findViewById(R.id.tv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
