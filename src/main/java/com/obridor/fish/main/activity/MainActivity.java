/*
 * Hosts the app's four main tabs as fragments in one container, switching them by showing one and
 * hiding the others, and hosts a side drawer with shop, factory, cart, order and setting entries.
 * On create it reads the requested tab from the "index" extra, builds and adds every fragment, and
 * asks the presenter for the app version. On each resume it requests a logged-in user's unread
 * system message count. Each presenter call carries a request code that comes back as the type in
 * onSuc, which branches on it to update the badge, offer an update dialog or route a shop
 * application. Publishing checks login and storage, camera and audio permissions before opening
 * the video recorder, and the EasyPermissions callbacks resume that flow after a grant.
 */
package com.obridor.fish.main.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qiniu.pili.droid.shortvideo.PLAuthenticationResultCallback;
import com.qiniu.pili.droid.shortvideo.PLShortVideoEnv;
import com.qiniu.video.activity.ConfigActivity;
import com.qiniu.video.activity.VideoRecordActivity;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.baselib.utils.VersionUtils;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.WebH5Activity;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.main.fragment.HomeFragment;
import com.obridor.fish.main.fragment.MineFragment;
import com.obridor.fish.main.fragment.MsgFragment;
import com.obridor.fish.main.fragment.UnionFragment;
import com.obridor.fish.main.inter.OnMainListener;
import com.obridor.fish.mine.activity.LoginPhoneActivity;
import com.obridor.fish.mine.activity.SettingActivity;
import com.obridor.fish.mine.bean.AppVersion;
import com.obridor.fish.order.activity.MyOrdersActivity;
import com.obridor.fish.shop.activity.CartActivity;
import com.obridor.fish.shop.activity.ChooseStoreActivity;
import com.obridor.fish.shop.activity.MyShopActivity;
import com.obridor.fish.shop.activity.factory.MyFactoryActivity;
import com.obridor.fish.shop.bean.ShopApplyListNewBean;

import java.lang.reflect.Type;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements OnMainListener so the message and mine fragments can open the drawer and switch tabs
 * through this activity.
 */
public class MainActivity extends BaseActivity<IBaseLoadView, AppImpl> implements OnMainListener, EasyPermissions.PermissionCallbacks {

    @BindViews({R.id.tv_home, R.id.tv_union, R.id.tv_msg, R.id.tv_mine})
    TextView[] tvs;
    @BindView(R.id.vp)
    FrameLayout vp;
    @BindView(R.id.draw)
    DrawerLayout draw;
    @BindView(R.id.ll_draw)
    LinearLayout llDraw;
    @BindView(R.id.tv_my_shop)
    TextView tvShop;
    @BindView(R.id.tv_my_factory)
    TextView tvFactory;
    @BindView(R.id.tv_msg_num)
    TextView tvMsgNum;

