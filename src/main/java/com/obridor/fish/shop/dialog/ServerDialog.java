/*
 * Shows a shop's contact details: a phone line that dials on tap and a WeChat id that is copied to
 * the clipboard on long press. When neither value is present it shows a placeholder message
 * instead. The values come in through the constructor and are read by the listeners when they
 * fire.
 */
package com.obridor.fish.shop.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.qiniu.video.utils.ToastUtils;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.fish.R;

public class ServerDialog extends Dialog {

    public ServerDialog(Context context, String phone, String wx) {
        super(context, R.style.DialogStyle);
        mContext = context;
        this.phone = phone;
        this.wx = wx;
    }

    String phone;
    String wx;
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_server);

        TextView tvPhone = findViewById(R.id.tv_phone);
        TextView tvWx = findViewById(R.id.tv_wechat);

        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        // TextUtils.isEmpty treats null and "" alike, so both missing puts the placeholder text in
        // the phone view and hides the WeChat view; when only one value is present, the other view
        // keeps the visibility set in the layout.
        if (TextUtils.isEmpty(phone) && TextUtils.isEmpty(wx)) {
            tvPhone.setText("暂无联系方式");
            tvWx.setVisibility(View.GONE);
            tvPhone.setVisibility(View.VISIBLE);
        } else {
            if (!TextUtils.isEmpty(phone)) {
                tvPhone.setText("联系电话：" + phone);
                tvPhone.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(wx)) {
                tvWx.setText("微信号：" + wx);
                tvWx.setVisibility(View.VISIBLE);
            }
        }

        tvPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This guard keeps a tap on the placeholder text from dialling.
                if (!TextUtils.isEmpty(phone)) {
                    ToolUtils.callPhone(mContext, phone);
                }
            }
        });

        tvWx.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                boolean copy = ToolUtils.copy(mContext, wx);
                if (copy) {
                    ToastUtils.showShortToast("微信号已复制");
                }
                // Returning false leaves the long press unconsumed, so other long-click handling
                // on the view still runs.
                return false;
            }
        });
    }
}
