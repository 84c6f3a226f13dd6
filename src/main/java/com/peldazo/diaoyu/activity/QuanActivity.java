/*
 * Shows the user's coupon balance and links to the shop list. Each time the screen resumes,
 * MyPresenter.my is called, and its result arrives in model, which writes coupon_money into the
 * balance view. The confirm button opens ShopListActivity. The remaining ChangeView callbacks are
 * left empty.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.view.View;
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

public class QuanActivity extends ToolBarColorActivity<MyPresenter> implements ChangeView<MyBean> {
    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    @Bind(R.id.tv_money)
    TextView mTvMoney;
    private String mWallet;

    @Override
    protected void onResume() {
        super.onResume();
        presenter.my(rootView);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_quan;
    }

    @Override
    protected String provideTitle() {
        return "我的消费券";
    }

    @Override
    protected String provideButton() {
        return "";
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    @Override
    public void success(MyBean data) {

    }

    @Override
    public void version(TokenBean bean) {

    }

    @Override
    public void model(MyBean data) {
        // A null or empty coupon_money leaves the balance view showing its previous text.
        mWallet = data.coupon_money;
        if (!TextUtils.isEmpty(mWallet)) {
            mTvMoney.setText(mWallet);
        }
    }

    @Override
    public void focus(List<String> data) {

    }
    @OnClick({R.id.bt_ok, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                startActivity(ShopListActivity.class);
                break;
            // Clicking the edit text matches this case but does nothing.
            case R.id.tv_edit:
                break;
        }
    }
}
