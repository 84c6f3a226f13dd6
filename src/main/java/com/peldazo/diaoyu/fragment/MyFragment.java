/*
 * Shows the signed-in member's profile: a header with name, id, area, gender, age, avatar and
 * follow/fan/like counts, plus a tabbed pager of the member's content. Each time the fragment
 * resumes or becomes visible it asks MyPresenter to load the profile, and the presenter's reply
 * arrives in model, which fills every view, rebuilds the tab titles and reinstalls the app bar
 * fade listener. Click handlers open other activities, passing the last loaded MyBean or the
 * member id through one reused Bundle. The fragment registers on the default EventBus while alive,
 * reloads when a "my" string is posted, and posts "play" or "stop" as it is shown or hidden.
 */
package com.peldazo.diaoyu.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.EditInfoActivity;
import com.peldazo.diaoyu.activity.GoShopActivity;
import com.peldazo.diaoyu.activity.MoreActivity;
import com.peldazo.diaoyu.activity.MyAttentionActivity;
import com.peldazo.diaoyu.activity.MyFansActivity;
import com.peldazo.diaoyu.activity.MyShopActivity;
import com.peldazo.diaoyu.activity.QuanActivity;
import com.peldazo.diaoyu.activity.WalletActivity;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarFragment;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.factory.FragmentFactory;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.ChangeView;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的
 */
public class MyFragment extends ToolBarFragment<MyPresenter> implements ChangeView<MyBean>{

