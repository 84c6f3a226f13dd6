/*
 * Shows the merchant's store menu and gates its three entries on the store's review state. Each
 * time the screen resumes, the presenter fetches the store info and delivers it to model. model
 * keeps the info for the click handler and passes the store id to the shared app model. Any click
 * before the first result arrives is ignored.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ExpressBean;
import com.peldazo.diaoyu.bean.StoreImgBean;
import com.peldazo.diaoyu.bean.StoreInfoBean;
import com.peldazo.diaoyu.presenter.StoreInfoPresenter;
import com.peldazo.diaoyu.view.StoreInfoView;

import java.util.List;

public class MyShopActivity extends ToolBarColorActivity<StoreInfoPresenter> implements StoreInfoView<StoreInfoBean> {
    private StoreInfoBean mInfoBean;

    @Override
    protected String provideTitle() {
        return "我的店铺";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_shop;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The info is fetched again on every resume, so a status changed on a screen opened from
        // here is seen on return.
        presenter.storeInfo(rootView);
    }

    @Override
    public StoreInfoPresenter createPresenter() {
        return new StoreInfoPresenter();
    }

    @Override
    public void model(StoreInfoBean model) {
        mInfoBean = model;
        BaseApp.getModel().setKefu(model.storeId);
    }

    @Override
    public void expressList(List<ExpressBean> list) {

    }

    @OnClick({R.id.ll_info, R.id.ll_manager, R.id.ll_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_info:
                // mInfoBean stays null until model has run, so until then the click does nothing.
                if (mInfoBean == null) return;
                // A store_ok of 0, 3 or 4 opens the application screen and shows a prompt. A value
                // of 1 only shows a wait message. Any other value lets the user through.
                if (mInfoBean.store_ok == 0 || mInfoBean.store_ok == 3 || mInfoBean.store_ok == 4) {
                    startActivity(ShopApplyActivity.class);
                    toast("请先提交商家认证");
                    return;
                }
                if (mInfoBean.store_ok == 1) {
                    toast("请等待审核通过");
                    return;
                }
                startActivity(ShopInfoActivity.class);
                break;
            case R.id.ll_manager:
                if (mInfoBean == null) return;
                if (mInfoBean.store_ok == 0 || mInfoBean.store_ok == 3 || mInfoBean.store_ok == 4) {
                    startActivity(ShopApplyActivity.class);
                    toast("请先提交商家认证");
                    return;
                }
                if (mInfoBean.store_ok == 1) {
                    toast("请等待审核通过");
                    return;
                }
                // The management and order rows add a check that the info row lacks: both
                // store_name and store_img must be non-empty. For example, with store_ok 2 and an
                // empty store_img, the info row opens ShopInfoActivity while this row only shows a
                // toast.
                if (TextUtils.isEmpty(mInfoBean.store_name)
                        || TextUtils.isEmpty(mInfoBean.store_img)) {
                    toast("请完善店铺资料");
                    return;
                }
                startActivity(ProductManagerActivity.class);
                break;
            case R.id.ll_order:
                if (mInfoBean == null) return;
                if (mInfoBean.store_ok == 0 || mInfoBean.store_ok == 3 || mInfoBean.store_ok == 4) {
                    startActivity(ShopApplyActivity.class);
                    toast("请先提交商家认证");
                    return;
                }
                if (mInfoBean.store_ok == 1) {
                    toast("请等待审核通过");
                    return;
                }
                // Same gate as the product management row.
                if (TextUtils.isEmpty(mInfoBean.store_name)
                        || TextUtils.isEmpty(mInfoBean.store_img)) {
                    toast("请完善店铺资料");
                    return;
                }
                startActivity(OrderManagerActivity.class);
                break;
        }

    }

    @Override
    public void success(StoreImgBean bean) {

    }
}
