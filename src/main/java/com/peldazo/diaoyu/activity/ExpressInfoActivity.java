/*
 * Shows the delivery records of one order. initAllMembersView reads orderId from the Intent, sets
 * up a vertical list and asks ExpressPresenter for the records. model then receives them and fills
 * the list through LogisticsAdapter.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.LogisticsAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ExpInfoBean;
import com.peldazo.diaoyu.presenter.ExpressPresenter;
import com.peldazo.diaoyu.view.base.EntityView;

import java.util.List;

public class ExpressInfoActivity extends ToolBarColorActivity<ExpressPresenter> implements EntityView<List<ExpInfoBean>> {
    @Bind(R.id.iv_pic)
    ImageView mIvPic;
    @Bind(R.id.tv_product_name)
    TextView mTvProductName;
    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.tv_info)
    TextView mTvInfo;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    /**
     * Created only when data arrives in model; until then the list has a layout manager but no
     * adapter.
     */
    private LogisticsAdapter mAdapter;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_express_detail;
    }

    @Override
    protected String provideTitle() {
        return "查看物流";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        Bundle bundle = getIntent().getExtras();
        // Requires extras on the launching Intent; without them getExtras returns null and this
        // read fails.
        String orderId = bundle.getString("orderId");
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(linearLayoutManager);
        // The layout manager is set before the request, so the list can display as soon as model
        // attaches an adapter.
        presenter.deliver(rootView, orderId);
    }

    @Override
    public ExpressPresenter createPresenter() {
        return new ExpressPresenter(getContext());
    }

    /**
     * Each call builds a new adapter from the given list and replaces the previous one instead of
     * updating it.
     */
    @Override
    public void model(List<ExpInfoBean> expInfoBeanList) {
        mAdapter = new LogisticsAdapter(getContext(), expInfoBeanList);
        mRecycleView.setAdapter(mAdapter);
    }
}
