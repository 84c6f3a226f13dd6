/*
 * Shows a dialog with three values, each in the right-hand text of a CommonItem row, and a confirm
 * button that closes it. The four-argument constructor stores the values, and onCreate applies
 * them once the layout exists.
 */
package com.obridor.fish.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.obridor.baselib.common.view.CommonItem;
import com.obridor.fish.R;

public class ZanDialog extends Dialog{
    Context mContext;
    CommonItem itemV,itemZ,itemS;
    /**
     * These are held until onCreate; the two-argument constructor leaves them null.
     */
    String vNum ,zNum ,sNum ;


    public ZanDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    public ZanDialog(Context context,String v,String z,String s) {
        super(context, R.style.DialogStyle);
        mContext = context;
        vNum = v;
        zNum = z;
        sNum = s;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The findViewById calls below only find the rows after setContentView has inflated
        // dialog_zan_desc.
        setContentView(R.layout.dialog_zan_desc);
        itemV = (CommonItem)findViewById(R.id.item_v);
        itemZ = (CommonItem)findViewById(R.id.item_z);
        itemS = (CommonItem)findViewById(R.id.item_s);
        itemV.rightText.setText(vNum);
        itemZ.rightText.setText(zNum);
        itemS.rightText.setText(sNum);

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                ZanDialog.this.dismiss();
            }
        });
    }
}
