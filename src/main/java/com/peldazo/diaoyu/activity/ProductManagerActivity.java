/*
 * Lists the user's products across tabs and offers keyword search and product creation. Setup
 * loads the tab titles from resources, then builds a pager adapter whose pages come from
 * FragmentFactory and ties the tab strip to the pager. The search button opens
 * ProductSearchActivity with the trimmed keyword under "key" and refuses an empty one. The edit
 * button opens ProductNewActivity. No presenter is created.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.factory.FragmentFactory;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * 商品管理
 */
public class ProductManagerActivity extends ToolBarColorActivity {


    @Bind(R.id.tabs)
    SlidingTabLayout mTabs;
    @Bind(R.id.vg)
    ViewPager mRechargeVg;
    @Bind(R.id.et_key)
    EditText et_key;

    private String[] mMainTitles;
    private MainFragmentStateAdapter mAdapter;


    @Override
    protected String provideTitle() {
        return "产品管理";
    }

    @Override
    protected String provideButton() {
        return "新建商品";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_product_manager;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Titles must be loaded before the adapter is attached, because getCount reads their
        // length.
        mMainTitles = getResources().getStringArray(R.array.my_product_manager);
        mAdapter = new MainFragmentStateAdapter(getSupportFragmentManager());
        mRechargeVg.setAdapter(mAdapter);
        mRechargeVg.setOffscreenPageLimit(4);
        // Called after setAdapter so the tab strip can build one tab per page title.
        mTabs.setViewPager(mRechargeVg);
    }

    @OnClick({R.id.tv_edit,R.id.tv_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_search:
                // Whitespace-only input counts as empty: a toast is shown and nothing opens.
                if(TextUtils.isEmpty(et_key.getText().toString().trim())){
                    toast("搜索内容不能为空");
                    return;
                }
                Bundle bundle=new Bundle();
                bundle.putString("key",et_key.getText().toString().trim());
                startActivity(ProductSearchActivity.class,bundle);
                break;
            case R.id.tv_edit:
                startActivity(ProductNewActivity.class);
                break;
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }


    private class MainFragmentStateAdapter extends FragmentStatePagerAdapter {

        public MainFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            // Every tab passes the same second argument, 4; only the position varies.
            return FragmentFactory.getFragment(i,4);
        }

        @Override
        public int getCount() {
            if (mMainTitles != null) {
                return mMainTitles.length;
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMainTitles[position];
        }
    }
}
