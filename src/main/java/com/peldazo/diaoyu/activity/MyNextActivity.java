/*
 * Shows the signed-in member's team screen: a tab strip over a pager of fragments, plus three
 * counts loaded from the server. initAllMembersView loads the tab titles, attaches the pager
 * adapter, links the tabs to the pager and then sends one POST request. That request's callback
 * fills the three count labels. No presenter is created, so the request is built and sent directly
 * from this activity.
 */
package com.peldazo.diaoyu.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.widget.TextView;

import butterknife.Bind;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.SubBaseBean;
import com.peldazo.diaoyu.bean.SubListBean;
import com.peldazo.diaoyu.factory.FragmentFactory;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.HashMap;

public class MyNextActivity extends ToolBarColorActivity {

    @Override
    protected String provideTitle() {
        return "我的团队";
    }

    @Override
    protected String provideButton() {
        return null;
    }
    @Bind(R.id.tv_real)
    TextView tv_real;
    @Bind(R.id.tv_create)
    TextView tv_create;
    @Bind(R.id.tv_invite)
    TextView tv_invite;
    @Bind(R.id.tabs)
    SlidingTabLayout mTabs;
    @Bind(R.id.vg)
    ViewPager mRechargeVg;
    /**
     * Created once and reused. It is cleared before each fill, so only the single encrypted
     * parameter is ever sent.
     */
    private HttpParams mParams;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_my_next;
    }

    /**
     * Tab titles from a string array. They also decide how many pages the adapter reports.
     */
    private String[] mMainTitles;
    private MainFragmentStateAdapter mAdapter;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The titles must be loaded before the adapter is attached, because getCount reads
        // mMainTitles and reports zero pages while it is null.
        mMainTitles = getResources().getStringArray(R.array.my_next);
        mAdapter = new MainFragmentStateAdapter(getSupportFragmentManager());
        mRechargeVg.setAdapter(mAdapter);
        // Linked after setAdapter so the tab strip can read the page count and the page titles
        // from the adapter.
        mTabs.setViewPager(mRechargeVg);
        getDatas();
    }

    private void getDatas() {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        // The dialog is hidden in both onSuccess and onError, so it closes whichever way the
        // request ends.
        showDyDialog();
        HashMap<String, Object> map = new HashMap();
        map.put("page", 1);//页码
        map.put("type", 1);
        map.put("memberId", BaseApp.getModel().getIds());
        // The request values are not sent as separate form fields. All three go as one encrypted
        // string under the key parameter.
        final String s = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", s);
        OkGo.<String>post("http://www.shop.example/api.php/User/myspread")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        hideDyDialog();
                        // The body is parsed twice: first as BaseBean only to read the status
                        // code, then, on 200, as SubBaseBean to read the data. Any other code
                        // leaves the three labels unchanged.
                        BaseBean bean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (bean.code == 200) {
                            SubListBean data = JsonUtils.GsonToBean(response.body(), SubBaseBean.class).data;
                            tv_invite.setText(data.count1);
                            tv_real.setText(data.count2);
                            tv_create.setText(data.count3);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        hideDyDialog();
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    private class MainFragmentStateAdapter extends FragmentStatePagerAdapter {

        public MainFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // FragmentStatePagerAdapter can destroy a page and later recreate it, so this may be
            // called more than once for the same position.
            return FragmentFactory.getFragment(position, 2);
        }

        @Override
        public int getCount() {
            // Null-checked so the pager sees zero pages if the titles have not been loaded yet.
            return mMainTitles != null ? mMainTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMainTitles[position];
        }
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }
}
