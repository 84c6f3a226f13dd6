/*
 * Lets the user enter a courier and a tracking number for one order. Product name, quantity,
 * specification, image and orderId come from the launching Intent's extras. The confirm button
 * checks both inputs and passes them, together with the order id, to DeliverPresenter.tuihuo.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ExpressBean;
import com.peldazo.diaoyu.presenter.DeliverPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

public class FillExpressActivity extends ToolBarColorActivity<DeliverPresenter> implements EntityView<List<ExpressBean>> {
    
    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.tv_product_name)
    TextView mTvProductName;
    @Bind(R.id.tv_specs)
    TextView mTvSpecs;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.et_express)
    EditText mEtExpress;
    /**
     * mOrderId is set from the Intent in initAllMembersView and sent along with the courier
     * details.
     */
    private String mOrderId, mExpressId;
    
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_fill_express;
    }
    
    @Override
    protected String provideTitle() {
        return "填写物流信息";
    }
    
    @Override
    protected String provideButton() {
        return null;
    }
    
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Requires extras on the launching Intent; without them getExtras returns null and every
        // read below fails.
        Bundle bundle = getIntent().getExtras();
        mTvProductName.setText(bundle.getString("product_name"));
        // The quantity is shown after a multiplication sign, so "2" displays as ×2; a missing
        // extra shows ×null through string concatenation.
        mTvNum.setText("×" + bundle.getString("num"));
        String list_img = bundle.getString("list_img");
    
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(list_img), mIvPic, 1);
        mTvSpecs.setText(bundle.getString("specs_name"));
        mOrderId = bundle.getString("orderId");
    }
    
    @Override
    public DeliverPresenter createPresenter() {
        return new DeliverPresenter(getContext());
    }
    
    @OnClick(R.id.btn_ok)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                String express = mEtExpress.getText().toString().trim();
                // The courier is checked before the tracking number, so when both are empty only
                // the courier prompt appears.
                if (TextUtils.isEmpty(express)) {
                    toast("请选择快递公司");
                    return;
                }
                String num = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    toast("请填写快递单号");
                    return;
                }
                
                // Both values were trimmed above, so surrounding spaces typed by the user are not
                // sent.
                presenter.tuihuo(rootView, mOrderId, 2, express, num);
                
                break;
        }
    }
    
    
    @Override
    public void model(List<ExpressBean> expressBeanList) {
    
    }
    
    
}
