/*
 * A Dialog built with a theme and a content layout, where the last constructor argument decides
 * whether touching outside cancels it.
 */
package com.peldazo.diaoyu.base;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {


    private int layoutRes;

    public BaseDialog(Context context, int theme, int layoutRes, boolean cancelALBE) {
        super(context, theme);
        setContentView(layoutRes);
        this.layoutRes = layoutRes;
        setCanceledOnTouchOutside(cancelALBE);
    }


}
