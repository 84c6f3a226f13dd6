/*
 * Older showcase screen, marked deprecated, that lists a store's products in a two-column grid
 * behind four sort tabs. Above the grid it shows only the owner's avatar, nickname and item count.
 * Setup taps the default tab, so the first request goes out with code 0. Each tab tap highlights
 * that tab and asks StorePresenter for its list, and model swaps in a new adapter for each result.
 * The back arrow opens MainActivity and closes this screen.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.ProListAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ProListBean;
import com.peldazo.diaoyu.presenter.StorePresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.base.EntityView;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 描述：我的商品橱窗
 */
@Deprecated
public class GoodShopSActivity extends ToolBarColorActivity<StorePresenter>
        implements EntityView<ProListBean> {
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.tv_hot)
    TextView mTvHot;
    @Bind(R.id.tv_new)
    TextView mTvNew;
    @Bind(R.id.tv_price)
    TextView mTvPrice;
    @Bind(R.id.iv_headPic)
    CircleImageView mIvHeadPic;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    private ProListAdapter mAdapter;

    /**
     * Unlike the newer screen, it skips the base setup entirely and starts on the default tab
     * instead of the hot one.
     */
    @Override
    protected void initAllMembersView() {
        //设置默认高亮显示
        mTvDefault.performClick();
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * Handles the back arrow and the four tabs by view id. The store id is read even for the back
     * arrow, where it goes unused.
     */
    @OnClick({R.id.iv_back, R.id.tv_default, R.id.tv_hot, R.id.tv_new, R.id.tv_price})
    public void onViewClicked(View view) {
        int storeId = getIntent().getExtras().getInt("storeId");
        switch (view.getId()) {
            case R.id.iv_back:
                // Starts MainActivity and then closes this screen instead of simply going back.
                startActivity(MainActivity.class);
                finish();
                break;
            case R.id.tv_default:
                // Codes run from 0 to 3 across default, hot, new and price, and each case greys
                // the three tabs that were not tapped.
                highLight(mTvDefault, mTvHot, mTvNew,mTvPrice);
                presenter.store(rootView, storeId, 0);
                break;
            case R.id.tv_hot:
                highLight(mTvHot, mTvDefault, mTvNew,mTvPrice);
                presenter.store(rootView, storeId, 1);
                break;
            case R.id.tv_new:
                highLight(mTvNew, mTvDefault, mTvHot,mTvPrice);
                presenter.store(rootView, storeId, 2);
                break;
            case R.id.tv_price:
                highLight(mTvPrice, mTvDefault, mTvHot,mTvNew);
                presenter.store(rootView, storeId, 3);
                break;
        }
    }

    /**
     * 根据选择修改标签颜色
     */
    private void highLight(TextView textView,TextView ...arr){
        // Same colouring rule as the newer screen: the chosen tab is white and every other
        // argument is grey.
        textView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        for (TextView tv:arr){
            tv.setTextColor(getContext().getResources().getColor(R.color.colorGreyText));
        }

    }

    @Override
    protected String provideTitle() {
        return "商品橱窗";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_good_shop;
    }

    @Override
    public StorePresenter createPresenter() {
        return new StorePresenter(getContext());
    }

    /**
     * Expects a non-null model with non-null info, which it reads directly. Each call binds a new
     * adapter to the grid.
     */
    @Override
    public void model(ProListBean model) {
        //绑定适配器
        mAdapter = new ProListAdapter(getContext(), model.list);
        mAdapter.bindToRecyclerView(mRecyclerView);
        GlideLoad.getInstance()
                .glideLoad(getContext(), GeneralUtil.getImagePath(model.info.image_head),
                        mIvHeadPic, 2);
        mTvNickname.setText(model.info.nickName + "的商品橱窗");
        mTvNum.setText(model.count + "");
        // A child tap inside a card opens GoodDetailActivity with that card's productId.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<ProListBean.ProList> data = mAdapter.getData();
                Bundle b = new Bundle();
                b.putString("productId", data.get(position).productId);
                startActivity(GoodDetailActivity.class, b);
            }
        });
    }
}
