/*
 * Shows the result of a merchant verification and routes the user onward: intent type 0 means
 * rejected and any other value means approved. That one value chooses all three texts and the
 * button's target, and the button closes this screen after starting the next one.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

public class AuthResultActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_go)
    TextView tvGo;

    int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("开通商家");
        initGoBack();
        // A missing extra defaults to 0, so a launch without "type" shows the rejected state.
        type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            tvResult.setText("审核未通过");
            // Selected is true only for the rejected result and false for the approved one.
            tvResult.setSelected(true);
            tvTip.setText("对不起，您的认证信息审核未通过\n请核实信息后重新认证");
            tvGo.setText("重新认证");
        } else {
            tvResult.setText("审核通过");
            tvResult.setSelected(false);
            tvTip.setText("恭喜！您的信息审核已通过\n快去完善店铺信息吧~");
            tvGo.setText("去店铺中心");
        }
        tvGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rejected goes back to store selection to apply again, and approved goes to shop
                // management. finish() keeps this screen off the back stack either way.
                if (type == 0) {
                    startActivity(new Intent(AuthResultActivity.this, ChooseStoreActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(AuthResultActivity.this, ShopManagerActivity.class));
                    finish();
                }
            }
        });

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_auth_result;
    }


    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }
}
