/*
 * Shows another user's profile page. onCreate reads the user number from the launching intent,
 * asks the presenter for that user's home info, and sets up a two-tab pager. The reply reaches
 * onSuc, which stores it in loginUser and fills the header views through initView. Tapping the
 * follow button sends a follow or unfollow request under the ATTATION tag. On success that request
 * loads the profile again, so the button label is redrawn from server data rather than toggled
 * locally.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.tabs.TabLayout;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.utils.DateUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.TabAdapter;
import com.obridor.fish.base.ValuesBean;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.dialog.ZanDialog;
import com.obridor.fish.shop.activity.ShopHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class UserHomeActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Request tags: each presenter call passes one of these, and onSuc switches on it to tell a
     * profile reply from a follow-state reply.
     */
    private final int INFO = 0;
    private final int ATTATION = 101;
    @BindView(R.id.rl_shop)
    View rlShop;
    @BindView(R.id.tv_zan)
    TextView tvZan;

    /**
     * The user whose page is shown, taken from the "userNo" intent extra; it keys the profile
     * request, both tab entries and the shop page.
     */
    private String userNo;
    UserBean.ShopsDTO shopBean;
    TabAdapter adapter;
    List<ValuesBean> titles;
    /**
     * Profile of the displayed user, assigned only in onSuc; initView and the follow click both
     * read it, so they rely on a profile reply having arrived first.
     */
    UserBean loginUser;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("demotag", "onCreate(");
        userNo = getIntent().getStringExtra("userNo");
        presenter.getUserHomeInfo(INFO, userNo);
        imgBack.setVisibility(View.VISIBLE);
        imgMore.setVisibility(View.GONE);
        titles = new ArrayList<>();
        titles.add(new ValuesBean("作品", 0, userNo));
        titles.add(new ValuesBean("喜欢", 1, userNo));
        adapter = new TabAdapter(getSupportFragmentManager(), titles, 3);
        vp.setAdapter(adapter);
        // setupWithViewPager links tab selection and page swipes in both directions and builds the
        // tabs from the adapter's page titles.
        tab.setupWithViewPager(vp);
    }

    /**
     * Copies loginUser into the header views. It runs again after every follow change, so branches
     * that hide a view or set a selected flag also undo what an earlier call set.
     */
    private void initView() {
        Glide.with(this).load(loginUser.getUrl_avator()).circleCrop().into(imgAvatar);
        // The background is only replaced when a URL is present; otherwise whatever imgBg already
        // shows stays.
        if (!TextUtils.isEmpty(loginUser.getUrl_home_bg())) {
            Glide.with(this).load(loginUser.getUrl_home_bg()).into(imgBg);
        }
        tvState.setVisibility(View.VISIBLE);

        // Label comes from two flags: not watching gives the follow label; watching but not a fan
        // gives the unfollow label; both give the mutual label, the only case drawn selected.
        if (!loginUser.isIs_my_watching()) {
            tvState.setText("添加关注");
            tvState.setSelected(false);
        } else if (!loginUser.isIs_my_fans()) {
            tvState.setText("取消关注");
            tvState.setSelected(false);
        } else {
            tvState.setText("互相关注");
            tvState.setSelected(true);
        }
        tvName.setText(loginUser.getNick_name());
        tvId.setText("钓客ID：" + loginUser.getUser_no());
        // Region, gender and age share one privacy rule: a missing settings object shows the
        // field, and a present one hides it unless its flag equals "1".
        if (loginUser.getSettings() != null && !loginUser.getSettings().getHomepage_show_region().equals("1")) {
            tvAddress.setVisibility(View.GONE);
        } else {
            // A null region shows a placeholder label instead of hiding the view.
            tvAddress.setText(loginUser.getRegion() == null ? "地区" : loginUser.getRegion().toString());
            tvAddress.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(loginUser.getIntroduction())) {
            tvDesc.setSelected(false);
        } else {
            tvDesc.setText(loginUser.getIntroduction());
            tvDesc.setSelected(true);
        }
        if (loginUser.getSettings() != null && !loginUser.getSettings().getHomepage_show_gender().equals("1")) {
            tvGender.setVisibility(View.GONE);
        } else {
            // Gender -1 hides the view; 2 marks it selected; 1 shows one label and any other value
            // shows the other.
            if (loginUser.getGender() == -1) {
                tvGender.setVisibility(View.GONE);
            } else {
                tvGender.setSelected(loginUser.getGender() == 2);
                tvGender.setText(loginUser.getGender() == 1 ? "男" : "女");
                tvGender.setVisibility(View.VISIBLE);
            }
        }
        if (loginUser.getSettings() != null && !loginUser.getSettings().getHomepage_show_age().equals("1")) {
            tvAge.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(loginUser.getBirthday())) {
                tvAge.setText("年龄");
            } else {
                tvAge.setText(DateUtil.getAge(loginUser.getBirthday()));
            }
            tvAge.setVisibility(View.VISIBLE);
        }
        // Counts of 10000 or more are shown in units of ten thousand
        if (Integer.valueOf(loginUser.getCount_fans()) < 10000) {
            tvFan.setText(loginUser.getCount_fans() + "");
        } else {
            // Integer division truncates, e.g. 25300 fans gives 2 and shows "2w+", while 9999 is
            // shown as "9999".
            int i = Integer.valueOf(loginUser.getCount_fans()) / 10000;
            tvFan.setText(i + "w+");
        }
        if (Integer.valueOf(loginUser.getCount_watching()) < 10000) {
            tvFollow.setText(loginUser.getCount_watching() + "");
        } else {
            int i = Integer.valueOf(loginUser.getCount_watching()) / 10000;
            tvFollow.setText(i + "w+");
        }
        if (loginUser.getCount_favour_video() < 10000) {
            tvZan.setText(loginUser.getCount_favour_video() + "");
        } else {
            int i = loginUser.getCount_favour_video() / 10000;
            tvZan.setText(i + "w+");
        }
        // The shop row appears only when the user has at least one shop.
        if (CollectionUtil.isEmpty(loginUser.getShops())) {
            rlShop.setVisibility(View.GONE);
        } else {
            rlShop.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.img_back, R.id.ll_zan, R.id.rl_shop, R.id.tv_state, R.id.tv_info, R.id.ll_follow, R.id.ll_fan})
    public void onClick(View view) {
        // All bound click views forward here, and the switch picks the action by view id.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;

            case R.id.ll_zan:
                new ZanDialog(this).show();
                break;
            case R.id.rl_shop: {
                // Opens the shop page with the displayed user's number in the "userNo" extra.
                startActivity(new Intent(this, ShopHomeActivity.class).putExtra("shopId", "")
                        .putExtra("userNo", userNo));
            }

            break;
            case R.id.tv_state: {
                // Needs a loaded profile: the choice reads the watching flag cached from the last
                // profile reply.
                if (!loginUser.isIs_my_watching()) {
                    presenter.attentionUser(ATTATION, loginUser.getUser_no());
                } else {
                    presenter.cancelAttention(ATTATION, loginUser.getUser_no());
                }
            }
            break;
        }

    }

    @Override
    public void onSuc(int what, Object o) {
        super.onSuc(what, o);
        switch (what) {
            case INFO: {
                // Converts the raw reply into a UserBean through ToolUtils before the views are
                // filled.
                loginUser = (UserBean) ToolUtils.returnObj(o, UserBean.class);
                Log.e("demotag", "---" + loginUser.toString());
                initView();
            }
            break;
            case ATTATION:
                // Reload the profile so the follow state is refreshed
                presenter.getUserHomeInfo(INFO, userNo);
                break;
        }
    }
}
