/*
 * Shows the user's promotion page: an invite code, a share link, a QR image, and a button whose
 * role depends on the account type. It can also save the snack_layout area as a poster image.
 * initAllMembersView fills the views from the "myBean" extra and registers with EventBus. onResume
 * reads the account type to set is_vip and the button label. An "ok" string event marks the
 * account as type 2 and shows a tips dialog. All taps go through onViewClicked, which opens
 * screens, saves the poster after a permission check, fetches the official store id, or copies the
 * link.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AboutBaseBean;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.web.WebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;
import com.rey.material.widget.Button;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * project:钓鱼
 */
public class PromotionActivity extends ToolBarColorActivity {
    @Bind(R.id.iv_qr)
    ImageView mIvQr;
    @Bind(R.id.iv_col)
    ImageView iv_col;
    @Bind(R.id.tv_code)
    TextView mTvCode;
    @Bind(R.id.bt_vip)
    Button bt_vip;
    @Bind(R.id.tv_link)
    TextView mTvLink;
    @Bind(R.id.snack_layout)
    LinearLayout snack_layout;
    /**
     * Filled from the "myBean" extra; its share_url and erweima fields feed the link text and the
     * QR image.
     */
    private MyBean mMyBean;
    private Bundle mBundle;
    /**
     * True only after onResume has seen type 2. It decides whether bt_vip opens the growth-value
     * screen or the official store.
     */
    private boolean is_vip;
    private HttpParams mParams;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_promotion;
    }

    @Override
    protected String provideTitle() {
        return "我的推广";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registered here and unregistered in onDestroy, guarded by isRegistered so a second
        // unregister is avoided.
        EventBus.getDefault().register(this);
        mBundle = getIntent().getExtras();
        mMyBean = (MyBean) mBundle.getSerializable("myBean");
        // Replacing the empty string puts a space before, between and after every character, and
        // trim drops the outer ones. For example, "1234" becomes "1 2 3 4".
        String ids = BaseApp.getModel().getIds().replace("", " ").trim();
        mTvCode.setText(ids);
        if (mMyBean.share_url != null) {
            mTvLink.setText(mMyBean.share_url);
        }
        if (mMyBean.erweima != null) {
            GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(mMyBean.erweima), mIvQr, 1);
        }
        iv_col.setVisibility(View.VISIBLE);
        iv_col.setImageResource(R.mipmap.wode_wodeguituangwenhao);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Type 1 clears is_vip and type 2 sets it. Any other value leaves both is_vip and the
        // label as they were, with is_vip starting out false.
        int type = BaseApp.getModel().getType();
        if (type == 1) {
            is_vip = false;
            bt_vip.setText("钓客联盟官方主页");

        } else if (type == 2) {
            is_vip = true;
            bt_vip.setText("我的成长值");
        }
    }

    @Subscribe
    public void Event(String event) {
        // Every String posted on the default bus reaches this method, but only "ok" acts. It sets
        // the stored type to 2, while is_vip and the bt_vip label follow only at the next
        // onResume.
        if (event.equals("ok")) {
            BaseApp.getModel().setType(2);
            AnyLayer.with(getContext())
                    .contentView(R.layout.pop_vip_tips)
                    .backgroundColorRes(R.color.dialog_bg)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .onClick(R.id.bt_ok, new LayerManager.OnLayerClickListener() {
                        @Override
                        public void onClick(AnyLayer layer, View v) {
                            layer.dismiss();
                        }
                    })
                    .show();
        }
    }


    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @OnClick({R.id.bt_my, R.id.bt_post, R.id.bt_vip, R.id.iv_col, R.id.tv_link})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_my:
                startActivity(MyNextActivity.class);
                break;
            case R.id.bt_post://获取权限保存到本地
                // All three permissions must be granted before the poster is captured. If any is
                // refused, only a toast is shown.
                SoulPermission.getInstance().checkAndRequestPermissions(
                        Permissions.build(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ),
                        new CheckRequestPermissionsListener() {
                            @Override
                            public void onAllPermissionOk(Permission[] allPermissions) {
                                // getViewBitmap may return null. In that case, or when saving
                                // fails, nothing is shown to the user.
                                Bitmap viewBitmap = getViewBitmap(snack_layout);
                                if (viewBitmap!=null){
                                    boolean saved = GeneralUtil.saveImageToGallery(getApplicationContext(), viewBitmap);
                                    if (saved) {
                                        Toast.makeText(getContext(), "海报保存成功", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onPermissionDenied(Permission[] refusedPermissions) {
                                Toast.makeText(getApplicationContext(), "拒绝此权限将不能生成海报", Toast.LENGTH_SHORT).show();
                            }
                        });

                break;
            case R.id.bt_vip:
                if (is_vip) {
                    startActivity(GrowUpActivity.class);
                } else {
                    //跳转到官方
                    if (mParams == null) {
                        mParams = new HttpParams();
                    }
                    // The body is parsed twice: first as BaseBean to check for code 200, then as
                    // AboutBaseBean to get the storeId that opens GoodShopActivity. Any other code
                    // does nothing, and a failed request is only logged.
                    OkGo.<String>post("http://www.shop.example/api.php/User/about")
                            .execute(new StringCallback() {

                                @Override
                                public void onSuccess(Response<String> response) {
                                    BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                                    if (baseBean.code == 200) {
                                        AboutBaseBean aboutBaseBean = JsonUtils.GsonToBean(response.body(), AboutBaseBean.class);
                                        GoodShopActivity.start(PromotionActivity.this, aboutBaseBean.data.storeId);
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    super.onError(response);
                                    LogUtils.e(response.body() + "请求失败");
                                }
                            });
                }
                break;
            case R.id.iv_col:
                Bundle b = new Bundle();
                // Opens the promotion agreement page in WebViewActivity through its "url" and
                // "title" extras.
                b.putString("url", "http://www.shop.example/api.php/Detail/spread");
                b.putString("title", "推广协议");
                startActivity(WebViewActivity.class, b);
                break;
            case R.id.tv_link:
                String link = mTvLink.getText().toString().trim();
                if (link==null){
                    return;
                }
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the trimmed link text as a plain-text clip labelled "Label", then
                // confirms with a toast.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("Label", link));
          toast("复制成功，赶快分享给好友吧！");
                break;
            default:
                break;
        }
    }

        /*******************下载海报************************/

        /**
         * 获取指定View的截图
         */

        private Bitmap getViewBitmap (View view){
            // Clearing focus and the pressed state first keeps highlight states out of the
            // captured image.
            view.clearFocus();
            view.setPressed(false);
            // The view's own cache flag and background color are saved here and restored on both
            // the null and success paths.
            boolean willNotCache = view.willNotCacheDrawing();
            view.setWillNotCacheDrawing(false);
            int color = view.getDrawingCacheBackgroundColor();
            // A zero background makes the cache render with no fill. A cache built earlier with a
            // nonzero color would still carry that fill, so it is destroyed to force a rebuild.
            view.setDrawingCacheBackgroundColor(0);
            if (color != 0) {
                view.destroyDrawingCache();
            }
            view.buildDrawingCache();
            Bitmap cacheBitmap = view.getDrawingCache();
            if (cacheBitmap == null) {
                view.setWillNotCacheDrawing(willNotCache);
                view.setDrawingCacheBackgroundColor(color);
                return null;
            }
            // A copy is made because the cache bitmap is released by destroyDrawingCache on the
            // next line, and the caller needs a bitmap that outlives it.
            Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
            view.destroyDrawingCache();
            view.setWillNotCacheDrawing(willNotCache);
            view.setDrawingCacheBackgroundColor(color);
            return bitmap;
        }
    }