    /**
     * Slot order 0 home, 1 union, 2 msg, 3 mine matches the order of tvs, so one index selects
     * both a fragment and its tab label.
     */
    Fragment[] fragments;
    HomeFragment homeFragment;
    MineFragment mineFragment;
    UnionFragment unionFragment;
    MsgFragment msgFragment;
    FragmentManager supportFragmentManager;
    /**
     * Tab currently visible; it starts at 0 because initFragmentAdd shows fragment 0 and hides the
     * rest.
     */
    int currentIndex = 0;
    /**
     * Tab requested by the launching intent, 0 when the extra is absent.
     */
    int index = 0;
    /**
     * Request codes passed to the presenter and matched against the type argument in onSuc; they
     * must stay distinct from APP_VERSION.
     */
    private static int SHOP_APPLY_LIST = 102;
    private int SYS_COUNT = 101;

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_main;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be read before initView, which uses it to pick the first tab.
        index = getIntent().getIntExtra("index", 0);
        initView();
        presenter.getAppVersion(APP_VERSION);
    }

    //已登录时获取系统未读消息数
    @Override
    protected void onResume() {
        super.onResume();
        if(UserManager.sharedInstance(this).getCurrentLoginUser()!=null){
            presenter.getSysCount(SYS_COUNT);
        }
    }

    @Override
    public void showCount(String num) {
        // num must be a decimal integer string, otherwise Integer.valueOf throws; "0" hides the
        // badge and any other number, such as "3", is shown as text.
        if (Integer.valueOf(num) == 0) {

            tvMsgNum.setVisibility(View.GONE);
        }else {

            tvMsgNum.setText("" + num);
            tvMsgNum.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({2131297442, 2131297570, 2131297503, 2131297469, 2131297524, 2131297471, 2131297462, 2131297362,
            2131297530, 2131297531, 2131297472, 2131297374, 2131297491})
    public void onClick(View view) {
        // Home and union open for anyone; msg and mine send a logged-out user to the login screen
        // instead of switching. Each drawer entry closes the drawer after launching its screen.
        switch (view.getId()) {
            case R.id.tv_home:
                showFragment(0);
                break;
            case R.id.tv_union:
                showFragment(1);
                break;
            case R.id.tv_msg:
                if (UserManager.sharedInstance(this).getCurrentLoginUser() == null) {
                    startActivity(new Intent(this, LoginPhoneActivity.class));
                } else {
                    showFragment(2);
                }
                break;
            case R.id.tv_mine:
                if (UserManager.sharedInstance(this).getCurrentLoginUser() == null) {
                    startActivity(new Intent(this, LoginPhoneActivity.class));
                } else {
                    showFragment(3);
                }
                break;
            case R.id.tv_my_shop:
                startActivity(new Intent(this, MyShopActivity.class).putExtra("type", 1));
                draw.closeDrawer(llDraw);
                break;
            case R.id.tv_my_factory:
                startActivity(new Intent(this, MyFactoryActivity.class).putExtra("type", 3));
                draw.closeDrawer(llDraw);
                break;
            case R.id.tv_cart:
                startActivity(new Intent(this, CartActivity.class));
                draw.closeDrawer(llDraw);
                break;
            case R.id.tv_setting:
                startActivity(new Intent(this, SettingActivity.class));
                draw.closeDrawer(llDraw);
                break;
            case R.id.tv_orders:
                startActivity(new Intent(this, MyOrdersActivity.class));
                draw.closeDrawer(llDraw);
                break;
            case R.id.tv_shop_join:
//                获取可创建店铺的类型
                presenter.shopApplyListNew(SHOP_APPLY_LIST, 1);
                break;
            case R.id.tv_shop_join_agreement:
                Intent intent = new Intent();
                intent.setClass(this, WebH5Activity.class);
                intent.putExtra("name", "开店协议");// 跳转页面的标题
                startActivity(intent);
                break;

            case R.id.tv_publish:
                if (UserManager.sharedInstance(this).getCurrentLoginUser() == null) {
                    startActivity(new Intent(this, LoginPhoneActivity.class));
                    return;
                }
                // All four permissions must already be held to go straight to the recorder;
                // otherwise a dialog explains each one before the system request is made.
                if (EasyPermissions.hasPermissions(this,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)) {

                    jumpToCaptureActivity();
                } else {
                    AlertDialog.Builder alert = new AlertDialog.Builder(this);
                    alert.setTitle("需要存储、麦克风和相机权限");
                    alert.setMessage("存储权限用于录取视频后存储到手机，也用于访问相册更换头像和背景图等功能。\n麦克风权限用于录制视频时，同时录制声音。\n相机权限用于使用相机拍摄图片或视频，更换头像等。");
                    // Request code 100 must equal PERMISSION_REQUEST_CODE, or onPermissionsGranted
                    // will not open the recorder after the grant.
                    alert.setPositiveButton("授予权限", (dialog, which) -> {
                        EasyPermissions.requestPermissions(this, "需要存储、麦克风和相机权限", 100, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,Manifest.permission.RECORD_AUDIO);
                    });
                    alert.setNegativeButton("取消", (dialog, which) -> {
                        ToastUtils.showLong(getString(R.string.need_permission));
                    });
                    alert.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Passes ConfigActivity's preset positions for preview size, encoding mode, size, bitrate and
     * audio channels as extras, so the recorder starts with those settings.
     */
    public void jumpToCaptureActivity() {
        PLShortVideoEnv.checkAuthentication(getApplicationContext(), new PLAuthenticationResultCallback() {
            @Override
            public void onAuthorizationResult(int result) {
            }
        });
        final Intent intent = new Intent(this, VideoRecordActivity.class);
        intent.putExtra("PreviewSizeRatio", ConfigActivity.PREVIEW_SIZE_RATIO_POS);
        intent.putExtra("PreviewSizeLevel", ConfigActivity.PREVIEW_SIZE_LEVEL_POS);
        intent.putExtra("EncodingMode", ConfigActivity.ENCODING_MODE_LEVEL_POS);
        intent.putExtra("EncodingSizeLevel", ConfigActivity.ENCODING_SIZE_LEVEL_POS);
        intent.putExtra("EncodingBitrateLevel", ConfigActivity.ENCODING_BITRATE_LEVEL_POS);
        intent.putExtra("AudioChannelNum", ConfigActivity.AUDIO_CHANNEL_NUM_POS);
        startActivity(intent);
    }

    /**
     * Request code for the version check made in onCreate.
     */
    int APP_VERSION = 10;

    @Override
    public void onSuc(int type, Object obj) {
        super.onSuc(type, obj);
        if (type == SYS_COUNT) {
            // Same badge rule as showCount: the count arrives as a numeric string and "0" hides
            // the badge.
            String num = (String) obj;
            if (Integer.valueOf(num) == 0) {
                tvMsgNum.setVisibility(View.GONE);
            }else {

                tvMsgNum.setText("" + num);
                tvMsgNum.setVisibility(View.VISIBLE);
            }
        } else if (type == APP_VERSION) {
            AppVersion appVersion = ToolUtils.returnObj(obj, AppVersion.class);
            if (appVersion != null) {
                // The dialog appears only when calcVersion, given the server version and this
                // context, returns true.
                boolean show = VersionUtils.calcVersion(appVersion.getVersion(), this);
                if (show) {
                    CommonDialog commonDialog = new CommonDialog(this);
                    commonDialog.show();
                    // Mode 1 makes the update mandatory: the cancel button is removed and the back
                    // key cannot close the dialog.
                    if(appVersion.getDesc_detail().getMode() ==1 ){
                        commonDialog.setTvCancelGone();
                        commonDialog.setBlockBackKey(true);
                    }
                    commonDialog.setTitle("更新提示");
                    commonDialog.setMsg(appVersion.getDesc());
                    // Confirming opens the download page in a browser via ACTION_VIEW; the dialog
                    // itself is not dismissed here.
                    commonDialog.setSureListener("确定", v -> {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        String download_url = "https://www.pgyer.com/sample-app-android";
                        Uri content_url = Uri.parse(download_url);
                        intent.setData(content_url);
                        startActivity(intent);
                    });
                }
            }

        }else if(type==SHOP_APPLY_LIST){
//            解析返回数据
            Gson gson = new Gson();
            Type shopNewListType = new TypeToken<List<ShopApplyListNewBean>>() {
            }.getType();
            // obj must be a JSON array string; a null or empty result skips all checks and goes
            // straight to the store chooser without extras.
            List<ShopApplyListNewBean> shopNewList = gson.fromJson((String) obj, shopNewListType);
            if (shopNewList != null && shopNewList.size() > 0) {
                boolean hasShopType = false;
                boolean hasFactoryType = false;
                boolean applying = false;

//                先判断当前是否已经有店铺或工厂了
//                如果有店铺，有工厂就挡住
                if (UserManager.sharedInstance(MainActivity.this).getCurrentShop() != null) {
                    hasShopType = true;
                }
                if (UserManager.sharedInstance(MainActivity.this).getCurrentFactory() != null) {
                    hasFactoryType = true;
                }
//                判断是否在审核中
                for (int i = 0; i < shopNewList.size(); i++) {
                    if (shopNewList.get(i).getOperated_status() == 0) {
                        applying = true;
                        break;
                    }
                }
                // Owning both a shop and a factory takes precedence over a pending review; only
                // when neither applies does the chooser open, told which types the user already
                // owns.
                if(hasShopType && hasFactoryType){
                    showConfirmationDialog(this, "您的店铺类型已全部开通，无法继续操作。");
                } else if (applying) {
                    showConfirmationDialog(this, "您的资料已经提交，工作人员会尽快审核，请耐心等待！");
                } else {
                    startActivity(new Intent(this, ChooseStoreActivity.class)
                            .putExtra("hasShop", hasShopType)
                            .putExtra("hasFactory", hasFactoryType)
                    );
                }
                // The drawer closes only in the non-empty branch; on an empty list it stays open
                // behind the chooser.
                draw.closeDrawer(llDraw);
            } else {
                startActivity(new Intent(this, ChooseStoreActivity.class));
            }
        }
    }

    /**
     * Shows a single-button notice whose confirm button just dismisses it.
     */
    public void showConfirmationDialog(Context context, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage(message)
                .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The button is looked up after show(), because the dialog's buttons exist only once it
        // has been created; the null check guards the recolouring.
        Button bt = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (bt != null) {
            bt.setTextColor(Color.GRAY); // 设置确认按钮字体颜色为灰色
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reusing this instance, a new intent can switch tabs; the same tab as currentIndex is a
        // no-op in showFragment.
        index = intent.getIntExtra("index", 0);
        showFragment(index);
    }

    private void initView() {
        // Order matters: fragments must exist before being added, and setSelectTab runs first
        // because showFragment does nothing when index is 0, which would otherwise leave no tab
        // label selected.
        initFragment();
        initFragmentAdd();
        setSelectTab(index);
        showFragment(index);

    }

    private void initFragment() {
        homeFragment = new HomeFragment();
        unionFragment = new UnionFragment();
        msgFragment = new MsgFragment();
        // Both listeners point back to this activity, which handles onMore and changeToIndex.
        msgFragment.setListener(this);

        mineFragment = new MineFragment();
        mineFragment.setOnMoreListener(this);
        fragments = new Fragment[4];
        fragments[0] = homeFragment;
        fragments[1] = unionFragment;
        fragments[2] = msgFragment;
        fragments[3] = mineFragment;

    }

    private void initFragmentAdd() {
        supportFragmentManager = getSupportFragmentManager();
        // All four fragments are added up front, only the first shown, so tab switches just toggle
        // visibility and each fragment keeps its state.
        supportFragmentManager.beginTransaction().add(R.id.vp, fragments[0]).show(fragments[0]).commitAllowingStateLoss();
        supportFragmentManager.beginTransaction().add(R.id.vp, fragments[1]).hide(fragments[1]).commitAllowingStateLoss();
        supportFragmentManager.beginTransaction().add(R.id.vp, fragments[2]).hide(fragments[2]).commitAllowingStateLoss();
        supportFragmentManager.beginTransaction().add(R.id.vp, fragments[3]).hide(fragments[3]).commitAllowingStateLoss();

    }

    private void showFragment(int index) {
        FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
        // Example: with currentIndex 0, showFragment(2) shows fragments[2], hides 0, 1 and 3,
        // selects tab 2 and sets currentIndex to 2; calling showFragment(2) again changes nothing.
        if (index != currentIndex) {
            for (int i = 0; i < fragments.length; i++) {
                if (index == i) {
                    beginTransaction.show(fragments[i]);
                } else {
                    beginTransaction.hide(fragments[i]);
                }
            }
            beginTransaction.commit();
            setSelectTab(index);
            currentIndex = index;
        }
    }

    public long firstClickTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            try {
                // Example: a first press at 5000 ms with firstClickTime 0 differs by 5000, over
                // 2000, so it stores 5000 and shows a hint; a press at 6500 ms differs by 1500 and
                // finishes the activity.
                if (System.currentTimeMillis() - firstClickTime > 2 * 1000) {
                    firstClickTime = System.currentTimeMillis();
                    toast("再按一次退出程序");
                    return true;
                }
                finish();
                return true;
            } catch (Exception e) {
                LogUtils.e(e.toString());
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Exactly one label, the one at position i, ends up selected; an i outside 0 to 3 deselects
     * all of them.
     */
    private void setSelectTab(int i) {
        for (int j = 0; j < tvs.length; j++) {
            tvs[j].setSelected(j == i);
        }
    }

    @Override
    public void onMore() {
        Log.e("appdev", "xxxxx =Onmore " + UserManager.sharedInstance(this).getCurrentShop());
        if (UserManager.sharedInstance(this).getCurrentShop() == null) {
            tvShop.setVisibility(View.GONE);
        } else {
            tvShop.setVisibility(View.VISIBLE);
        }
        if (UserManager.sharedInstance(this).getCurrentFactory() == null) {
            tvFactory.setVisibility(View.GONE);
        } else {
            tvFactory.setVisibility(View.VISIBLE);
        }
        draw.openDrawer(llDraw);
    }

    @Override
    public void changeToIndex(int index) {
        showFragment(index);
    }
    private static final int PERMISSION_REQUEST_CODE = 100;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the raw result so EasyPermissions calls onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // All four permissions are checked again because a grant callback can cover only part of
        // the request; the recorder opens only when every one is held.
        if (requestCode == PERMISSION_REQUEST_CODE && EasyPermissions.hasPermissions(this,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO)) {
            jumpToCaptureActivity();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Any denial, whatever the request code, shows the same long toast asking for permissions.
        ToastUtils.showLong(getString(R.string.need_permission));
    }
}
