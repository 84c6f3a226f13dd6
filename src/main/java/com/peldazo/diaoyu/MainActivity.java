package com.peldazo.diaoyu;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.format.Time;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.activity.LoginActivity;
import com.peldazo.diaoyu.activity.PrepareRecordActivity;
import com.peldazo.diaoyu.activity.TeenagerOpenActivity;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.FinishBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.RegEvent;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.bean.UnreadBean;
import com.peldazo.diaoyu.download.file.FileUtils;
import com.peldazo.diaoyu.fragment.GuanZhuFragment;
import com.peldazo.diaoyu.fragment.HomeFragment;
import com.peldazo.diaoyu.fragment.MessageFragment;
import com.peldazo.diaoyu.fragment.MyFragment;
import com.peldazo.diaoyu.fragment.SVideoFragment;
import com.peldazo.diaoyu.manager.MapLocationManager;
import com.peldazo.diaoyu.network.HttpUtils;
import com.peldazo.diaoyu.network.NetManager;
import com.peldazo.diaoyu.network.SubscriberRes;
import com.peldazo.diaoyu.presenter.TokenPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.utils.UpdateUtils;
import com.peldazo.diaoyu.view.TokenView;
import com.peldazo.diaoyu.widget.NaviItem;
import com.gyf.barlibrary.ImmersionBar;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

import q.rorbin.badgeview.Badge;
import q.rorbin.badgeview.QBadgeView;

public class MainActivity extends ToolBarColorActivity<TokenPresenter> implements AMapLocationListener, TokenView<TokenBean>, ConversationManagerKit.MessageUnreadWatcher {

