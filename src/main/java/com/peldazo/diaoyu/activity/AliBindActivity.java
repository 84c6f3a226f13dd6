/*
 * Withdrawal screen where the user enters an Alipay account and a real name to bind. On each
 * resume MyPresenter.my loads the user data, and model shows expend_money in the balance label.
 * The bind button checks both inputs and asks the presenter to save them. On success the screen
 * shows a toast and closes.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.peldazo.diaoyu.view.ChangeView;

import java.util.List;

public class AliBindActivity extends ToolBarColorActivity<MyPresenter> implements ChangeView<MyBean> {


    @Bind(R.id.tv_money)
    TextView mTvMoney;
    @Bind(R.id.et_account)
    EditText mEtAccount;
    @Bind(R.id.et_name)
    EditText mEtName;
    /**
     * Holds the latest user data delivered to model.
     */
    private MyBean mBean;



    @Override
    protected String provideTitle() {
        return "余额提现";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_alipay_bind;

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
    public void success(MyBean s) {
        toast("绑定成功");
        finish();
    }

    @Override
    public void model(MyBean s) {
        mBean = s;
        mTvMoney.setText(mBean.expend_money);

    }

    @Override
    public void version(TokenBean s) {

    }

    @Override
    public void focus(List<String> s) {

    }


    @OnClick(R.id.bt_bind)
    public void onViewClicked() {

        String account = mEtAccount.getText().toString().trim();
        String name = mEtName.getText().toString().trim();
        // The account is checked before the name, and the first empty one shows a toast and stops.
        // Trimming makes an input of only spaces count as empty.
        if (TextUtils.isEmpty(account)){
            toast("支付宝账号不能为空");
            return;
        }
        if (TextUtils.isEmpty(name)){
            toast("真实姓名不能为空");
            return;
        }

        // Both values are set on the presenter first, so change runs with the account and the name
        // already in place.
        presenter.setAlipay(account);
        presenter.setTrueName(name);
        presenter.change(rootView);
    }
}
