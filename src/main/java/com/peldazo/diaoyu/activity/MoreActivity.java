/*
 * "More" menu screen. It is built from a MyBean passed in the intent extras under "myBean". On
 * every resume it asks the presenter for fresh profile data. model() uses that data to decide
 * whether the shop row opens an existing store or the store-creation flow. Other rows open pages,
 * and some pass values from the intent's MyBean through the reused mBundle.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.peldazo.diaoyu.view.ChangeView;
import com.peldazo.diaoyu.widget.MyItemView;

import java.util.List;

public class MoreActivity extends ToolBarColorActivity<MyPresenter>
        implements ChangeView<MyBean> {
    @Bind(R.id.miv_shop)
    MyItemView mMivShop;
    /**
     * Holds the incoming extras and is then reused to carry outgoing extras, so each branch clears
     * it before filling it.
     */
    private Bundle mBundle;
    /**
     * Stays 0 until model() runs. A tap before then opens GoShopActivity.
     */
    private int mStoreId;
    private MyBean mMyBean;
    private String mWallet;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_more;
    }

    @Override
    protected String provideTitle() {
        return "更多";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mBundle = getIntent().getExtras();

        // Requires the starting intent to carry a serializable "myBean". Wallet, setting and
        // real-name branches read this bean, not the refreshed presenter data.
        mMyBean = (MyBean) mBundle.getSerializable("myBean");
        // mWallet stays null when the bean has no wallet, and null is what gets passed to
        // WalletActivity.
        if (mMyBean.wallet != null)
            mWallet = mMyBean.wallet;

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading in onResume updates the shop row title after returning from opening a store.
        presenter.my(rootView);
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    @OnClick({R.id.miv_shop, R.id.miv_collection, R.id.miv_wallet, R.id.miv_setting, R.id.miv_order, R.id.miv_real})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.miv_shop:
                if (mStoreId == 0) {
                    startActivity(GoShopActivity.class);

                } else {
                    startActivity(MyShopActivity.class);
                }
                break;
            case R.id.miv_collection:// 我的收藏
                startActivity(CollectActivity.class);
                break;
            case R.id.miv_wallet:// 我的钱包
                mBundle.clear();
                mBundle.putString("wallet", mWallet);
                startActivity(WalletActivity.class, mBundle);

                break;
            case R.id.miv_order:
                startActivity(UserOMActivity.class);
                break;
            case R.id.miv_real:// 实名认证
                // 0 means not submitted and opens the form. 1 means pending. 3 means rejected: it
                // shows a toast and reopens the form. Any other value, such as 2, is shown as
                // passed.
                if (mMyBean.is_ok == 0) {
                    startActivity(RealNameActivity.class);
                } else if (mMyBean.is_ok == 1) {
                    toast("实名认证已提交，请等待审核");
                } else if (mMyBean.is_ok == 3) {
                    toast("实名认证未通过，请重新提交申请");
                    startActivity(RealNameActivity.class);
                } else {
                    toast("实名认证已通过");
                }
                break;
            case R.id.miv_setting:// 设置
                mBundle.clear();
                mBundle.putInt("type", mMyBean.type);
                mBundle.putString("pwd", mMyBean.password2);
                startActivity(SettingActivity.class, mBundle);

                break;
        }
    }

    @Override
    public void success(MyBean reason) {
    }

    @Override
    public void model(MyBean reason) {
        // A storeId of 0 means the member has no store: the title becomes "我要开店", and taps go to
        // GoShopActivity.
        mStoreId = reason.storeId;
        if (mStoreId == 0)
            mMivShop.setTitle("我要开店");
        else
            mMivShop.setTitle("我的店铺");
    }

    @Override
    public void focus(List<String> reason) {
    }

    @Override
    public void version(TokenBean reason) {

    }
}
