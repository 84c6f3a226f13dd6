/*
 * Shows the balance and the Alipay/WeChat binding status, and routes taps on them. The presenter
 * loads the profile on every resume and delivers it to model(), which stores it in mBean. An
 * unbound account opens its bind screen, and a bound one opens the withdraw screen with
 * expend_type 1 or 2. Other taps open a history list or a confirm dialog that converts the whole
 * balance through an encrypted POST. Click handlers ignore taps while mBean is still null, and
 * once an exchange request answers, onResume runs again to reload the balance.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.view.ChangeView;
import com.peldazo.diaoyu.widget.MyItemView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WithdrawActivity extends ToolBarColorActivity<MyPresenter> implements ChangeView<MyBean> {


    /**
     * Latest profile from model(); null until the first load, and the click handlers check for
     * that before using it.
     */
    private MyBean mBean;
    /**
     * Created once and reused for every exchange request; it is cleared before each use so old
     * values are not resent.
     */
    private HttpParams mParams;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.miv_alipay)
    MyItemView mTvAlipay;
    @Bind(R.id.miv_wechat)
    MyItemView mTvWechat;

    /**
     * Reloads the profile whenever the screen comes to the front, so a binding made on another
     * screen shows up on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.my(rootView);
    }

    @Override
    protected String provideTitle() {
        return "余额提现";
    }

    @Override
    protected String provideButton() {
        return "提现明细";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_withdraw;
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    /**
     * Required by ChangeView; in this screen only model() does any work.
     */
    @Override
    public void success(MyBean myBean) {

    }

    @Override
    public void focus(List<String> results) {

    }

    @Override
    public void model(MyBean myBean) {
        mBean = myBean;
        mTvMoney.setText(mBean.expend_money);
        // An account counts as bound only when both alipay and trueName are non-empty.
        // onViewClicked uses the same test, so the label and the tap target always agree.
        if (TextUtils.isEmpty(mBean.alipay) || TextUtils.isEmpty(mBean.trueName)) {
            mTvAlipay.setStatus("点击绑定");
        } else {
            mTvAlipay.setStatus("点击提现");
        }
        if (TextUtils.isEmpty(mBean.weixin) || TextUtils.isEmpty(mBean.openid_wx)) {
            mTvWechat.setStatus("点击绑定");
        } else {
            mTvWechat.setStatus("点击提现");
        }
    }

    @Override
    public void version(TokenBean tokenBean) {

    }


    /**
     * A single handler for every view the binder registers; it branches on the id of the tapped
     * view.
     */
    @OnClick({R.id.miv_alipay, R.id.miv_wechat, R.id.tv_edit, R.id.btn_exchange})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.miv_alipay:
                // A tap that comes before the first model() callback does nothing.
                if (mBean == null) {
                    break;
                }
                Bundle bundle = new Bundle();
                if (TextUtils.isEmpty(mBean.alipay) || TextUtils.isEmpty(mBean.trueName)) {
                    startActivity(AliBindActivity.class);
                } else {
                    // The Alipay path passes expend_type 1 and the WeChat path passes 2, so the
                    // next screen knows which channel was chosen.
                    bundle.putInt("expend_type",1);
                    startActivity(WithLastActivity.class,bundle);
                    // This screen is finished, so going back from the withdraw screen does not
                    // return here.
                    finish();
                }
                break;
            case R.id.miv_wechat:
                if (mBean == null) {
                    break;
                }
                Bundle bundle1 = new Bundle();
                if (TextUtils.isEmpty(mBean.weixin) || TextUtils.isEmpty(mBean.openid_wx)) {
                    startActivity(WechatBindActivity.class);
                } else {
                    bundle1.putInt("expend_type",2);
                    startActivity(WithLastActivity.class,bundle1);
                    finish();
                }
                break;
            case R.id.tv_edit:
                startActivity(WithListActivity.class);
                break;
            case R.id.btn_exchange:
                // Only the confirm button triggers the exchange, since no cancel listener is
                // given.
                new XPopup.Builder(getContext()).setPopupCallback(new SimpleCallback() {})
                        .asConfirm("提示", "兑换成微币后收益余额将清0，确定转换吗？",
                                "取消", "确定", new OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        if (mBean != null){
                                            // Converts the full balance, using the expend_money
                                            // string exactly as received.
                                            exchange(mBean.expend_money);
                                        }
                                    }
                                }, null, false)
                        .show();
                break;
        }
    }

    /**
     * Puts memberId, type 11 and the amount into a map and encrypts it into one string with
     * GeneralUtil. That string is then sent as the single "parameter" form field.
     */
    private void exchange(String amount) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        String parameter;
        Map<String, Object> map = new HashMap<>();
        map.clear();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("type", 11);
        map.put("amount", amount);
        parameter = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("https://www.fishing-app.example/api.php/User/doChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only code 200 shows the success toast; any other code fails silently.
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            toast("兑换成功");
                        }
                        // Calling onResume reruns presenter.my and refreshes the balance after
                        // every successful HTTP response, whatever code it carries.
                        onResume();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure is only logged; the user sees no message.
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }
}
