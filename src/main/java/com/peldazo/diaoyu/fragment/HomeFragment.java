/*
 * The home screen: a SlidingTabLayout over a ViewPager with two pages, ReVideosFragment and
 * SeVideoFragment, plus buttons opening LiveHallActivity, SearchActivity and ShopListActivity. The
 * second tab title is replaced by Const.CITY at start, and again each time an EventBus string
 * "loc" arrives. Child pages get pause and resume through FragmentLifecycle from the pager
 * adapter, and through direct onPause/onResume calls when this fragment is hidden or shown. The
 * selected tab is kept in the shared Const.CURRENT field, which is -1 while the fragment is
 * resumed but hidden.
 */
package com.peldazo.diaoyu.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.LiveHallActivity;
import com.peldazo.diaoyu.activity.LoginActivity;
import com.peldazo.diaoyu.activity.SearchActivity;
import com.peldazo.diaoyu.activity.ShopListActivity;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarFragment;
import com.peldazo.diaoyu.interfaces.FragmentLifecycle;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class  HomeFragment extends ToolBarFragment {


    @Bind(R.id.tabs)
    SlidingTabLayout mTabs;
    @Bind(R.id.video_vg)
    ViewPager mVideoVg;
    @Bind(R.id.iv_cast)
    ImageView iv_cast;
    @Bind(R.id.iv_search)
    ImageView iv_search;

    @Override
    protected String provideTitle() {
        return null;
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_home;
    }
    private String[] mMainTitles;
    private FragmentViewPageAdapter mAdapter;
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mMainTitles = getResources().getStringArray(R.array.home);
        // Needed for event() to receive the "loc" string; onDestroy undoes it.
        EventBus.getDefault().register(this);
        // The home array needs at least two entries. Index 1 always shows the current city, and
        // getItem builds pages only for positions 0 and 1.
        mMainTitles[1] = Const.CITY;
        mAdapter = new FragmentViewPageAdapter(getChildFragmentManager());
        mVideoVg.setAdapter(mAdapter);
        mTabs.setViewPager(mVideoVg);
        mVideoVg.setCurrentItem(0);

        // Only the failure path does anything, a long toast; success is ignored here.
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                ToastUtil.toastLongMessage("加载消息失败");
            }
        });

    }

    @OnClick({R.id.iv_cast, R.id.iv_search, R.id.ll_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cast:
                // An empty id from the app model counts as logged out and sends the user to
                // LoginActivity instead. The shop button skips this check.
                if (TextUtils.isEmpty(BaseApp.getModel().getIds())){
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(LiveHallActivity.class);
                }
                break;
            case R.id.iv_search:
                if (TextUtils.isEmpty(BaseApp.getModel().getIds())){
                    startActivity(LoginActivity.class);
                }else {
                    startActivity(SearchActivity.class);
                }
                break;
            case R.id.ll_shop:
                startActivity(ShopListActivity.class);
                break;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hidden: pause every child directly. Shown: resume only the child at the selected tab
        // index, which is used as the position in the child list.
        List<Fragment> fragments = getChildFragmentManager().getFragments();
        if (hidden){
            for (Fragment fragment : fragments) {
                fragment.onPause();
            }
        }else {
            Const.CURRENT = mTabs.getCurrentTab();
            if (Const.CURRENT != -1){
                fragments.get(Const.CURRENT).onResume();
            }
        }
    }

    @Subscribe
    public void event(String content){
        // Reacts only to "loc". notifyDataSetChanged rebuilds the tabs so the new city title read
        // by getPageTitle appears.
        if (content.equals("loc")) {
            mMainTitles[1] = Const.CITY;
            mTabs.notifyDataSetChanged();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the selected tab in the shared field whenever this fragment pauses.
        Const.CURRENT = mTabs.getCurrentTab();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()){
            Const.CURRENT = mTabs.getCurrentTab();
        }else {
            // -1 marks that no home tab counts as current while the fragment is resumed but
            // hidden.
            Const.CURRENT = -1;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check covers the case where initAllMembersView never ran, so the fragment never
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }


    private class FragmentViewPageAdapter extends FragmentStatePagerAdapter {
        private FragmentLifecycle mCurrentFragment;

        public FragmentViewPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mMainTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new ReVideosFragment();
                case 1:
                    return new SeVideoFragment();
            }
            // Any position other than 0 or 1 gets null, so the title array must not grow past two
            // entries.
            return null;
        }



        @Override
        public int getCount() {
            return mMainTitles.length;
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            // The identity check keeps pause and resume to real page changes; the first call has
            // no previous page to pause.
            if (getCurrentFragment() != object){
                if (mCurrentFragment != null)
                    mCurrentFragment.onFragmentPause();
                this.mCurrentFragment = ((FragmentLifecycle) object);
                this.mCurrentFragment.onFragmentResume();
            }
            super.setPrimaryItem(container, position, object);
        }

        public FragmentLifecycle getCurrentFragment(){
            return this.mCurrentFragment;
        }
    }
}
