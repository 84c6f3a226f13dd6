/*
 * Binds a WeChat account to the user. The screen shows expend_money from MyPresenter, reads the
 * typed account, and starts WeChat authorization with SendAuth. The auth reply arrives later as a
 * WechatEvent over EventBus. Event then passes the typed account and the returned openid to the
 * presenter's change call, and success closes the screen. The account must be set by a click
 * before the event arrives, and the activity stays registered from initAllMembersView until
 * onDestroy.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.events.WechatEvent;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.peldazo.diaoyu.view.ChangeView;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定微信
 */
public class WcBindActivity extends ToolBarColorActivity<MyPresenter> implements ChangeView<MyBean> {

    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_name)
    EditText mEtName;
    /**
     * Last user data received through model.
     */
    private MyBean mBean;
    /**
     * Trimmed account from the last bind tap. Event reads it later, so it is the text typed at tap
     * time, not the current input.
     */
    private String mAccount;

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "绑定微信";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_wc_bind;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registration lets the @Subscribe Event method receive WechatEvent. onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.my(rootView);
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    @Override
    public void focus(List<String> list) {

    }

    @Override
    public void success(MyBean o) {
        // Called when the presenter reports that the change call succeeded. It confirms and closes
        // the screen.
        toast("绑定成功");
        finish();
    }

    @Override
    public void version(TokenBean tokenBean) {

    }

    @Override
    public void model(MyBean o) {
        mBean = o;
        mTvMoney.setText(mBean.expend_money);
    }

    @OnClick(R.id.bt_bind)
    public void onViewClicked() {
        // Trimming makes whitespace-only input count as empty; for example, "  " becomes "" and
        // shows the empty-account toast.
        mAccount = mEtAccount.getText().toString().trim();
        if (TextUtils.isEmpty(mAccount)) {
            toast("微信账号不能为空");
            return;
        }

        wechatLogin();
    }

    private void wechatLogin() {
        // If the shared api is null or WeChat is not installed, no request is sent and only a
        // toast is shown.
        if (BaseApp.api != null && BaseApp.api.isWXAppInstalled()) {
            final SendAuth.Req req = new SendAuth.Req();
            // snsapi_userinfo asks for the user's profile. The state value is returned unchanged
            // in WeChat's auth response.
            req.scope = "snsapi_userinfo";
            req.state = "wechat_sdk_demo_test_neng";
            BaseApp.api.sendReq(req);
        } else {
            Toast.makeText(this, "用户未安装微信", Toast.LENGTH_SHORT).show();
        }
    }


    @Subscribe
    public void Event(WechatEvent event) {
        // openid stays null if the body cannot be parsed or lacks a field, and change is still
        // called with that null.
        String openid = null;
        Response<String> message = event.getMessage();
        try {
            // nickname and headimgurl are read and discarded. getString throws on a missing key,
            // so a missing nickname or headimgurl also skips openid.
            JSONObject object = new JSONObject(message.body().toString());
            //用户的微信昵称
            object.getString("nickname");
            //用户头像地址
            object.getString("headimgurl");
            //用户id
            openid = object.getString("openid");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both setters must run before change, because change sends the values set here.
        presenter.setWeixin(mAccount);
        presenter.setOpenid_wx(openid);
        presenter.change(rootView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering an activity that never registered, for example if
        // initAllMembersView did not run.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
