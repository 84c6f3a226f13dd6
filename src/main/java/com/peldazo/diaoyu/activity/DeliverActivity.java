/*
 * Collects an express company and a tracking number, then submits a delivery for the order in the
 * 'orderId' extra. A tap on the company row asks the presenter for the company list, which arrives
 * in model and is shown in a wheel-picker dialog. Picking a company fills the label and stores its
 * expressId. Confirm checks that both values are present before calling presenter.deliver.
 */
package com.peldazo.diaoyu.activity;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ExpressBean;
import com.peldazo.diaoyu.presenter.DeliverPresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.itheima.wheelpicker.WheelPicker;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class DeliverActivity extends ToolBarColorActivity<DeliverPresenter> implements EntityView<List<ExpressBean>> {

    @Bind(R.id.tv_express)
    TextView mTvExpress;
    @Bind(R.id.et_num)
    EditText mEtNum;
    /**
     * Only the picker dialog sets this. Null means no company has been chosen yet and blocks
     * submission.
     */
    private String mExpressId;

    @Override
    public DeliverPresenter createPresenter() {
        return new DeliverPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_deliver;
    }

    @Override
    protected String provideTitle() {
        return "发货";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @OnClick({R.id.ll_express, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_express:
                // The list is fetched again on every tap, and each response opens a new dialog.
                presenter.expressList(rootView);
                break;
            case R.id.btn_ok:
                if (mExpressId == null) {
                    toast("请选择快递公司");
                    return;
                }
                // The text is trimmed, so a number made only of spaces counts as empty.
                String num = mEtNum.getText().toString().trim();
                if (TextUtils.isEmpty(num)) {
                    toast("请填写快递单号");
                    return;
                }
                // getExtras is dereferenced directly, and a missing 'orderId' passes null to
                // deliver.
                String orderId = getIntent().getExtras().getString("orderId");
                presenter.deliver(rootView, orderId, 2, num, mExpressId);
                break;
        }
    }

    @Override
    public void model(List<ExpressBean> expressBeans) {
        showExpress(expressBeans);
    }

    private void showExpress(final List<ExpressBean> info) {
        // The names are kept in the same order as info, so one picker position indexes both lists.
        final List<String> expressList = new ArrayList<>();
        expressList.clear();
        for (ExpressBean ebean : info) {
            expressList.add(ebean.company_name);
        }
        AnyLayer.with(this)
                // 设置内容视图
                .contentView(R.layout.pop_exp)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer layer) {
                        WheelPicker expressPicker = (WheelPicker) layer.getView(R.id.wp_type);
                        expressPicker.setData(expressList);
                    }

                    @Override
                    public void onShown(AnyLayer layer) {

                    }
                })
                .onClick(R.id.tv_ok, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        WheelPicker expressPicker = (WheelPicker) layer.getView(R.id.wp_type);
                        // The name is read from the picker's own data, while the id comes from
                        // info at the same position. Both rely on the two lists staying in the
                        // same order.
                        String companyName = (String) expressPicker.getData().get(expressPicker.getCurrentItemPosition());
                        mTvExpress.setText(companyName);
                        mExpressId = info.get(expressPicker.getCurrentItemPosition()).expressId;
                        layer.dismiss();
                    }
                })
                .show();
    }
}
