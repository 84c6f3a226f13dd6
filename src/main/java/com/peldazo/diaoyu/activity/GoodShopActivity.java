/*
 * Shows one store's goods showcase, with the owner's avatar, nickname, item count and store
 * details above a two-column grid of products. The store id travels in the launching intent. Each
 * tap on the default, hot or new tab highlights that tab and asks StorePresenter for the list with
 * that tab's code, and model rebuilds the adapter and fills the header from a result. Setup taps
 * the hot tab once, so the first load needs no user input. A launch flagged as coming from an ad
 * makes the back arrow open MainActivity.
 */
package com.peldazo.diaoyu.activity;

import android.content.Context;
import android.content.Intent;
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
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.view.base.EntityView;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 描述：我的商品橱窗
 */
public class GoodShopActivity extends ToolBarColorActivity<StorePresenter>
        implements EntityView<ProListBean> {
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.tv_default)
    TextView mTvDefault;
    @Bind(R.id.tv_hot)
    TextView mTvHot;
    @Bind(R.id.tv_new)
    TextView mTvNew;
    @Bind(R.id.iv_headPic)
    CircleImageView mIvHeadPic;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_good_shop_name)
    TextView mTvShopName;
    @Bind(R.id.tv_good_shop_address)
    TextView mTvShopAddress;
    @Bind(R.id.tv_good_shop_tel)
    TextView mTvShopTel;
    @Bind(R.id.tv_good_shop_intro)
    TextView mTvShopIntro;
    @Bind(R.id.recycle_view)
    RecyclerView mRecyclerView;

    /**
     * Holds the adapter built for the latest result that model received.
     */
    private ProListAdapter mAdapter;

    /**
     * @param context 用来启动界面的Activity
     * @param storeId 橱窗ID
     */
    public static void start(Context context, int storeId) {
        // Launches with fromAds false, so the back arrow keeps the base toolbar behaviour;
        // onViewClicked later reads the store id back with getInt under the same key.
        Intent intent = new Intent(context, GoodShopActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("fromAds", false);
        context.startActivity(intent);
    }

    public static void startFromAds(Context context, int storeId) {
        // Same as start but sets fromAds, which initAllMembersView checks to make the back arrow
        // open MainActivity and close this screen.
        Intent intent = new Intent(context, GoodShopActivity.class);
        intent.putExtra("storeId", storeId);
        intent.putExtra("fromAds", true);
        context.startActivity(intent);
    }

    /**
     * Chooses the back behaviour from the fromAds extra and runs the base setup only when the flag
     * is false. It then simulates a tap on the hot tab, so onViewClicked highlights that tab and
     * requests code 1 before the grid gets its layout manager.
     */
    @Override
    protected void initAllMembersView() {
        if (getIntent().getBooleanExtra("fromAds", false)) {
            findViewById(R.id.iv_back).setOnClickListener(v -> {
                startActivity(MainActivity.class);
                finish();
            });
        } else {
            super.initAllMembersView();
        }
        //设置默认高亮显示
        mTvHot.performClick();
        // Two spans lay the products out two per row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 2);
        mRecyclerView.setLayoutManager(manager);
    }

    /**
     * Handles the three sort tabs, and any other id falls through the switch and does nothing. The
     * store id is still read first.
     */
    @OnClick({R.id.tv_default, R.id.tv_hot, R.id.tv_new})
    public void onViewClicked(View view) {
        // Read from the intent on every tap, under the key that start and startFromAds write.
        int storeId = getIntent().getExtras().getInt("storeId");
        switch (view.getId()) {
            // Each case whitens the tapped tab, greys the other two, and passes the tab's code (0
            // default, 1 hot, 2 new) to the presenter with the root view and store id.
            case R.id.tv_default:
                highLight(mTvDefault, mTvHot, mTvNew);
                presenter.store(rootView, storeId, 0);
                break;
            case R.id.tv_hot:
                highLight(mTvHot, mTvDefault, mTvNew);
                presenter.store(rootView, storeId, 1);
                break;
            case R.id.tv_new:
                highLight(mTvNew, mTvDefault, mTvHot);
                presenter.store(rootView, storeId, 2);
                break;
        }
    }

    /**
     * 根据选择修改标签颜色
     */
    private void highLight(TextView textView, TextView... arr) {
        // The first argument gets the white colour and every view in arr gets the grey one. For
        // example, highLight(mTvNew, mTvDefault, mTvHot) leaves only the new tab white.
        textView.setTextColor(getContext().getResources().getColor(R.color.colorWhite));
        for (TextView tv : arr) {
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
        // Built with the activity context and used by onViewClicked to request each tab's list.
        return new StorePresenter(getContext());
    }

    @Override
    public void model(ProListBean model) {
        // A null result, or one without info, counts as a failed request. The user sees a retry
        // toast and the screen closes, so none of the header code below runs without info.
        if (model == null || model.info == null) {
            toast("请求失败，请重试");
            finish();
            return;
        }
        //绑定适配器
        mAdapter = new ProListAdapter(getContext(), model.list);
        // A new adapter is made for every result and bound to the grid, replacing the list the
        // previous tab showed.
        mAdapter.bindToRecyclerView(mRecyclerView);
        GlideLoad.getInstance()
                .glideLoad(getContext(), GeneralUtil.getImagePath(model.info.image_head),
                        mIvHeadPic, 2);
        mTvNickname.setText(model.info.nickName + "的商品橱窗");
        // Appending an empty string turns count into text before it reaches setText.
        mTvNum.setText(model.count + "");
        // Each store field goes through nullToEmpty before it is displayed.
        mTvShopName.setText(StringUtil.nullToEmpty(model.info.store_name));
        mTvShopAddress.setText(StringUtil.nullToEmpty(model.info.store_address));
        mTvShopTel.setText(StringUtil.nullToEmpty(model.info.tel));
        mTvShopIntro.setText(StringUtil.nullToEmpty(model.info.store_introduction));
        // Tapping a child view inside a product card opens GoodDetailActivity with that product's
        // productId. The id is looked up by position in the adapter's current data.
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
