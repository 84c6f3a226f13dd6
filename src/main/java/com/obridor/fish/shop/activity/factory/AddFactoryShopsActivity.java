/*
 * Lets the user create a new offline shop or edit an existing one. onCreate reads an optional
 * FacShopBean and a shopNo from the starting Intent; a non-null bean puts the screen in edit mode
 * and pre-fills the name, the address and the province, city and district fields. Tapping the area
 * text opens CityFirstActivity for a result, and onActivityResult stores the chosen region parts
 * in fields that the save button later sends. Saving checks the name and area, then calls
 * addFacShops with request type 0 or editFacShops with type 1, and onSuc uses that type to pick
 * its toast before closing the screen.
 */
package com.obridor.fish.shop.activity.factory;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.activity.CityFirstActivity;
import com.obridor.fish.shop.bean.FacShopBean;

public class AddFactoryShopsActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.ed_name)
    EditText      edName;
    @BindView(R.id.tv_area)
    TextView      tvArea;
    @BindView(R.id.ed_address)
    EditText      edAddress;
    FacShopBean facShopBean;
    String  shopNo;
    String  province, city, district;
    /**
     * Request code that ties the CityFirstActivity launch in onClick to its reply in
     * onActivityResult; both places must use this same value.
     */
    int AREA = 11;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("线下店铺");
        initGoBack();
        // Null when the Intent carries no fac_shop extra, and that null is what separates adding
        // from editing for the rest of the screen's life.
        facShopBean = (FacShopBean) getIntent().getSerializableExtra("fac_shop");
        shopNo = getIntent().getStringExtra("shopNo");
        enableRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edName.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    toast("请输入店铺名称");
                    return;
                }
                // Only the displayed area text is checked, so province, city and district are
                // whatever the edit pre-fill or the last onActivityResult set.
                String area = tvArea.getText().toString();
                if (TextUtils.isEmpty(area)) {
                    toast("请选择省市区");
                    return;
                }
                if (facShopBean == null) {//新增
                    presenter.addFacShops(0, shopNo, province, city, district, edAddress.getText().toString(), name);
                } else {
                    // Sends both the parent shopNo from the Intent and the edited shop's own
                    // shop_no.
                    presenter.editFacShops(1, shopNo, province, city, district, edAddress.getText().toString(), name, facShopBean.getShop_no());
                }
            }
        }, true);
        if (facShopBean != null) {
            edName.setText(facShopBean.getName());
            province = facShopBean.getProvince();
            city = facShopBean.getCity();
            district = facShopBean.getDistrict();
            edAddress.setText(facShopBean.getAddress_detail());
            // Joins the three parts with no separator, so parts A, B and C show as ABC; onClick
            // later sends this same text as the area extra.
            tvArea.setText(province + city + district);
        }
    }

    @Override
    public void onSuc(int type, Object result) {
        super.onSuc(type, result);
        if (type == 0) {
            toast("添加成功");
        } else if (type == 1) {
            toast("修改成功");
        }
        // The screen closes after any success type, not only 0 or 1.
        finish();

    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_add_fac_shop;
    }

    @OnClick(R.id.tv_area)
    public void onClick(View view) {
        String data = tvArea.getText().toString();
        Intent intent = new Intent(this, CityFirstActivity.class);
        intent.putExtra("area", data);
        startActivityForResult(intent, AREA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == AREA) {
            // With no result data, the previous region fields and area text are kept unchanged.
            if (data == null) return;
            String area = data.getStringExtra("area");
            province = data.getStringExtra("province");//省
            city = data.getStringExtra("city");//市
            district = data.getStringExtra("district");//区
            tvArea.setText(area);
        }
    }

}
