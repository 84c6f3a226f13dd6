/*
 * Shows a dialog from the dialog_first layout whose message text has clickable ranges that open
 * AgreementActivity, one with type 0 and one with type 1. Views are looked up in onCreate, so
 * setCancelListener and setSureListener take effect only after the dialog has been created, for
 * example after show(). Called earlier, the views are still null and the calls do nothing.
 */
package com.obridor.fish.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.fish.R;
import com.obridor.fish.mine.activity.AgreementActivity;

public class FirstDialog extends Dialog {
    /**
     * Context used for the message string, the link colour and launching AgreementActivity.
     */
    Context mContext;
    public TextView tvTitle, tvMsg;
    public TextView tvCancel, tvSure;

    public FirstDialog(Context context) {
        super(context, R.style.DialogStyle);
        this.mContext = context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_first);
        // Any failure while finding views or building spans is only logged, which can leave the
        // dialog partly set up.
        try {
            tvTitle = (TextView) findViewById(R.id.tv_title);
            tvMsg = (TextView) findViewById(R.id.tv_msg);
            tvCancel = (TextView) findViewById(R.id.tv_cancel);
            tvSure = (TextView) findViewById(R.id.tv_sure);


            //设置需要设置点击事件的接口实现ClickableSpan
            SpannableString spanableInfo = new SpannableString(mContext.getString(R.string.splash_tip));
            // First link, which opens AgreementActivity with type 0; a fast repeat click is
            // ignored through ToolUtils.isFastClick.
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (ToolUtils.isFastClick())
                        return;
                    try {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AgreementActivity.class);
                        intent.putExtra("type", 0);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //点击字体高亮设置
                    try {
                        // Links are drawn in colorPrimary with no underline.
                        ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                        ds.setUnderlineText(false);        //去除下划线
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                }
            };
            // Characters 89 to 95 of the splash_tip text become clickable, with an exclusive end,
            // so six characters; setSpan throws if the text is shorter, and the outer catch only
            // logs it.
            spanableInfo.setSpan(clickableSpan, 89, 95, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);


            //设置需要设置点击事件的接口实现ClickableSpan
            SpannableString spanableInfo1 = new SpannableString(mContext.getString(R.string.splash_tip));
            // Second link; it works the same way as the first but opens the agreement screen with
            // type 1.
            ClickableSpan clickableSpan1 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    if (ToolUtils.isFastClick())
                        return;
                    try {
                        Intent intent = new Intent();
                        intent.setClass(mContext, AgreementActivity.class);
                        intent.putExtra("type", 1);
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }

                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    //点击字体高亮设置
                    try {
                        ds.setColor(mContext.getResources().getColor(R.color.colorPrimary));
                        ds.setUnderlineText(false);        //去除下划线
                    } catch (Exception e) {
                        LogUtils.e(e.toString());
                    }
                }
            };
            // Offsets 96 to 102 are on the same spannable as the first link, so both links sit in
            // the one text shown in tvMsg.
            spanableInfo.setSpan(clickableSpan1, 96, 102, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The LinkMovementMethod set next is what lets taps on the spans reach their onClick.
            tvMsg.setText(spanableInfo);

            //使上面的设置有效  setMovementMethod() 这方法一定要加
            tvMsg.setMovementMethod(LinkMovementMethod.getInstance());

        } catch (Exception e) {
            LogUtils.e(e.toString());
        }
    }

    public void setCancelListener(String title, View.OnClickListener listener) {
        // Null until onCreate has run, in which case the title and listener are silently dropped.
        if (tvCancel != null) {
            tvCancel.setText(title);
            tvCancel.setOnClickListener(listener);
        }
    }

    public void setSureListener(String title, View.OnClickListener listener) {
        // Follows the same rule as setCancelListener: it has no effect before onCreate.
        if (tvSure != null) {
            tvSure.setText(title);
            tvSure.setOnClickListener(listener);
        }
    }
}
