/*
 * Edits an existing shipping address. On start it reads the address id from the launching intent
 * and asks the presenter to load that address, which arrives in model and fills the form. Saving
 * validates the fields and sends them with the same id to presenter.addsEdit. The area field opens
 * a region picker from the base class.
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

public class EditAdsActivity extends ToolBarColorRegionActivity<AddAdsPresenter> implements EntityView<AddrBean> {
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
    private String mAddressId;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // getExtras must be non-null and carry addressId; the id is kept because addsEdit needs it
        // when saving.
        mAddressId=getIntent().getExtras().getString("addressId");
        presenter.addsInfo(rootView, mAddressId);
    }

    @Override
    public AddAdsPresenter createPresenter() {
        return new AddAdsPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_add_address;
    }

    @Override
    protected String provideTitle() {
        return "修改收货地址";
    }


    @Override
    protected String provideButton() {
        return "保存";
    }


    @OnClick({R.id.tv_edit, R.id.miv_area})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                String truename = mEtName.getText().toString().trim();
                String mobile = mEtTel.getText().toString().trim();
                String address = mEtAddress.getText().toString().trim();
                boolean is_default = mSwDefault.isChecked();
                String area = mMivArea.getStatus();
                // Fields are checked in order name, phone, address, area, and only the first empty
                // one is reported before returning without a request.
                if (TextUtils.isEmpty(truename)) {
                    toast("名称不能为空");
                    return;
                } else if (TextUtils.isEmpty(mobile)) {
                    toast("电话号码不能为空");
                    return;
                } else if (TextUtils.isEmpty(address)) {
                    toast("详细地址不能为空");
                    return;
                } else if (TextUtils.isEmpty(area)) {
                    toast("所在地区不能为空");
                    return;
                }
                // The default switch is encoded as 2 when checked and 1 otherwise, the same
                // encoding model reads back.
                presenter.addsEdit(rootView, truename, mobile, area, address, is_default ? 2 : 1,mAddressId);
                break;
            case R.id.miv_area:
                // isLoaded comes from the base class; until it is true a tap on the area item does
                // nothing.
                if (isLoaded)
                    showPickerView(mMivArea);
                break;
        }
    }
    @Override
    public void model(AddrBean m) {
        mEtName.setText(m.trueName);
        mEtTel.setText(m.tel);
        mEtAddress.setText(m.address);
        mMivArea.setStatus(m.area);
        // Only 2 turns the switch on; any other value, including 1, leaves it off.
        mSwDefault.setChecked(m.is_default==2?true:false);
    }
}
