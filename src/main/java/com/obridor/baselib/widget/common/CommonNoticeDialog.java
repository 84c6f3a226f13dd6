package com.obridor.baselib.widget.common;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The notice box of the base screens: a CommonDialog whose buttons report to
 * DialogInterface.OnClickListeners, the confirm one with the caller's key as "which".
 */
public class CommonNoticeDialog extends CommonDialog {

    public CommonNoticeDialog(Context context) {
        super(context, true);
    }

    /**
     * strCancle null shows the confirm button only; a null listener just closes the box.
     */
    public CommonNoticeDialog show(String strTitle, String strContent, String strOK, String strCancle,
                                   DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle,
                                   int bindKey, boolean cancelable, boolean canceledOnTouchOutside) {
        setTitle(strTitle == null ? "提示" : strTitle);
        setMsg(strContent);
        setSureListener(strOK == null ? "确定" : strOK, v -> {
            dismiss();
            if (listenerOK != null) {
                listenerOK.onClick(this, bindKey);
            }
        });
        tvCancel.setVisibility(strCancle == null ? View.GONE : View.VISIBLE);
        setCancelListener(strCancle, v -> {
            dismiss();
            if (listenerCancle != null) {
                listenerCancle.onClick(this, DialogInterface.BUTTON_NEGATIVE);
            }
        });
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);
        show();
        return this;
    }
}
