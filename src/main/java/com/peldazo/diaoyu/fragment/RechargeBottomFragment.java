/*
 * Bottom sheet for recharging: it loads the price options from the server into a horizontal list
 * and lets the user pick one option and a payment channel, with the last option opening a dialog
 * for a custom amount. It then asks the server for a payment order. The reply either starts the
 * Alipay PayTask on a worker thread, whose result comes back through mHandler, or sends a WeChat
 * PayReq through BaseApp.api. Every request reuses the single mParams instance, filled with the
 * one string GeneralUtil.encryptParams builds from a map. The is_press gate, the is_zfb channel
 * flag and mAdapter carry state between the callbacks.
 */
package com.peldazo.diaoyu.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.Nullable;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.RechargeBottomAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.MyBaseBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.PayBaseBean;
import com.peldazo.diaoyu.bean.PayBean;
import com.peldazo.diaoyu.bean.Recharge;
import com.peldazo.diaoyu.bean.RechargeBaseBean;
import com.peldazo.diaoyu.bean.RechargeBean;
import com.peldazo.diaoyu.pay.AuthResult;
import com.peldazo.diaoyu.pay.PayResult;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class RechargeBottomFragment extends BottomSheetDialogFragment implements View.OnClickListener {
    private RecyclerView mRecyclerView;
    private int page = 1;
    private RechargeBottomAdapter mAdapter;
    private LinearLayout ll_wx;
    private LinearLayout ll_zfb;
    private boolean is_zfb = false;//false未选中，true选中
    /**
     * Message codes for mHandler: SDK_PAY_FLAG carries a payment result map and SDK_AUTH_FLAG
     * carries an authorization result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;
    /**
     * Gate for the confirm button: a press sets it to false, and only a pay reply with code 200
     * sets it back to true, so taps in between are ignored.
     */
    private boolean is_press = true;
    private Button bt_ok;
    private TextView tv_weibi;
    /**
     * One instance shared by all requests in this class; each request clears it and then puts a
     * single parameter entry.
     */
    private HttpParams mParams;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is built in onCreateDialog, which is why it sits
        // in onCreate.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.CustomBottomSheetDialogTheme);
    }

    public static RechargeBottomFragment newInstance() {
        return new RechargeBottomFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        window.getAttributes();
        // SOFT_INPUT_ADJUST_NOTHING keeps the sheet from resizing or panning when the keyboard
        // opens.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        window.setWindowAnimations(R.style.DialogBottomAnim);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.pop_recharge_bottom, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycle_view);
        ll_wx = (LinearLayout) view.findViewById(R.id.ll_wx);
        ll_zfb = (LinearLayout) view.findViewById(R.id.ll_zfb);
        bt_ok = (Button) view.findViewById(R.id.bt_ok);
        tv_weibi = (TextView) view.findViewById(R.id.tv_weibi);
        ll_wx.setOnClickListener(this);
        ll_zfb.setOnClickListener(this);
        bt_ok.setOnClickListener(this);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        // initData runs after the views are looked up because it writes tv_weibi and binds the
        // adapter into mRecyclerView.
        initData();
    }

    private void initData() {
        tv_weibi.setText(BaseApp.getModel().getQianming());
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.clear();
        params.put("memberId", BaseApp.getModel().getIds());
        // The request carries only memberId, which GeneralUtil.encryptParams packs into the single
        // parameter field.
        String parameter = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", parameter, new boolean[0]);
        OkGo.<String>post("http://www.app.example/api.php/User/rechargePrice")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as BaseBean to read code, then as
                        // RechargeBaseBean for the data. A non-200 code on either parse leaves the
                        // list without an adapter.
                        BaseBean jsonBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (jsonBean.code == 200) {
                            RechargeBaseBean rechargeBean = JsonUtils.GsonToBean(response.body(), RechargeBaseBean.class);
                            if (rechargeBean.code == 200) {
                                RechargeBean data = rechargeBean.data;
                                // mAdapter exists only after this reply succeeds; the confirm path
                                // in onClick reads its data.
                                mAdapter = new RechargeBottomAdapter(getContext(), data.list);
                                mAdapter.bindToRecyclerView(mRecyclerView);
                                mAdapter.setEmptyView(R.layout.activity_comment_empty);
                                mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                    @Override
                                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                        List<Recharge> data = adapter.getData();
                                        // Clearing every is_select before setting the tapped
                                        // option keeps at most one option selected. Example: with
                                        // options 0 to 3 and option 1 selected, tapping 2 leaves
                                        // only option 2 selected.
                                        for (int i = 0; i < data.size(); i++) {
                                            data.get(i).is_select = false;
                                        }
                                        data.get(position).is_select = true;
                                        adapter.notifyDataSetChanged();
                                        // Only the last option takes a custom amount. With four
                                        // options, only tapping index 3 opens the centered input
                                        // dialog.
                                        if (position == data.size() - 1) {
                                            AnyLayer.with(getContext())
                                                    .contentView(R.layout.pop_input_money)
                                                    .backgroundColorRes(R.color.dialog_bg)
                                                    .gravity(Gravity.CENTER)
                                                    .cancelableOnTouchOutside(true)
                                                    .cancelableOnClickKeyBack(true)
                                                    .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View v) {
                                                            EditText et_money = anyLayer.getView(R.id.et_money);
                                                            String money = et_money.getText().toString().trim();
                                                            // An empty amount shows a toast and leaves the
                                                            // dialog open. Any non-empty trimmed text replaces
                                                            // that option's price exactly as typed, with no
                                                            // numeric check.
                                                            if (TextUtils.isEmpty(money)) {
                                                                Toast.makeText(BaseApp.getContext(), "金额不能为空", Toast.LENGTH_SHORT).show();
                                                                return;
                                                            }
                                                            data.get(position).price = money;
                                                            adapter.notifyDataSetChanged();
                                                            anyLayer.dismiss();
                                                        }
                                                    })
                                                    .show();
                                        }

                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    /**
     * Returns the height in pixels of the default display, read from the WindowManager service.
     */
    public static int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_wx:
                // The two channel rows are exclusive: the chosen row gets the weibizhifubao2
                // background, the other gets weibizhifubao, and is_zfb records the choice. is_zfb
                // starts false, so without a tap the pay request uses pay_method 2.
                is_zfb = false;
                ll_wx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
                ll_zfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
                break;
            case R.id.ll_zfb:
                is_zfb = true;
                ll_wx.setBackground(getResources().getDrawable(R.drawable.weibizhifubao));
                ll_zfb.setBackground(getResources().getDrawable(R.drawable.weibizhifubao2));
                break;
            case R.id.bt_ok:
                if (!is_press) {
                    return;
                }
                is_press = false;
                // Reading mAdapter here depends on the price list request having succeeded.
                List<Recharge> recharges = mAdapter.getData();
                // Only the first selected amount is paid
                for (Recharge recharge : recharges) {
                    if (recharge.is_select) {
                        HashMap<String, Object> params = new HashMap<>();
                        params.put("memberId", BaseApp.getModel().getIds());
                        // pay_method is 1 when is_zfb is true and 2 otherwise. amount is the
                        // option's price string, which may be the custom value typed in the
                        // dialog.
                        params.put("pay_method", is_zfb ? 1 : 2);
                        params.put("amount", recharge.price);
                        String parameter = GeneralUtil.encryptParams(params);
                        mParams.clear();
                        mParams.put("parameter", parameter, new boolean[0]);
                        OkGo.<String>post("http://www.app.example/api.php/User/rechargePay")
                                .params(mParams)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        BaseBean jsonBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                                        if (jsonBean.code == 200) {
                                            // Only a code 200 reply re-enables the confirm button.
                                            is_press = true;
                                            PayBaseBean payBaseBean = JsonUtils.GsonToBean(response.body(), PayBaseBean.class);
                                            PayBean data = payBaseBean.data;
                                            //支付宝支付
                                            if (!TextUtils.isEmpty(data.alipay)) {
                                                // payV2 waits until the payment flow ends, so it
                                                // runs on a new thread. It then posts the result map
                                                // to mHandler with what set to SDK_PAY_FLAG, which
                                                // hands it to the handler's thread.
                                                final Runnable payRunnable = new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        PayTask alipay = new PayTask(getActivity());
                                                        Map<String, String> result = alipay.payV2(data.alipay, true);
                                                        Log.i("msp", result.toString());
                                                        Message msg = new Message();
                                                        msg.what = SDK_PAY_FLAG;
                                                        msg.obj = result;
                                                        mHandler.sendMessage(msg);
                                                    }
                                                };
                                                Thread payThread = new Thread(payRunnable);
                                                payThread.start();

                                            } else {
                                                //微信支付
                                                PayBean.WxInfo weixin = data.weixin;
                                                PayReq request = new PayReq();
                                                request.appId = weixin.appid;
                                                request.partnerId = weixin.partnerid;
                                                request.prepayId = weixin.prepayid;
                                                request.packageValue = weixin.packages;
                                                request.nonceStr = weixin.noncestr;
                                                // Concatenating with an empty string turns the
                                                // timestamp into the String that PayReq.timeStamp
                                                // holds.
                                                request.timeStamp = "" + weixin.timestamp;
                                                request.sign = weixin.sign;
                                                // All the PayReq fields come straight from the
                                                // server's weixin block; BaseApp.api sends the
                                                // request on.
                                                BaseApp.api.sendReq(request);
                                            }
                                        }
                                    }
                                });
                        break;
                    }
                }

                break;
        }
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    payResult.getResult();
                    // TextUtils.equals is used for the comparison, so a null status counts as
                    // failure rather than throwing.
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        //刷新用户信息
                        if (mParams == null) {
                            mParams = new HttpParams();
                        }
                        HashMap<String, Object> params = new HashMap<>();
                        params.clear();
                        params.put("memberId", BaseApp.getModel().getIds());
                        String parameter = GeneralUtil.encryptParams(params);
                        mParams.clear();
                        mParams.put("parameter", parameter, new boolean[0]);
                        OkGo.<String>post("http://www.app.example/api.php/User/index")
                                .params(mParams)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        MyBaseBean myBaseBean = JsonUtils.GsonToBean(response.body(), MyBaseBean.class);
                                        if (myBaseBean.code == 200) {
                                            MyBean myBean = myBaseBean.data;
                                            // Only the model's value is updated; tv_weibi keeps
                                            // its old text until initData runs again.
                                            BaseApp.getModel().setQianming(myBean.wallet);

                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                        LogUtils.e(response.body() + "请求失败");
                                    }
                                });

                    } else {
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
                        Toast.makeText(getContext(), "授权成功\n" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    } else {
                        // 其他状态值则为授权失败
                        Toast.makeText(getContext(), "授权失败" + String.format("authCode:%s", authResult.getAuthCode()), Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

}