    @Bind(R.id.tv_status)
    TextView mTvStatus;
    @Bind(R.id.iv_headPic)
    CircleImageView mIvHeadPic;
    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.iv_gender)
    ImageView mIvGender;
    @Bind(R.id.fun_image_view)
    ImageView headerView;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.ll_attention)
    LinearLayout mLlAttention;
    @Bind(R.id.tv_gz_num)
    TextView mTvGzNum;
    @Bind(R.id.tv_fans_num)
    TextView mTvFansNum;
    @Bind(R.id.tv_heart_num)
    TextView mTvHeartNum;
    @Bind(R.id.tabs)
    SlidingTabLayout mTabs;
    @Bind(R.id.vg)
    ViewPager mVg;

    /**
     * Created on the first model call only; later calls keep the same adapter and just refresh the
     * tab strip.
     */
    private MainFragmentStateAdapter mAdapter;
    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    @Bind(R.id.tv_bg)
    TextView tv_bg;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    /**
     * Null until the first model call; the more, edit, shop, wallet and coupon clicks return early
     * while it is null.
     */
    private MyBean mMyBean;
    /**
     * Replaced with an empty Bundle on every onResume and shared by all click handlers; the wallet
     * and coupon clicks pass it without clearing, so it still holds whatever an earlier click put
     * in since that resume.
     */
    private Bundle mBundle;
    private int vertical;
    /**
     * Kept so the next model call can remove the listener it added before; without that, each
     * refresh would stack one more listener on the app bar.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;
    /**
     * Rebuilt on every model call from the string array plus counts; while it is null the pager
     * reports zero pages.
     */
    private String[] mTitles;

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_mys;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    /**
     * Inner class so getCount and getPageTitle can read the fragment's current mTitles directly.
     */
    private class MainFragmentStateAdapter extends FragmentStatePagerAdapter {

        public MainFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page comes from FragmentFactory with its position, the constant 1 and the
            // current member id from BaseApp.
            return FragmentFactory.getFragment(position, 1,
                    BaseApp.getModel().getIds());
        }

        @Override
        public int getCount() {
            // Returns 0 before the first model call, so the ViewPager shows no pages instead of
            // indexing a null array.
            return mTitles != null ? mTitles.length : 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Only valid after mTitles is set; the tab strip reads these labels, including the
            // appended counts.
            return mTitles[position];
        }
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // Registration happens once per view setup and is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    /**
     * Any posted String reaches this method; only "my" has an effect, re-running onResume so
     * mBundle is reset and the profile is requested again.
     */
    @Subscribe
    public void event(String event) {
        if ("my".equals(event)) {
            onResume();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mBundle = new Bundle();
        // Each resume triggers a fresh profile request; the result comes back through model.
        presenter.my(rootView);
    }

    /**
     * Hidden fragments receive no onResume, so showing it again reloads the profile here as well.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            presenter.my(rootView);
            // Only when the pager is on tab index 1 is "play" posted on show; hiding always posts
            // "stop", whichever tab is current.
            if (mTabs.getCurrentTab() == 1) {
                EventBus.getDefault().post("play");
            }
        } else {
            EventBus.getDefault().post("stop");
        }
    }

    @OnClick({R.id.iv_more, R.id.tv_edit, R.id.iv_shop, R.id.iv_wallet, R.id.ll_att, R.id.ll_fans
            , R.id.ll_like, R.id.iv_wallet_d})
    public void onViewClicked(View view) {
        // Views bound to this method with no case below fall through the switch and do nothing.
        switch (view.getId()) {
            case R.id.iv_more:
                // The bundle is cleared before the profile is put in, so no key left from a
                // previous click goes to MoreActivity.
                if (mMyBean == null) return;
                mBundle.clear();
                mBundle.putSerializable("myBean", mMyBean);
                startActivity(MoreActivity.class, mBundle);
                break;
            case R.id.tv_edit:
                if (mMyBean != null) {
                    mBundle.clear();
                    mBundle.putSerializable("myBean", mMyBean);
                    startActivity(EditInfoActivity.class, mBundle);
                }
                break;
            case R.id.iv_shop:
                if (mMyBean == null) return;
                // storeId 0 opens GoShopActivity; any other value opens MyShopActivity, and
                // neither receives the bundle.
                if (mMyBean.storeId == 0) {//去开店
                    startActivity(GoShopActivity.class);
                } else {
                    startActivity(MyShopActivity.class);
                }
                break;
            case R.id.iv_wallet:
                if (mMyBean == null) return;
                startActivity(WalletActivity.class, mBundle);
                break;
            case R.id.iv_wallet_d://我的券
                if (mMyBean == null) return;
                startActivity(QuanActivity.class, mBundle);
                break;
            // Unlike the cases above this needs no loaded profile; the member id comes from the
            // BaseApp model, so it works before the first model call.
            case R.id.ll_att://我的关注
                mBundle.clear();
                mBundle.putString("memberId", BaseApp.getModel().getIds());
                startActivity(MyAttentionActivity.class, mBundle);
                break;
            case R.id.ll_fans://我的粉丝
                mBundle.clear();
                mBundle.putString("memberId", BaseApp.getModel().getIds());
                startActivity(MyFansActivity.class, mBundle);
                break;
        }
    }

    /**
     * Has no body, so a MyBean delivered here does not change the screen.
     */
    @Override
    public void success(MyBean data) {

    }

    @Override
    public void focus(List<String> ids) {

    }

    @Override
    public void version(TokenBean tokenBean) {

    }

    /**
     * Runs for every profile load and must be safe to repeat: titles are rebuilt from resources,
     * the adapter is created once, and the offset listener is swapped rather than added again.
     */
    @Override
    public void model(MyBean myBean) {
        // Ends the pull-to-refresh animation if the refresh layout is still bound.
        if (mRefreshLayout != null) mRefreshLayout.finishRefresh();
        collapsingToolbar.setTitle("微联优视");
        mMyBean = myBean;
        // Member type and growth are copied into the shared BaseApp model so other code can read
        // them without this bean.
        BaseApp.getModel().setType(mMyBean.member_type);
        BaseApp.getModel().setMoneys(mMyBean.growth);
        mTvNickname.setText(mMyBean.nickName);
        // An empty area leaves the address view with its previous text.
        if (!TextUtils.isEmpty(mMyBean.area))
            mTvAddress.setText(mMyBean.area);
        // Reloaded from resources each time so counts are not appended twice; a title "T" with
        // video_count 5 becomes "T 5". The array must hold at least three entries.
        mTitles = getResources().getStringArray(R.array.user_info_title);
        mTitles[0] = mTitles[0] + " " + mMyBean.video_count;
        mTitles[1] = mTitles[1] + " " + mMyBean.news_count;
        mTitles[2] = mTitles[2] + " " + mMyBean.goods;

        // Offscreen limit 3 keeps up to three pages on each side of the current one alive while
        // the user swipes.
        if (mAdapter == null) {
            mAdapter = new MainFragmentStateAdapter(getChildFragmentManager());
            mVg.setAdapter(mAdapter);
            mVg.setOffscreenPageLimit(3);
            mTabs.setViewPager(mVg);
        }
        // Called on every load so the tab labels pick up the new counts in mTitles.
        mTabs.notifyDataSetChanged();


        if (mOffsetListener != null) app_bar.removeOnOffsetChangedListener(mOffsetListener);
        mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Offset 0 means the app bar is fully expanded, so the overlay title and
                // background are fully transparent.
                if (verticalOffset == 0) {
                    vertical = verticalOffset;
                    tv_bg.setAlpha(0);
                    tv_name.setAlpha(0);
                } else {
                    if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                        tv_bg.setAlpha(1f);
                        tv_name.setAlpha(1f);
                    } else {
                        // Alpha grows with how far the bar has collapsed: a range of 400 and an
                        // offset of -100 give 0.25, and -400 or beyond hits the branch above and
                        // gives 1.
                        float alpha = (float) (Math.abs(verticalOffset) * 1.0 / appBarLayout.getTotalScrollRange());
                        tv_bg.setAlpha(alpha);
                        tv_name.setAlpha(alpha);
                    }
                }
            }
        };
        app_bar.addOnOffsetChangedListener(mOffsetListener);

        // The same bold font is applied to all three counters before their text is set.
        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
        mTvFansNum.setTypeface(typeface);
        mTvGzNum.setTypeface(typeface);
        mTvHeartNum.setTypeface(typeface);
        mTvFansNum.setText(mMyBean.fensi + "");
        mTvGzNum.setText(mMyBean.focus);
        mTvHeartNum.setText(mMyBean.good_count);

        tv_name.setText(mMyBean.nickName);
        // member_type 2 colours both name views with colorTag3; every other type uses white.
        if (mMyBean.member_type == 2) {
            tv_name.setTextColor(getResources().getColor(R.color.colorTag3));
            mTvNickname.setTextColor(getResources().getColor(R.color.colorTag3));
        } else {
            tv_name.setTextColor(getResources().getColor(R.color.colorWhite));
            mTvNickname.setTextColor(getResources().getColor(R.color.colorWhite));
        }
        mTvId.setText(mMyBean.memberId);

        //性别设置
        mIvGender.setVisibility(View.VISIBLE);
        // Visibility is reset to VISIBLE first because an earlier load may have hidden the icon;
        // sex 1 and 2 pick an icon, any other value hides it.
        switch (mMyBean.sex) {
            case 1:
                mIvGender.setImageResource(R.mipmap.nan);
                break;
            case 2:
                mIvGender.setImageResource(R.mipmap.nv);
                break;
            default:
                mIvGender.setVisibility(View.GONE);
                break;
        }
        // Age is the current year minus the text before the first '-'. A year part of 1990 with a
        // current year of 2020 gives 30. A non-numeric year part makes parseInt throw
        // NumberFormatException. The gender icon is left as the switch above set it.
        if (!TextUtils.isEmpty(mMyBean.birthday) && mMyBean.birthday.contains("-")) {
            int birthYear = Integer.parseInt(mMyBean.birthday.split("-")[0]);
            int age1 = Calendar.getInstance().get(Calendar.YEAR) - birthYear;
            mTvAge.setText(age1 + "");
            mTvAge.setVisibility(View.VISIBLE);
        } else {
            mTvAge.setVisibility(View.GONE);
        }
        // The avatar URL is built from image_head by GeneralUtil and loaded into the circular
        // view.
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(mMyBean.image_head), mIvHeadPic, 2);
    }

    /**
     * Maps a value to one of twelve level icons by range: 120 falls in 100 to 149 and gives
     * dengji_8, and anything below 10, negatives included, gives dengji_1.
     */
    private void showRank(int position, ImageView headerView) {
        if (position < 10) {
            headerView.setImageResource(R.mipmap.dengji_1);
        } else if (position >= 10 && position < 15) {
            headerView.setImageResource(R.mipmap.dengji_2);
        } else if (position >= 15 && position < 20) {
            headerView.setImageResource(R.mipmap.dengji_3);
        } else if (position >= 20 && position < 30) {
            headerView.setImageResource(R.mipmap.dengji_4);
        } else if (position >= 30 && position < 55) {
            headerView.setImageResource(R.mipmap.dengji_5);
        } else if (position >= 55 && position < 80) {
            headerView.setImageResource(R.mipmap.dengji_6);
        } else if (position >= 80 && position < 100) {
            headerView.setImageResource(R.mipmap.dengji_7);
        } else if (position >= 100 && position < 150) {
            headerView.setImageResource(R.mipmap.dengji_8);
        } else if (position >= 150 && position < 430) {
            headerView.setImageResource(R.mipmap.dengji_9);
        } else if (position >= 430 && position < 500) {
            headerView.setImageResource(R.mipmap.dengji_10);
        } else if (position >= 500 && position < 600) {
            headerView.setImageResource(R.mipmap.dengji_11);
        } else if (position >= 600) {
            headerView.setImageResource(R.mipmap.dengji_12);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only if registration actually happened, so destroying a fragment whose view
        // was never set up does not touch the bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
