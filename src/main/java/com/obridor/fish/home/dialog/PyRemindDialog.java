/*
 * Shows a modal prompt asking the user to agree to a user agreement and a privacy policy, with
 * confirm and cancel buttons. Each button closes the dialog, then calls OnPyActionListener.
 * onCreate builds the message from plain text and two clickable spans; each span opens
 * AgreementActivity with a type extra, 0 for the agreement and 1 for the policy. show sets the
 * window to 300 by 200 dp with a transparent background.
 */
package com.obridor.fish.home.dialog;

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
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.fish.R;
import com.obridor.fish.mine.activity.AgreementActivity;

public class PyRemindDialog extends Dialog {
    private TextView py_content, py_sure, py_cancel;
    private Context context;
    private OnPyActionListener listener;

    public PyRemindDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Taps outside the dialog do not close it.
        setCanceledOnTouchOutside(false);
        View view = View.inflate(getContext(), R.layout.dialog_py_remind, null);
        setContentView(view);
        py_content = view.findViewById(R.id.py_content);
        py_sure = view.findViewById(R.id.py_sure);
        py_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog closes before the listener runs, so the listener acts after the
                // prompt is gone; with no listener set, the button only closes it.
                dismiss();
                if (listener != null) listener.onSure();
            }
        });
        py_cancel = view.findViewById(R.id.py_cancel);
        py_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) listener.onCancel();
            }
        });
        SpannableString sAgreement = new SpannableString("《用户协议》");
        SpannableString snsPolicy = new SpannableString("《隐私政策》");
        MyClickableSpan1 span1 = new MyClickableSpan1("《用户协议》", context);
        MyClickableSpan2 span2 = new MyClickableSpan2("《隐私政策》", context);
        // Each span covers its whole bracketed title, so a tap anywhere on a title opens its
        // document.
        sAgreement.setSpan(span1, 0, sAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        snsPolicy.setSpan(span2, 0, snsPolicy.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        py_content.setText("请先同意");
        py_content.append(sAgreement);
        py_content.append("、");
        py_content.append(snsPolicy);
        py_content.append("。");
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        py_content.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setPyActionListener(OnPyActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        // The size is set after super.show, which runs onCreate on first show and attaches the
        // window. dip2px turns the 300 and 200 dp into pixels for the device.
        super.show();
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ToolUtils.dip2px(getContext(), 300);
        params.height = ToolUtils.dip2px(getContext(), 200);
        getWindow().setAttributes(params);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    public interface OnPyActionListener {
        void onSure();

        void onCancel();
    }


    /**
     * Opens AgreementActivity with type 1, for the privacy policy, using the context given to the
     * dialog.
     */
    public class MyClickableSpan2 extends ClickableSpan {
        String str;
        Context context;

        public MyClickableSpan2(String str, Context context) {
            this.str = str;
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent mIntent = new Intent();
            mIntent.setClass(context, AgreementActivity.class);
            mIntent.putExtra("type", 1);
            context.startActivity(mIntent);
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.color_6296E8));
        }
    }

    /**
     * Opens AgreementActivity with type 0, for the user agreement, using the context given to the
     * dialog.
     */
    public class MyClickableSpan1 extends ClickableSpan {
        String str;
        Context context;

        public MyClickableSpan1(String str, Context context) {
            this.str = str;
            this.context = context;
        }

        @Override
        public void onClick(@NonNull View widget) {
            Intent mIntent = new Intent();
            mIntent.setClass(context, AgreementActivity.class);
            mIntent.putExtra("type", 0);
            context.startActivity(mIntent);
        }


        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setColor(context.getResources().getColor(R.color.color_6296E8));
        }
    }
}
