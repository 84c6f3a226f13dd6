/*
 * Lets a shop choose a renewal package and pay for it through WeChat. onCreate reads type and
 * shopNo, wires the adapter and requests the package list for that type under code LIST; onSuc
 * fills the list, or shows an empty message and hides the pay button. Tapping pay takes the
 * package whose isSelected is true and requests a payment order under code PAY. The payment
 * response is handed to PayUtils.payWechat with "type=renew".
 */
package com.obridor.fish.shop.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peldazo.diaoyu.wxapi.bean.WXPayBean;
import com.google.gson.reflect.TypeToken;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.PayUtils;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.RenewFeeAdapter;
import com.obridor.fish.shop.bean.RenewFeeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:
 * 续费
 */
public class RenewActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.rv)
    RecyclerView rv;
    List<RenewFeeBean> data;
    RenewFeeAdapter adapter;
    int type;
    /**
     * Request codes that let onSuc tell the package-list response from the payment response.
     */
    final int LIST=0,PAY=1;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    String shopNo;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_renew;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        settitle("续费支付");

        // Same default of 1 as MyShopInfoActivity, so the fee list matches the kind of shop.
        type = getIntent().getIntExtra("type",1);
        shopNo = getIntent().getStringExtra("shopNo");
        data = new ArrayList<>();
        adapter = new RenewFeeAdapter(this, data);
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        presenter.getFeeList(LIST,type);
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @OnClick({R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Before the list loads, or when there are no packages, a tap does nothing.
                if (CollectionUtil.isEmpty(data)) {
                    return;
                }
                RenewFeeBean bean = null;
                // The loop does not stop at the first match, so if several items are selected, the
                // last one in list order is paid for.
                for (RenewFeeBean b : data) {
                    if (b.isSelected()) {
                        bean = b;
                    }
                }
                if (bean == null) {
                    toast("请选择续费套餐");
                    return;
                }
                // The payment order comes back through onSuc with what == PAY.
                presenter.payRenew(PAY, bean.getId(), shopNo);
                break;
        }
    }

    @Override
    public void onSuc(int what, Object response) {
        super.onSuc(what, response);
        if (what==LIST){
            // Clearing first means a repeated list response replaces the rows instead of adding to
            // them.
            data.clear();
            List<RenewFeeBean> list= (List<RenewFeeBean>) ToolUtils.returnObj(response,
                    new TypeToken<List<RenewFeeBean>>(){}.getType());
            if (!CollectionUtil.isEmpty(list)){
                data.addAll(list);
                // The pay button is shown only when there is at least one package to pay for.
                tvPay.setVisibility(View.VISIBLE);
            }else{
                showNullMessageLayout("暂无续费套餐",R.mipmap.icon_none,null);
                tvPay.setVisibility(View.GONE);
            }
            adapter.notifyDataSetChanged();
        }else if (what == PAY) {
            WXPayBean bean = (WXPayBean) ToolUtils.returnObj(response, WXPayBean.class);
            Log.e("obridor11", bean.toString());
            // The "type=renew" text goes to payWechat together with the parsed payment order.
            PayUtils.payWechat(this, bean,"type=renew");
        }
    }
}
