/*
 * Shows a member's profile: header details, follow state, counts and a tabbed pager of that
 * member's pages. onResume reads memberId from the launching intent's extras and passes it to
 * UserPresenter.user. model(MyBean) fills the views and stores the bean in mMyBean, which the
 * click handler and focus then read and update. A follow toggle records its request code in type
 * before calling newsChange. focus uses that code to redraw the button and post the new state over
 * EventBus. The shop, chat and attention clicks all rely on mMyBean having been set by model.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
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
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.FocUserEvent;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.chat.ChatActivity;
import com.peldazo.diaoyu.factory.FragmentFactory;
import com.peldazo.diaoyu.presenter.UserPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.ChangeView;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.flyco.tablayout.SlidingTabLayout;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UserInfoActivity extends ToolBarColorActivity<UserPresenter> implements ChangeView<MyBean> {


    @Bind(R.id.tv_status)
    TextView mTvStatus;

    @Bind(R.id.iv_headPic)
    CircleImageView mIvHeadPic;

    @Bind(R.id.tv_nickname)
    TextView mTvNickname;
    @Bind(R.id.tv_id)
    TextView mTvId;
    @Bind(R.id.tv_att_status)
    TextView mTvAttStatus;
    @Bind(R.id.tv_address)
    TextView mTvAddress;
    @Bind(R.id.iv_chat)
    ImageView mIvChat;
    @Bind(R.id.iv_gender)
    ImageView mIvGender;
    @Bind(R.id.fun_image_view)
    ImageView headerView;
    @Bind(R.id.ll_attention)
    LinearLayout mLlAttention;
    @Bind(R.id.ll_shop)
    LinearLayout mLlShop;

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
     * mTitles holds the tab labels with counts appended; the pager adapter reads its length and
     * entries directly through this field.
     */
    private String[] mTitles;
    /**
     * mBundle is the intent's extras, reused as the argument bundle when opening the follows and
     * fans lists.
     */
    private Bundle mBundle;
    private String mMemberId;
    private MainFragmentStateAdapter mAdapter;
    private MyBean mMyBean;
    @Bind(R.id.tv_age)
    TextView mTvAge;
    @Bind(R.id.app_bar)
    AppBarLayout app_bar;
    @Bind(R.id.tv_bg)
    TextView tv_bg;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.collapsing_toolbar)
    CollapsingToolbarLayout collapsingToolbar;
    private int vertical;
    /**
     * Keeps the current app-bar listener so that model can remove it before adding a new one.
     */
    private AppBarLayout.OnOffsetChangedListener mOffsetListener;

    /**
     * One handler serves all six clickable ids; the branch is chosen by view.getId().
     */
    @OnClick({R.id.iv_back, R.id.iv_chat, R.id.ll_attention, R.id.ll_att, R.id.ll_fans, R.id.ll_shop})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shop:
                // Opens the shop for mMyBean.storeId and finishes this profile, so leaving the
                // shop does not return here.
                GoodShopActivity.start(this, mMyBean.storeId);
                finish();
                break;
            case R.id.iv_chat:
                // Builds a one-to-one conversation whose peer id is mMemberId from the intent and
                // whose shown name is the loaded nickname.
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(mMemberId);//对方ID
                chatInfo.setChatName(mMyBean.nickName);//会话名称
                Intent intent = new Intent(this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.ll_attention:
                // is_focus 1 or 3 sends request code 12, and is_focus 2 sends code 11; any other
                // value sends nothing. type keeps the code for focus. For example, is_focus 2
                // leads to type 11, and focus then sets is_focus to 1.
                if (mMyBean.is_focus == 1 || mMyBean.is_focus == 3) {
                    type = 12;
                    presenter.newsChange(rootView, mMyBean.memberId, type);
                } else if (mMyBean.is_focus == 2) {
                    type = 11;
                    presenter.newsChange(rootView, mMyBean.memberId, type);
                }
                break;
            case R.id.ll_att:
                // Clearing first leaves only memberId in the bundle passed to the follows list;
                // the fans branch below does the same.
                mBundle.clear();
                mBundle.putString("memberId", mMemberId);
                startActivity(MyAttentionActivity.class, mBundle);
                break;
            case R.id.ll_fans:
                mBundle.clear();
                mBundle.putString("memberId", mMemberId);
                startActivity(MyFansActivity.class, mBundle);
                break;
        }
    }

    /**
     * type is the last follow request code sent (11 or 12); it stays 0 until a toggle is clicked.
     */
    private int type;

    @Override
    public void onResume() {
        super.onResume();
        // Extras are reread and the profile is requested again on every resume, so the data is
        // refreshed each time the screen comes back. A launch without extras would throw on
        // getString.
        mBundle = getIntent().getExtras();
        mMemberId = mBundle.getString("memberId");
        presenter.user(rootView, mMemberId);
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public UserPresenter createPresenter() {
        return new UserPresenter(getContext());
    }

    @Override
    public void model(MyBean myBean) {
        // The shop row is only ever made visible here, never hidden, so it keeps its layout
        // visibility when storeId is 0.
        if (myBean.storeId != 0) {
            mLlShop.setVisibility(View.VISIBLE);
        }

        collapsingToolbar.setTitle("微联优视");
        mMyBean = myBean;
        // On one's own profile the follow button is hidden. memberId is compared with the id from
        // BaseApp's model, and a null memberId would throw here.
        if (mMyBean.memberId.equals(BaseApp.getModel().getIds())) {
            mLlAttention.setVisibility(View.GONE);
        }
        mTvNickname.setText(mMyBean.nickName);
        mTvAddress.setText(mMyBean.area);

        // Titles are reloaded from resources on each call and the counts appended. For example,
        // video_count 5 turns the first label into that label followed by " 5". The array needs at
        // least three entries.
        mTitles = getResources().getStringArray(R.array.user_info_title);
        mTitles[0] += " " + mMyBean.video_count;
        mTitles[1] += " " + mMyBean.news_count;
        mTitles[2] += " " + mMyBean.goods;
        // The adapter and tab wiring are created only on the first call; later calls reuse them
        // while mTitles is replaced.
        if (mAdapter == null) {
            mAdapter = new MainFragmentStateAdapter(getSupportFragmentManager());
            mVg.setAdapter(mAdapter);
            // A limit of 2 keeps two pages on each side alive, so in a three-tab pager no page is
            // destroyed when switching tabs.
            mVg.setOffscreenPageLimit(2);
            mTabs.setViewPager(mVg);
        }
        // Removing the previous listener before adding a new one keeps a single listener on the
        // app bar, however often model runs.
        if (mOffsetListener != null) app_bar.removeOnOffsetChangedListener(mOffsetListener);
        mOffsetListener = new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when the bar is fully expanded and goes negative while it
                // collapses. tv_bg and tv_name fade in with the distance scrolled.
                if (verticalOffset == 0) {
                    vertical = verticalOffset;
                    tv_bg.setAlpha(0);
                    tv_name.setAlpha(0);
                } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    tv_bg.setAlpha(1);
                    tv_name.setAlpha(1);
                } else {
                    // alpha is the fraction of the scroll range covered; for example, offset -150
                    // with a range of 300 gives 0.5. The branch above pins it to 1 at or past the
                    // full range.
                    float alpha = (float) (Math.abs(verticalOffset) * 1.0 / appBarLayout.getTotalScrollRange());
                    tv_bg.setAlpha(alpha);
                    tv_name.setAlpha(alpha);
                }
            }
        };
        app_bar.addOnOffsetChangedListener(mOffsetListener);

        Typeface typeface = ResourcesCompat.getFont(getContext(), R.font.din_alternate_bold);
        mTvFansNum.setTypeface(typeface);
        mTvGzNum.setTypeface(typeface);
        mTvHeartNum.setTypeface(typeface);

        mTvFansNum.setText(mMyBean.fensi + "");
        mTvGzNum.setText(mMyBean.focus);
        mTvHeartNum.setText(mMyBean.good_count);
        tv_name.setText(mMyBean.nickName);
        mTvId.setText(mMyBean.memberId);

        mIvGender.setVisibility(View.VISIBLE);
        // sex 1 and 2 choose the two gender icons; any other value hides the icon that was made
        // visible just above.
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

        // Age is the current year minus the text before the first "-". Month and day are ignored.
        // A non-numeric year throws NumberFormatException. The gender icon is left as the switch
        // above set it.
        if (!TextUtils.isEmpty(mMyBean.birthday) && mMyBean.birthday.contains("-")) {
            String[] split = mMyBean.birthday.split("-");
            int year = Integer.parseInt(split[0]);
            Calendar instance = Calendar.getInstance();
            int age = instance.get(Calendar.YEAR) - year;
            mTvAge.setText("" + age);
            mTvAge.setVisibility(View.VISIBLE);
        } else {
            mTvAge.setVisibility(View.GONE);
        }
        // The avatar path is built by GeneralUtil.getImagePath before GlideLoad loads it into
        // mIvHeadPic.
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(mMyBean.image_head), mIvHeadPic, 2);
        // The label, background and chat icon follow is_focus. 1 and 3 give the grey background
        // with chat shown, and 2 gives the purple one with chat hidden. Other values leave these
        // views as they were.
        if (mMyBean.is_focus == 1) {
            mTvAttStatus.setText("已关注");
            mLlAttention.setBackgroundResource(R.drawable.shape_attention_grey_bg);
            mIvChat.setVisibility(View.VISIBLE);
        } else if (mMyBean.is_focus == 2) {
            mTvAttStatus.setText("＋关注");
            mLlAttention.setBackgroundResource(R.drawable.shape_purple_bg);
            mIvChat.setVisibility(View.GONE);
        } else if (mMyBean.is_focus == 3) {
            mTvAttStatus.setText("相互关注");
            mLlAttention.setBackgroundResource(R.drawable.shape_attention_grey_bg);
            mIvChat.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies the result of the follow request recorded in type, then posts the resulting is_focus
     * as a FocUserEvent tagged "userTo".
     */
    @Override
    public void focus(List<String> ids) {
        // Code 11 on a non-mutual state sets is_focus to 1 and shows chat. Code 12 sets any state
        // to 2 and hides chat. Code 11 on a mutual state keeps 3. With type 0 no branch runs, but
        // the event is still posted.
        if (type == 11 && mMyBean.is_focus != 3) {
            mMyBean.is_focus = 1;
            mTvAttStatus.setText("取消关注");
            mLlAttention.setBackgroundResource(R.drawable.shape_attention_grey_bg);
            mIvChat.setVisibility(View.VISIBLE);

        } else if (type == 12) {
            mMyBean.is_focus = 2;
            mTvAttStatus.setText("＋关注");
            mLlAttention.setBackgroundResource(R.drawable.shape_purple_bg);
            mIvChat.setVisibility(View.GONE);
        } else if (type == 11 && mMyBean.is_focus == 3) {
            mMyBean.is_focus = 3;
            mTvAttStatus.setText("相互关注");
            mLlAttention.setBackgroundResource(R.drawable.shape_attention_grey_bg);
            mIvChat.setVisibility(View.VISIBLE);
        }
        EventBus.getDefault().post(new FocUserEvent("userTo", mMyBean.is_focus));
    }

    @Override
    public void success(MyBean data) {

    }

    @Override
    public void version(TokenBean data) {

    }

    /**
     * Maps a rank to one of twelve level icons by half-open ranges. For example, rank 12 falls in
     * [10,15) and shows dengji_2, and rank 430 shows dengji_10. Negative ranks take the first
     * icon.
     */
    private void showRank(int rank, ImageView ivDengJi) {
        if (rank < 10) {
            ivDengJi.setImageResource(R.mipmap.dengji_1);

        } else if (rank >= 10 && rank < 15) {
            ivDengJi.setImageResource(R.mipmap.dengji_2);
        } else if (rank >= 15 && rank < 20) {
            ivDengJi.setImageResource(R.mipmap.dengji_3);
        } else if (rank >= 20 && rank < 30) {
            ivDengJi.setImageResource(R.mipmap.dengji_4);
        } else if (rank >= 30 && rank < 55) {
            ivDengJi.setImageResource(R.mipmap.dengji_5);
        } else if (rank >= 55 && rank < 80) {
            ivDengJi.setImageResource(R.mipmap.dengji_6);
        } else if (rank >= 80 && rank < 100) {
            ivDengJi.setImageResource(R.mipmap.dengji_7);
        } else if (rank >= 100 && rank < 150) {
            ivDengJi.setImageResource(R.mipmap.dengji_8);
        } else if (rank >= 150 && rank < 430) {
            ivDengJi.setImageResource(R.mipmap.dengji_9);
        } else if (rank >= 430 && rank < 500) {
            ivDengJi.setImageResource(R.mipmap.dengji_10);
        } else if (rank >= 500 && rank < 600) {
            ivDengJi.setImageResource(R.mipmap.dengji_11);
        } else if (rank >= 600) {
            ivDengJi.setImageResource(R.mipmap.dengji_12);
        }
    }

    /**
     * Supplies the profile tab pages; the page count follows mTitles, so it is 0 until model has
     * loaded titles.
     */
    private class MainFragmentStateAdapter extends FragmentStatePagerAdapter {
        public MainFragmentStateAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page is built by FragmentFactory from its position, the constant 1 and the
            // mMemberId current when the page is created.
            return FragmentFactory.getFragment(position, 1, mMemberId);
        }

        @Override
        public int getCount() {
            return null == mTitles ? 0 : mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