    public static Activity mMainActivity;
    private HomeFragment mHomeFragment;
    private MessageFragment mMessageFragment;
    private MyFragment mMyFragment;
    private NetManager netManager;
    @Bind(R.id.ni_home)
    NaviItem mNiHome;
    @Bind(R.id.ni_attention)
    NaviItem mNiAttention;
    @Bind(R.id.ni_msg)
    NaviItem mNiMsg;
    @Bind(R.id.ni_my)
    NaviItem mNiMy;
    @Bind(R.id.ll_bottom)
    LinearLayout ll_bottom;

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_main;
    }

    private boolean is_update = true;
    private boolean is_tips = true;
    private long mExitTime;
    private GuanZhuFragment mGuanZhuFragment;
    private SVideoFragment mSVideoFragment2;
    private SVideoFragment mSVideoFragment3;
    private UnreadBean mUnreadBean;
    private Badge mBadge;
    private int mInfoNum;

    /**
     * 初始化所有成员视图
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        //设置亮屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        netManager = new NetManager(getContext());
        mNiHome.performClick();
        initImageLoader();
        //定位
        MapLocationManager.getInstance().addLocationListener(this);
        initPermission();
        //Activity踢出
        mMainActivity = this;

        if (!TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            userId = Integer.parseInt(BaseApp.getModel().getIds());
            //极光推送设置别名
            JPushInterface.setAlias(this, userId, BaseApp.getModel().getIds());
            presenter.my(rootView);
            presenter.changes(rootView);
        }

        if (is_update && UpdateUtils.shouldUpdate(this)) {
            UpdateUtils.update1(this, UpdateUtils.sUpdateTokenBean);
        } else if (is_tips) {
            showTips();
        }

        EventBus.getDefault().register(this);

        mBadge = new QBadgeView(getContext()).bindTarget(mNiMsg);

        ConversationManagerKit.getInstance().addUnreadWatcher(this);
    }

    int userId;

    @Override
    protected void onResume() {
        super.onResume();
        if (BaseApp.getModel().isLogin() && !TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            //未读消息接口
            presenter.unread(rootView);
        }
    }

    @Override
    public void unread(UnreadBean unreadBean) {
        mUnreadBean = unreadBean;
        if (mBadge != null) {
            mInfoNum = mUnreadBean.count4;
            int num = mUnreadBean.count4 + msgNum;
            if (num <= 99){
                mBadge.setBadgeNumber(num);
            }else{
                mBadge.setBadgeText("99+");
            }
        }
    }

    private int unReadNums = 0;
    private int msgNum = 0;

    private void initUnread() {
        unReadNums = 0;
        List<TIMConversation> conversations = TIMManager.getInstance().getConversationList();
        for (int i = 0; i < conversations.size(); i++) {
            unReadNums += conversations.get(i).getUnreadMessageNum();
        }
        if (unReadNums <= 99)
            mBadge.setBadgeNumber(unReadNums);
        else
            mBadge.setBadgeText("99+");
    }

    @Override
    public void updateUnread(int count) {
        msgNum = count;
        int num = mInfoNum + msgNum;
        if (num <= 99){
            mBadge.setBadgeNumber(num);
        }else{
            mBadge.setBadgeText("99+");
        }
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        //设置底部沉浸式状态栏
        ImmersionBar.with(this).navigationBarColor(R.color.colorWhite).fullScreen(false).init();
    }

    @Override
    public TokenPresenter createPresenter() {
        return new TokenPresenter(getContext());
    }

    private void initPermission() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {
                        //发送定位请求接口
                        MapLocationManager.getInstance().startLoc(5000);
                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        toast("拒绝此权限将不正常定位");
                    }
                });
    }

    @OnClick({R.id.ni_home, R.id.ni_attention, R.id.ni_msg, R.id.ni_my})
    public void onViewClicked(View view) {
        if (mNiTemp != null) {
            mNiTemp.cancelActive();
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        switch (view.getId()) {
            case R.id.ni_home:
                hideFragment(transaction);
                mNiHome.startActive();
                mNiTemp = mNiHome;
                if (mHomeFragment == null) {
                    mHomeFragment = new HomeFragment();
                    transaction.add(R.id.fl_content, mHomeFragment);
                } else {
                    transaction.show(mHomeFragment);
                }
                ll_bottom.setBackgroundResource(R.color.transparent);
                break;
            case R.id.ni_attention:
                if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
                    startActivity(LoginActivity.class);
                    break;
                }
                hideFragment(transaction);
                mNiAttention.startActive();
                mNiTemp = mNiAttention;
                ll_bottom.setBackgroundResource(R.color.colorBackground);
                if (mGuanZhuFragment == null) {
                    mGuanZhuFragment = new GuanZhuFragment();
                    transaction.add(R.id.fl_content, mGuanZhuFragment);
                } else {
                    transaction.show(mGuanZhuFragment);
                }
                break;
            case R.id.ni_msg:
                testTIM();
                if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
                    startActivity(LoginActivity.class);
                    break;
                }
                hideFragment(transaction);
                mNiMsg.startActive();
                mNiTemp = mNiMsg;
                ll_bottom.setBackgroundResource(R.color.colorBackground);
                if (mMessageFragment == null) {
                    mMessageFragment = new MessageFragment();
                    transaction.add(R.id.fl_content, mMessageFragment);
                } else {
                    transaction.show(mMessageFragment);
                }
                break;
            case R.id.ni_my:
                if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
                    startActivity(LoginActivity.class);
                    break;
                }
                hideFragment(transaction);
                mNiMy.startActive();
                mNiTemp = mNiMy;
                ll_bottom.setBackgroundResource(R.color.colorBackground);
                if (mMyFragment == null) {
                    mMyFragment = new MyFragment();
                    transaction.add(R.id.fl_content, mMyFragment);
                } else {
                    transaction.show(mMyFragment);
                }
                break;
        }
        ImmersionBar.with(this).reset().navigationBarColor(R.color.transparent).init();
        transaction.commit();
    }

    @OnClick({R.id.iv_publish})
    public void onClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_publish:
                if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
                    startActivity(LoginActivity.class);
                } else {
                    SoulPermission.getInstance().checkAndRequestPermissions(
                            Permissions.build(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO),
                            new CheckRequestPermissionsListener() {
                                @Override
                                public void onAllPermissionOk(Permission[] allPermissions) {
                                    //发布视频布局
                                    startActivity(PrepareRecordActivity.class);
                                }

                                @Override
                                public void onPermissionDenied(Permission[] refusedPermissions) {
                                    toast("拒绝此权限将不能够正常拍摄小视频");
                                }
                            });
                }
                break;
        }
    }

    NaviItem mNiTemp;

    private void hideFragment(FragmentTransaction transaction) {
        if (mHomeFragment != null) {
            transaction.hide(mHomeFragment);
        }
        if (mGuanZhuFragment != null) {
            transaction.hide(mGuanZhuFragment);
        }
        if (mMyFragment != null) {
            transaction.hide(mMyFragment);
        }
        if (mMessageFragment != null) {
            transaction.hide(mMessageFragment);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - mExitTime) > 2000) {
                Toast.makeText(this, "再按一次进入后台", Toast.LENGTH_SHORT).show();
                mExitTime = System.currentTimeMillis();
            } else {
                Intent in = new Intent(Intent.ACTION_MAIN);
                in.addCategory(Intent.CATEGORY_HOME);
                in.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(in);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    //设置imageLoader的默认配置
    private void initImageLoader() {
        File cacheDir = FileUtils.getOwnCacheDirectory(this, "WeLink");
        DiskCache diskCache;
        try {
            diskCache = new LruDiskCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 100);
        } catch (IOException e) {
            diskCache = new UnlimitedDiskCache(cacheDir);
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
                this)
                .diskCache(diskCache)
                .diskCacheSize(50 * 1024 * 1024)
                .diskCacheFileCount(100)
                .memoryCache(new LruMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024)
                .memoryCacheSizePercentage(13)
                .build();
        ImageLoader.getInstance().init(config);
    }

    private String current_city = "同城";

    //定位
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation.getErrorCode() != 0) {
            return;
        }
        Const.LATITUDE = aMapLocation.getLatitude();
        Const.LONGITUDE = aMapLocation.getLongitude();
        current_city = Const.CITY;
        Const.CITY = aMapLocation.getCity();


        if (!TextUtils.isEmpty(Const.CITY)) {
            if (!current_city.equals(Const.CITY)) {
                EventBus.getDefault().post("loc");
            }
        }

        if (aMapLocation.getErrorCode() == 0) {
            //休眠
            MapLocationManager.getInstance().stopLoc();
            //刷新位置
            refershLocation(aMapLocation);
        }
    }

    //刷新位置
    private void refershLocation(AMapLocation aMapLocation) {
        if (BaseApp.getModel().isLogin() && !TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            //刷新位置接口
            Map<String, Object> maps = new HashMap<>();
            maps.put("memberId", BaseApp.getModel().getIds());
            maps.put("area", aMapLocation.getCity());   //获取城市
            maps.put("lng", aMapLocation.getLongitude());     //经度
            maps.put("lat", aMapLocation.getLatitude());      //纬度
            String s = GeneralUtil.encryptParams(maps);
            Map<String, Object> map = new HashMap<>();
            map.put("parameter", s);
            HttpUtils.refershGps(new SubscriberRes<List<String>>(rootView) {
                @Override
                public void onSuccess(List<String> s) {
                    Log.e("", "onSuccess: " + s + "");
                }
            }, map);
        }
    }

    private void versionUpdate() {
        if (netManager.isOpenNetwork()) {
            presenter.checkNew(rootView);
        } else {
            toast("网络连接错误");
        }
    }

    @Override
    public void success(MyBean info) {
        if (info.type == 2) {       //青少年模式打开并且此账号处于青少年模式
            //检查时间设置青少年服务时间
            checkTeenager();
        }
    }


    @Override
    public void model(TokenBean info) {
        UpdateUtils.update1(this, info);
    }

    private boolean is_teenager = true;
    private boolean isReceiverRegistered = false;

    //检查时间设置青少年服务时间
    private void checkTeenager() {
        //获取时间
        Time t = new Time();
        t.setToNow(); //获取当前的时间
        int hour = t.hour; //获取当前的小时
        if (hour >= 22 || hour < 6) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("back", true);
            startActivity(TeenagerOpenActivity.class,bundle);
        } else {
            //获取系统当前时间
            IntentFilter filter = new IntentFilter();
            filter.addAction(Intent.ACTION_TIME_TICK);
            registerReceiver(receiver, filter);
            isReceiverRegistered = true;
        }
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_TIME_TICK)) {
                //获取时间
                Time t = new Time();
                t.setToNow(); //获取当前的时间
                int hour = t.hour; //获取当前的小时
                if (hour >= 22) {
                    if (is_teenager) {
                        is_teenager = false;
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("back", true);
                        startActivity(TeenagerOpenActivity.class, bundle);
                    }
                } else if (hour >= 6) {
                    is_teenager = true;
                    EventBus.getDefault().post(new FinishBean("finish"));
                }

            }
        }
    };

    @Subscribe
    public void event(String s) {
        if (s.equals("offline")) {
            ToastUtil.toastLongMessage("您的帐号已在其它终端登录");
            BaseApp.getModel().clear();
            startActivity(LoginActivity.class);
            finishActivity();
            mMainActivity.finish();
            JPushInterface.setAlias(this, "", null);
        }
    }

    @Subscribe
    public void event(final RegEvent event) {
        if ("pop".equals(event.getFlag())) {
            AnyLayer.with(this)
                    .contentView(R.layout.pop_weibi_tips)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                        @Override
                        public void onShowing(AnyLayer anyLayer) {
                            TextView tv_content = anyLayer.getView(R.id.tv_content);
                            tv_content.setText("恭喜获得" + event.getPrice() + "微币");
                        }

                        @Override
                        public void onShown(AnyLayer anyLayer) {
                        }
                    })
                    .onClick(R.id.bt_ok, new LayerManager.OnLayerClickListener() {
                        @Override
                        public void onClick(AnyLayer anyLayer, View v) {
                            anyLayer.dismiss();
                        }
                    })
                    .show();
        } else if ("teenager".equals(event.getFlag())) {
            if (event.getPrice().equals("1")) {     //开启服务状态后
                is_teenager = true;
                checkTeenager();
            } else if (isReceiverRegistered) {    //关闭状态后
                unregisterReceiver(receiver);
                isReceiverRegistered = false;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        MapLocationManager.getInstance().removeLocationListener(this);
        ConversationManagerKit.getInstance().removeUnreadWatcher(this);
        if (mMainActivity == this) {
            mMainActivity = null;
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void showTips() {
        if (StringUtil.isEmpty(BaseApp.getModel().getWeizhi())) return;
        AnyLayer.with(this)
                .contentView(R.layout.pop_home_tip)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        TextView tv_content = anyLayer.getView(R.id.tv_content);
                        tv_content.setText(BaseApp.getModel().getWeizhi());
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                    }

                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                    }
                })
                .show();
    }

    private void testTIM() {
        List<String> identify = new ArrayList<>();
        Log.e("Test", "LoginUser=" + TIMManager.getInstance().getLoginUser());
        identify.add(TIMManager.getInstance().getLoginUser());
        TIMFriendshipManager.getInstance().getUsersProfile(identify, false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int i, String s) {
                Log.e("Test", "Load url error code=" + i + "  msg=" + s);
            }

            @Override
            public void onSuccess(List<TIMUserProfile> resultList) {
                if (!TextUtils.isEmpty(resultList.get(0).getFaceUrl())) {
                    List<String> url = new ArrayList<>();
                    url.add("http://www.fishing-app.example/" + resultList.get(0).getFaceUrl());

                    Log.e("Test", "SelfFaceUrl=" + resultList.get(0).getFaceUrl());
                }
            }
        });
    }
}
