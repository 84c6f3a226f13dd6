/*
 * Shows the logged-in user's profile. Each time the fragment becomes visible, through onResume
 * while not hidden or through onHiddenChanged to shown, it reads the current user and, if there is
 * one, asks the presenter for user info tagged INFO. onSuc stores the result and reads the user's
 * shop and factory, and initView fills the views from that state. Clicks open detail screens or
 * the likes dialog. The more action and the logged-out case on resume are passed to the
 * OnMainListener the host set.
 */
package com.obridor.fish.main.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.DateUtil;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.TabAdapter;
import com.obridor.fish.base.ValuesBean;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.main.inter.OnMainListener;
import com.obridor.fish.mine.activity.CouponDetailActivity;
import com.obridor.fish.mine.activity.LoginPhoneActivity;
import com.obridor.fish.mine.activity.UserAttentionActivity;
import com.obridor.fish.mine.activity.UserInfoActivity;
import com.obridor.fish.mine.dialog.ZanDialog;
import com.obridor.fish.shop.activity.ShopHomeActivity;
import com.obridor.fish.shop.activity.factory.FactoryHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class MineFragment extends BaseFragment<IBaseLoadView, AppImpl> {
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_info)
    TextView tvInfo;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_age)
    TextView tvAge;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.tv_coins)
    TextView tvCoins;
    @BindView(R.id.tv_coupon)
    TextView tv_coupon;
    @BindView(R.id.rl_shop)
    View rlShop;
    @BindView(R.id.rl_factory)
    View rlFactory;

    @BindView(R.id.rl_coupon)
    RelativeLayout rl_coupon;
    @BindView(R.id.tv_fan)
    TextView tvFan;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.tv_zan)
    TextView tvZan;
    TabAdapter adapter;
    UserBean loginUser;
    List<ValuesBean> titles;
    UserBean.ShopsDTO shopBean;
    UserBean.ShopsDTO factoryBean;
    /**
     * True while the host has hidden this fragment. onResume then does nothing, and
     * onHiddenChanged handles the reload when the fragment is shown again.
     */
    boolean isHidden;
    /**
     * Request tag for the user info call; onSuc acts only on results carrying this value.
     */
    final int INFO=0;
    @Override
    protected void init() {
        titles=new ArrayList<>();
        titles.add(new ValuesBean("作品",0));
        titles.add(new ValuesBean("喜欢",1));
        // The two tabs start without a user number; initView replaces them once the user is known.
        adapter=new TabAdapter(getChildFragmentManager(),titles,3);
        tvInfo.setVisibility(View.VISIBLE);

        vp.setAdapter(adapter);
        tab.setupWithViewPager(vp);
    }
    /**
     * One handler serves all eight clickable ids and dispatches on the view id. The shop and
     * factory rows read shopBean, factoryBean and loginUser from the last successful onSuc.
     * initView shows each of those rows only when its bean is non-null.
     */
    @OnClick({R.id.img_more,R.id.rl_coupon,R.id.tv_info,R.id.ll_fan,R.id.ll_follow,R.id.ll_zan,R.id.rl_factory,R.id.rl_shop})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.img_more:
                // The more action is forwarded only if the host registered a listener; otherwise
                // the click does nothing.
                if (onMoreListener!=null){
                    onMoreListener. onMore();
                }
                break;
            case R.id.rl_shop:
                //我的店铺
                startActivity(new Intent(getActivity(), ShopHomeActivity.class).putExtra("shopId",shopBean.getShop_no()).putExtra("userNo",loginUser.getUser_no()));
                break;
            case R.id.rl_factory:
                //我的工厂
                startActivity(new Intent(getActivity(), FactoryHomeActivity.class).putExtra("shopNo",factoryBean.getShop_no()).putExtra("userNo",loginUser.getUser_no()).putExtra("type",3));
                break;
            case R.id.tv_info:
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
                break;
            case R.id.ll_fan:
                startActivity(new Intent(getActivity(), UserAttentionActivity.class).putExtra("type",1));
                break;
            case R.id.ll_follow:
                startActivity(new Intent(getActivity(), UserAttentionActivity.class).putExtra("type",0));
                break;
            case R.id.ll_zan:
                new ZanDialog(getActivity()).show();
                break;
            case R.id.rl_coupon:
                startActivity(new Intent(getActivity(), CouponDetailActivity.class));
                break;


        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Skipped while hidden, so that resuming the host does not refetch for a page the user is
        // not looking at.
        if(isHidden)
        {
            return;
        }
        loginUser= UserManager.sharedInstance(getActivity()).getCurrentLoginUser();
        if (loginUser==null)
        {
            //未登录
            if (onMoreListener!=null){
                // With no logged-in user, the host is asked to switch to index 0, whereas
                // onHiddenChanged opens the login screen instead.
                onMoreListener.changeToIndex(0);
            }
            return;
        }


        // Only starts the request; the views are refreshed later, from onSuc.
        presenter.getUserInfo(INFO);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        isHidden=hidden;
        if (hidden)
        {
            return;
        }
        loginUser= UserManager.sharedInstance(getActivity()).getCurrentLoginUser();
        // Becoming visible without a user opens the phone login screen rather than switching tabs.
        if (loginUser==null)
        {
            //未登录
            startActivity(new Intent(getActivity(), LoginPhoneActivity.class));
            return;
        }
        presenter.getUserInfo(INFO);
    }

    /**
     * Renders loginUser, shopBean and factoryBean into the views. It must run after onSuc has
     * assigned them, because loginUser is dereferenced without a null check.
     */
    private void initView() {
        Glide.with(getActivity()).load(loginUser.getUrl_avator()).circleCrop().into(imgAvatar);
        if (!TextUtils.isEmpty(loginUser.getUrl_home_bg()))
        {
            Glide.with(getActivity()).load(loginUser.getUrl_home_bg()).into(imgBg);
        }

        tv_coupon.setText("￥"+loginUser.getAward_money_consumable());
        tvCoins.setText(loginUser.getCoins_count());
        tvName.setText(loginUser.getNick_name());
        tvId.setText("钓客ID："+loginUser.getUser_no());

        tvAddress.setText(loginUser.getRegion()==null?"地区":loginUser.getRegion().toString());
        if (TextUtils.isEmpty(loginUser.getIntroduction())){
            tvDesc.setText("填写个人介绍更容易获得关注，点击添加");
            tvDesc.setSelected(false);
        }else {
            tvDesc.setText(loginUser.getIntroduction());
            tvDesc.setSelected(true);
        }
        // Gender -1 hides the label, and 2 marks it selected. The first label text is used only
        // for 1, so any other value, such as 0 or 2, shows the second.
        if (loginUser.getGender()==-1)
        {
            tvGender.setVisibility(View.GONE);
        }else {
            tvGender.setSelected(loginUser.getGender()==2);
            tvGender.setText(loginUser.getGender()==1?"男":"女");

        }
        if (TextUtils.isEmpty(loginUser.getBirthday())){
            tvAge.setText("年龄");

        }else {
            tvAge.setText(DateUtil.getAge(loginUser.getBirthday()));
        }
        if (shopBean==null)
        {
            rlShop.setVisibility(View.GONE);

        }else {
            rlShop.setVisibility(View.VISIBLE);

        }
        if (factoryBean==null)
        {
            rlFactory.setVisibility(View.GONE);

        }else {
            rlFactory.setVisibility(View.VISIBLE);

        }
        // Counts below 10000 are shown as they are. Larger ones are divided by 10000 with integer
        // division and suffixed "w+", so 9999 shows "9999", 19999 shows "1w+" and 25000 shows
        // "2w+".
        if (Integer.valueOf(loginUser.getCount_fans())<10000)
        {
            tvFan.setText(""+loginUser.getCount_fans());
        }else {
            int k=Integer.valueOf(loginUser.getCount_fans())/10000;
            tvFan.setText(k+"w+");

        }
        if (Integer.valueOf(loginUser.getCount_watching())<10000)
        {
            tvFollow.setText(""+loginUser.getCount_watching());
        }else {
            int k=Integer.valueOf(loginUser.getCount_watching())/10000;
            tvFollow.setText(k+"w+");

        }
        // The same rule applies to liked videos, but this value is compared without conversion.
        if (loginUser.getCount_favour_video()<10000)
        {
            tvZan.setText(""+loginUser.getCount_favour_video());
        }else {
            int k=loginUser.getCount_favour_video()/10000;
            tvZan.setText(k+"w+");

        }
        // The title list given to the adapter in init is cleared and refilled in place with the
        // user number attached, and the adapter is then notified of the change.
        titles.clear();
        titles.add(new ValuesBean("作品",0,loginUser.getUser_no()));
        titles.add(new ValuesBean("喜欢",1,loginUser.getUser_no()));
        adapter.notifyDataSetChanged();
        // Profile still incomplete: no region, default avatar or default nickname
        if (loginUser.getRegion()==null||loginUser.getUrl_avator().contains("defaultAvator")|| loginUser.getNick_name().equals("钓客"+loginUser.getPhone().substring(loginUser.getPhone().length()-4)))
        {
                // initView runs after each successful info request, so this prompt reappears on
                // every refresh until the profile passes the check above.
                showUserInfoDialog();

        }
    }

    @Override
    protected void createPresenter() {
        presenter=new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_mine;
    }

    /**
     * Acts only on INFO results; any other type goes to the base class alone.
     */
    @Override
    public void onSuc(int type, Object t) {
        super.onSuc(type, t);
        if (type==INFO)
        {
            try {
                // Order matters here. The stored user is updated before the current shop and
                // factory are read, and initView runs last because it reads all three.
                loginUser=(UserBean) ToolUtils.returnObj(t,UserBean.class);
                UserManager.sharedInstance(getActivity()).updateLoginUser(loginUser);
                shopBean=UserManager.sharedInstance(getActivity()).getCurrentShop();
                factoryBean=UserManager.sharedInstance(getActivity()).getCurrentFactory();
                initView();
            }catch (Exception e){
                // Any exception during conversion, storage or rendering is logged. A failure
                // partway through initView leaves the views it had already set.
                Log.e("MineFragment", "failed to show user info", e);
            }
        }
    }

    /**
     * Set by the host and possibly null, so each use is guarded.
     */
    OnMainListener onMoreListener;

    public void setOnMoreListener(OnMainListener listener) {
        this.onMoreListener = listener;
    }
    /**
     * Offers to complete the profile: confirming closes the dialog and opens UserInfoActivity,
     * while cancelling only closes it.
     */
    private void showUserInfoDialog() {
        CommonDialog dialog=new CommonDialog(getContext(),true);
        dialog.show();
        dialog.setTitle("填资料赢鱼币");
        dialog.setMsg("完善您的用户资料，即可获得鱼币呦~");
        dialog.setSureListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startActivity(new Intent(getActivity(),UserInfoActivity.class));
            }
        });
        dialog.setCancelListener("取消",view -> dialog.dismiss());


    }

}
