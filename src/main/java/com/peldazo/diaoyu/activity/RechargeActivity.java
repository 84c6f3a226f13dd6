/*
 * Lets the user pick a top-up amount and a payment method, then starts the payment. On start it
 * shows the balance passed in the "weibi" extra, lays amounts out three per row and asks the
 * presenter for them. model appends a custom-amount entry and installs the adapter. Tapping an
 * amount makes it the only selected one, and the last entry opens a dialog for typing a price. The
 * confirm button sends the selected price and method to presenter.pay, and success then either
 * runs an Alipay order on a worker thread, handing the result to mHandler, or sends a WeChat pay
 * request.
 */
package com.peldazo.diaoyu.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.RechargeAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.bean.Recharge;
import com.peldazo.diaoyu.bean.RechargeBean;
import com.peldazo.diaoyu.pay.AuthResult;
import com.peldazo.diaoyu.pay.PayResult;
import com.peldazo.diaoyu.presenter.RechargePresenter;
import com.peldazo.diaoyu.view.PayView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class RechargeActivity extends ToolBarColorActivity<RechargePresenter> implements PayView<RechargeBean>, BaseQuickAdapter.OnItemClickListener {

    @Bind(R.id.ll_wx)
    LinearLayout mLlWx;
    @Bind(R.id.ll_zfb)
    LinearLayout mLlZfb;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.tv_weibi)
    TextView tv_weibi;
    //zfb
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    private RechargeAdapter mAdapter;
    /**
     * false (the default) means WeChat and is sent to the presenter as 2; true means Alipay and is
     * sent as 1.
     */
    private boolean is_zfb = false;
    /**
     * Blocks a second pay request while one is pending. It is cleared when a request is sent, and
     * set again in success or when no amount is selected.
     */
    private boolean is_press = true;


    @Override
    protected String provideTitle() {
        return "充值";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // getExtras() must be non-null here, so this screen has to be started with the "weibi"
        // extra.
        String weibi = getIntent().getExtras().getString("weibi");
        tv_weibi.setText(weibi);
        GridLayoutManager manager = new GridLayoutManager(getContext(), 3);
        mRecycleView.setLayoutManager(manager);
        presenter.recharge(rootView);
        // is_zfb is still false at this point, so the else branch runs and the WeChat row gets the
        // selected background, weibizhifubao2.
        if (is_zfb) {
            mLlWx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
            mLlZfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
        } else {
            mLlWx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
            mLlZfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
        }
    }

    @Override
    public void aboutData(AboutBean bean) {

    }

    @Override
    public RechargePresenter createPresenter() {
        return new RechargePresenter(getContext());
    }

    @Override
    public void success(PayBean data) {
        is_press = true;
        // A non-empty alipay order string selects the Alipay path. Anything else is treated as a
        // WeChat order, so data.weixin is read only in that branch.
        if (!TextUtils.isEmpty(data.alipay)) {

            Runnable payRunnable = new Runnable() {

                @Override
                public void run() {
                    PayTask alipay = new PayTask(RechargeActivity.this);
                    // payV2 blocks until the payment flow ends, which is why it runs on this
                    // thread. Its result map reaches the UI through mHandler tagged SDK_PAY_FLAG.
                    Map<String, String> result = alipay.payV2(data.alipay, true);
                    Log.i("msp", result.toString());

                    Message msg = new Message();
                    msg.what = SDK_PAY_FLAG;
                    msg.obj = result;
                    mHandler.sendMessage(msg);
                }
            };

            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            PayBean.WxInfo weixin = data.weixin;
            PayReq request = new PayReq();
            request.appId = weixin.appid;
            request.partnerId = weixin.partnerid;
            request.prepayId = weixin.prepayid;
            request.packageValue = weixin.packages;
            request.nonceStr = weixin.noncestr;
            // The numeric timestamp becomes a string by concatenation; for example, 12345 becomes
            // "12345".
            request.timeStamp = weixin.timestamp + "";
            request.sign = weixin.sign;
            BaseApp.api.sendReq(request);
            // The screen closes as soon as the request is handed off, so this activity never sees
            // the WeChat result.
            finish();
        }
    }


    /**
     * This Handler is created while the activity is built on the main thread, so handleMessage
     * runs there and can show toasts and finish the screen for results posted from the pay thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        finishActivity();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        Toast.makeText(getContext(),
                                "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT)
                                .show();
                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getContext(),
                                "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public void model(RechargeBean data) {
        // The custom entry is appended last with price "0". onItemClick relies on it being the
        // final item to open the price dialog, and it keeps "0" until a price is confirmed.
        Recharge recharge = new Recharge();
        recharge.price = "0";
        recharge.num = "自定义";
        data.list.add(recharge);
        mAdapter = new RechargeAdapter(getContext(), data.list);
        mRecycleView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }


    @OnClick({R.id.ll_wx, R.id.ll_zfb, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_wx:
                is_zfb = false;
                mLlWx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
                mLlZfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
                break;
            case R.id.ll_zfb:
                is_zfb = true;
                mLlWx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
                mLlZfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
                break;
            case R.id.bt_ok:
                // The loop sends the first selected entry, and onItemClick keeps at most one entry
                // selected. If none is selected, nothing is sent and the flag is restored.
                if (is_press) {
                    is_press = false;
                    List<Recharge> data = mAdapter.getData();
                    for (Recharge recharge : data) {
                        if (recharge.is_select) {
                            // For example, with WeChat chosen and an entry priced "30", this sends
                            // price "30" with method 2.
                            presenter.pay(rootView, recharge.price, is_zfb ? 1 : 2);
                            return;
                        }
                    }
                    // 未选择金额时允许再次点击
                    is_press = true;
                }
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        final List data = adapter.getData();
        // Clearing every entry first keeps the selection single, so the confirm button finds
        // exactly the tapped amount.
        for (int i = 0; i < data.size(); i++) {
            Recharge recharge = (Recharge) data.get(i);
            recharge.is_select = false;

        }
        Recharge recharge = (Recharge) data.get(position);
        recharge.is_select = true;
        adapter.notifyDataSetChanged();
        // Only the last position, the custom entry, asks for a price.
        if (position == data.size() - 1) {
            AnyLayer.with(this)
                    .contentView(R.layout.pop_input_money)
                    .backgroundColorRes(R.color.dialog_bg)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                        @Override
                        public void onClick(AnyLayer anyLayer, View v) {
                            EditText et_money = anyLayer.getView(R.id.et_money);
                            String price = et_money.getText().toString().trim();
                            // An empty price toasts and keeps the dialog open. Any non-empty text
                            // is stored as the price without further checks.
                            if (TextUtils.isEmpty(price)) {
                                toast("金额不能为空");
                                return;
                            }
                            Recharge recharge = (Recharge) data.get(position);
                            recharge.price = price;
                            adapter.notifyDataSetChanged();
                            anyLayer.dismiss();
                        }
                    })
                    .show();
        }
    }

}
