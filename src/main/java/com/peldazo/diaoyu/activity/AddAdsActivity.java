/*
 * Lets the user enter a new delivery address: name, phone, detailed address, a region chosen
 * through a picker on the area row, and a default-address switch. Pressing save checks the four
 * text values and hands them to AddAdsPresenter.addAds. The reply comes back through model, which
 * does nothing with it.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorRegionActivity;
import com.peldazo.diaoyu.bean.AddrBean;
import com.peldazo.diaoyu.presenter.AddAdsPresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.peldazo.diaoyu.widget.MyItemView;

public class AddAdsActivity extends ToolBarColorRegionActivity<AddAdsPresenter> implements EntityView<AddrBean> {


    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_tel)
    EditText mEtTel;
    @Bind(R.id.miv_area)
    MyItemView mMivArea;
    @Bind(R.id.et_address)
    EditText mEtAddress;
    @Bind(R.id.sw_default)
    Switch mSwDefault;

    @Override
    protected String provideTitle() {
        return "添加收货地址";
    }

    @Override
    protected String provideButton() {
        return "保存";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
    }

    /**
     * Serves both the area row and the save button, which are told apart by view id.
     */
    @OnClick({R.id.miv_area, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.miv_area:
                // isLoaded is inherited; until it is true, a tap on the area row is ignored and no
                // picker opens.
                if (isLoaded) {
                    showPickerView(mMivArea);
                }
                break;
            case R.id.tv_edit:
                String name = mEtName.getText().toString().trim();
                String tel = mEtTel.getText().toString().trim();
                String address = mEtAddress.getText().toString().trim();
                boolean isChecked = mSwDefault.isChecked();
                // The region comes from the item view's status, not from an edit field.
                String status = mMivArea.getStatus();
                // Checks run name, phone, address, then region, and the first empty one shows a
                // toast and stops, so only one message appears per tap. Input is trimmed first, so
                // a value of only spaces counts as empty.
                if (TextUtils.isEmpty(name)) {
                    toast("名称不能为空");
                    return;
                }

                if (TextUtils.isEmpty(tel)) {
                    toast("电话号码不能为空");
                    return;
                }

                if (TextUtils.isEmpty(address)) {
                    toast("详细地址不能为空");
                    return;
                }
                if (TextUtils.isEmpty(status)) {
                    toast("所在地区不能为空");
                    return;
                }

                // The default flag is sent as a number: switch on gives 2, switch off gives 1.
                presenter.addAds(rootView, name, tel, status, address, isChecked ? 2 : 1);

                break;
        }
    }

    @Override
    public AddAdsPresenter createPresenter() {
        return new AddAdsPresenter(getContext());

    }

    @Override
    public void model(AddrBean s) {

    }
}
