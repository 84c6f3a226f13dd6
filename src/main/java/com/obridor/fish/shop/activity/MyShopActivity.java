/*
 * Shows the current user's own shop, or with type 3 their factory, and runs its actions. onCreate
 * picks the mode from the intent, sets the title and visible rows, requests the shop info and
 * registers with the WeChat SDK. The reply arrives in onSuc under tag 0, is kept in shopBean and
 * drawn by initView. Most row clicks in onClick need shopBean and check it through hasShop before
 * opening another screen or calling the presenter. Share, log-off and the outdoor-delivery toggle
 * each send a request with their own tag, and onSuc branches on that tag to build a WeChat share,
 * close the screen or update the checkbox.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.bean.ShareBean;
import com.obridor.fish.home.dialog.ShareDialog;
import com.obridor.fish.order.activity.ShopOrderActivity;
import com.obridor.fish.shop.activity.factory.MyFactoryActivity;
import com.obridor.fish.shop.bean.ShopBean;

import java.util.concurrent.ExecutionException;

// 我的店铺界面
public class MyShopActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    /**
     * Request tags, passed as the first argument of the presenter calls and compared with sign in
     * onSuc; shop info uses 0, so these must differ from 0 and from each other.
     */
    private final int SHARE = 1001;
    private final int LOG_OFF = 1002;
    private final int MODIFY_SEND_SUPPORT = 1003;

    /**
     * Read once in onCreate with a default of 1, and forwarded to the renew, manager, goods,
     * preview and info screens.
     */
    int type;   //1 个人， 3 工厂
    UserBean currentLoginUser;
    /**
     * Set only in factory mode; its shop number selects which shop getShopInfo loads.
     */
    UserBean.ShopsDTO factoryBean;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_renew)
    TextView tvRenew;
    @BindView(R.id.tv_today_money)
    TextView tvTodayMoney;
    @BindView(R.id.tv_today_views)
    TextView tvTodayViews;
    @BindView(R.id.tv_totay_orders)
    TextView tvTodayOrders;
    @BindView(R.id.tv_orders)
    TextView tvOrders;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_add_announcement)
    TextView tvAddAnnouncement;
    @BindView(R.id.iv_outside)
    ImageView ivOutside;
    @BindView(R.id.tv_certification)
    TextView tvCertification;

    /**
     * Null until the tag-0 reply arrives, and stays null if that reply cannot be parsed; hasShop
     * guards the actions that read it.
     */
    ShopBean shopBean;

    /**
     * Last confirmed delivery-support state, seeded from shopBean in initView; outsideRequested
     * holds the value sent by the pending toggle request.
     */
    private boolean isOutsideOpen;
    private boolean outsideRequested;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_my_shop;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    /**
     * Created in regToWx during onCreate and used by both share paths to send the request.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A type other than 1 or 3 matches neither branch, so no title is set and no shop info is
        // requested.
        type = getIntent().getIntExtra("type", 1);
        currentLoginUser = UserManager.sharedInstance(this).getCurrentLoginUser();
        if (type == 1) {
            settitle("我的渔具店");
            // Personal mode passes an empty shop number while factory mode passes the factory's,
            // so the same call loads either shop.
            presenter.getShopInfo(0, currentLoginUser.getUser_no(), "");
            tvOrders.setVisibility(View.VISIBLE);
            tvAccount.setVisibility(View.VISIBLE);
            tvService.setVisibility(View.VISIBLE);
            tvAddAnnouncement.setVisibility(View.VISIBLE);
        } else if (type == 3) {
            factoryBean = UserManager.sharedInstance(this).getCurrentFactory();
            presenter.getShopInfo(0, currentLoginUser.getUser_no(), factoryBean.getShop_no());
            settitle("我的厂家");
            // Factory mode hides the orders, account and service rows; the announcement row shows
            // in both modes.
            tvOrders.setVisibility(View.GONE);
            tvAccount.setVisibility(View.GONE);
            tvService.setVisibility(View.GONE);
            tvAddAnnouncement.setVisibility(View.VISIBLE);
        }
        // This always opens MyFactoryActivity with type 3, whichever mode this screen is in; it is
        // enabled only when the user has a factory, which that screen needs.
        enableRightButton("切换", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyShopActivity.this, MyFactoryActivity.class).putExtra("type", 3));
            }
        }, UserManager.sharedInstance(this).getCurrentFactory() != null);
        initGoBack();
        regToWx();
    }

    private void regToWx() {
        // Creates the API handle and registers the app with WeChat; this runs in onCreate, before
        // any share request can be sent through api.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

        // 将该app注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @OnClick({R.id.rl_shop, R.id.tv_renew, R.id.tv_orders, R.id.tv_account, R.id.img_shop, R.id.tv_shop_name,
            R.id.tv_shop_manager, R.id.tv_goods_manage, R.id.tv_preview, R.id.tv_add_announcement,
            R.id.tv_certification, R.id.iv_outside, R.id.tv_earn_analyse, R.id.tv_share, R.id.tv_logoff})
    public void onClick(View v) {
        Intent intent;
        // Rows that read shopBean call hasShop first and break if it is null. Account, orders,
        // preview and earnings need only the logged-in user or nothing. img_shop and tv_shop_name
        // are routed here but match no case, so clicking them does nothing.
        switch (v.getId()) {
            case R.id.tv_logoff:
                if (!hasShop()) break;
                // The log-off request is sent only from the dialog's confirm button; the success
                // reply in onSuc removes the stored shop and finishes.
                CommonDialog dialog = new CommonDialog(this);
                dialog.show();
                dialog.setMsg("确定要注销？");
                dialog.setSureListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        presenter.logOffShop(LOG_OFF, shopBean.getShop_no());
                        dialog.dismiss();
                    }
                });
                break;
            case R.id.tv_share: //分享
                if (!hasShop()) break;
                // The reply, tagged SHARE, is turned into the WeChat message in onSuc.
                presenter.shareShop(SHARE, shopBean.getShop_no());
                break;
            case R.id.iv_outside: //支持户外送货
                // This sends the opposite of the current state. The local flag takes the sent value
                // only in onSuc on success, so on failure the checkbox keeps showing the last
                // confirmed value.
                outsideRequested = !isOutsideOpen;
                presenter.modifySendSupport(MODIFY_SEND_SUPPORT, outsideRequested);
                break;
            case R.id.tv_certification:
                // Needs both the shop and its verify data, so it checks inline instead of using
                // hasShop; the failure toast is the same.
                if (shopBean != null && shopBean.getVerify_data() != null) {
                    intent = new Intent(this, ChangeShopAuthActivity.class)
                            .putExtra("shopNo", shopBean.getShop_no())
                            .putExtra("VerifyData", shopBean.getVerify_data())
                            .putExtra("type", 1);
                    startActivity(intent);
                } else {
                    ToastUtils.showLong("数据异常，请稍后重试");
                }
                break;
            case R.id.tv_add_announcement:
                if (!hasShop()) break;
                intent = new Intent(this, AddAnnouncementActivity.class)
                        .putExtra("shopNo", shopBean.getShop_no());
                startActivity(intent);
                break;
            case R.id.tv_account:
                intent = new Intent(this, MyShopAccountInfoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_orders:
                // Orders are looked up by user number, so this row works before the shop info has
                // loaded.
                intent = new Intent(this, ShopOrderActivity.class)
                        .putExtra("userNo", currentLoginUser.getUser_no());
                startActivity(intent);
                break;
            case R.id.tv_renew:
                if (!hasShop()) break;
                intent = new Intent(this, RenewActivity.class)
                        .putExtra("type", type)
                        .putExtra("shopNo", shopBean.getShop_no());
                startActivity(intent);
                break;
            case R.id.tv_shop_manager:
                if (!hasShop()) break;
                intent = new Intent(this, ShopManagerActivity.class)
                        .putExtra("type", type)
                        .putExtra("shopNo", shopBean.getShop_no());
                startActivity(intent);
                break;
            case R.id.tv_goods_manage:
                if (!hasShop()) break;
                intent = new Intent(this, GoodsManageActivity.class)
                        .putExtra("type", type)
                        .putExtra("shopNo", shopBean.getShop_no());
                startActivity(intent);
                break;

            case R.id.tv_preview:
                intent = new Intent(this, ShopHomeActivity.class)
                        .putExtra("userNo", currentLoginUser.getUser_no())
                        .putExtra("type", type);
                startActivity(intent);
                break;

            case R.id.tv_earn_analyse: //销售总结
                intent = new Intent(this, ShopEarnAnalyseActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_shop:
                if (!hasShop()) break;
                // Passes the creation and open-until times along with the shop number and mode.
                intent = new Intent(this, MyShopInfoActivity.class)
                        .putExtra("create_time", shopBean.getCreate_time())
                        .putExtra("end_time", shopBean.getOpen_util_time())
                        .putExtra("shopNo", shopBean.getShop_no())
                        .putExtra("type", type);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onSuc(int sign, Object result) {
        super.onSuc(sign, result);
        // Branches on the tag the request was sent with; a tag matching no branch gets only the
        // base handling.
        if (sign == 0) {
            // A failed parse leaves shopBean null; initView then returns early and the guarded
            // actions keep toasting.
            shopBean = (ShopBean) ToolUtils.returnObj(result, ShopBean.class);
            initView();
        } else if (sign == SHARE) {
            // A null parse result ends the share without any message.
            ShareBean shareBean = (ShareBean) ToolUtils.returnObj(result, ShareBean.class);
            if (shareBean == null) return;

            // The message wraps the share link with title and description; the thumbnail is added
            // later, from the share image when there is one, otherwise from the launcher icon.
            WXWebpageObject webpage = new WXWebpageObject();
            webpage.webpageUrl = shareBean.getUrl();
            WXMediaMessage msg = new WXMediaMessage(webpage);
            msg.title = shareBean.getTitle();
            msg.description = shareBean.getContent();
            if (!TextUtils.isEmpty(shareBean.getImg())) {
                // Glide's get() blocks until the image is ready, so the fetch runs off the main
                // thread and the message is finished in onPostExecute.
                new AsyncTask<Void, Void, Bitmap>() {

                    @Override
                    protected Bitmap doInBackground(Void... params) {
                        try {
                            return Glide.with(MyShopActivity.this).asBitmap()
                                    .load(shareBean.getImg())
                                    .submit(100, 100) //设置宽高
                                    .get();
                        } catch (ExecutionException e) {
                            e.printStackTrace();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        // Either failure returns null, which onPostExecute turns into the
                        // launcher-icon thumbnail.
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Bitmap bitmap) {
                        // The download can outlive the screen, and a finishing activity must not
                        // show the share dialog.
                        if (isFinishing()) return;
                        if (bitmap != null) {
                            msg.thumbData = ToolUtils.bmpToByteArray(bitmap, true);
                        } else {
                            msg.thumbData = ToolUtils.bmpToByteArray(BitmapFactory.decodeResource(MyShopActivity.this.getResources(), R.mipmap.ic_launcher), true);
                        }
                        final SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
                        req.userOpenId = "YOUR_WECHAT_APP_ID";
                        // The dialog reports the choice: 0 sends to a chat, any other value to the
                        // timeline; the same prepared request is reused for each pick.
                        new ShareDialog(MyShopActivity.this, new ShareDialog.OnShareClickListener() {
                            @Override
                            public void onShare(int type) {
                                if (type == 0) {
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                } else {
                                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                }
                                api.sendReq(req);
                            }
                        }).show();
                    }
                }.execute();
            } else {
                // Without an image URL the launcher icon is used at once and the same dialog is
                // shown without waiting.
                msg.thumbData = ToolUtils.bmpToByteArray(BitmapFactory.decodeResource(MyShopActivity.this.getResources(), R.mipmap.ic_launcher), true);
                final SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.message = msg;
                req.userOpenId = "YOUR_WECHAT_APP_ID";
                new ShareDialog(MyShopActivity.this, new ShareDialog.OnShareClickListener() {
                    @Override
                    public void onShare(int type) {
                        if (type == 0) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        api.sendReq(req);
                    }
                }).show();
            }
        } else if (sign == LOG_OFF) {
            // Clears the stored current shop before closing, so later reads of it no longer return
            // the removed shop.
            UserManager.sharedInstance(this).removeCurrentShop();
            toast("注销成功");
            finish();
        } else if (sign == MODIFY_SEND_SUPPORT) {
            // The reply carries no value, so the flag takes the value the last request sent.
            isOutsideOpen = outsideRequested;
            resetOutSideImage();
        }
    }

    /** Whether the shop info reply has arrived; if not, says so as 认证 does. */
    private boolean hasShop() {
        if (shopBean == null) ToastUtils.showLong("数据异常，请稍后重试");
        return shopBean != null;
    }

    /**
     * Maps the flag to the checked or unchecked image; called after initView seeds the flag and
     * after each confirmed toggle.
     */
    private void resetOutSideImage() {
        if (isOutsideOpen) {
            ivOutside.setImageResource(R.mipmap.checkbox_checked);
        } else {
            ivOutside.setImageResource(R.mipmap.checkbox_unchecked);
        }
    }

    private void initView() {
        if (shopBean == null) return;
        // Center-crops first, then rounds the corners with a 15-pixel radius, so the rounding
        // applies to the cropped image.
        RequestOptions requestOptions = new RequestOptions()
                .transform(new MultiTransformation<Bitmap>(new CenterCrop(), new RoundedCorners(15)));
        Glide.with(this).load(shopBean.getUrl_avator()).apply(requestOptions).into(imgShop);
        tvShopName.setText(shopBean.getName());
        //如果status 返回0，那么界面显示：您的店铺已到期，请尽快续费，否则显示到期日期
        if (shopBean.getStatus() == 0) {
            tvRenew.setText("您的店铺已到期，请尽快续费");
        } else {
            // Keeps only the part before the first space; for example a value "D T" shows "D", and
            // a value with no space shows whole. A null value throws, and the catch passes the raw
            // value to the same format string.
            try {
                String[] arr = shopBean.getOpen_util_time().split(" ");
                tvRenew.setText(getString(R.string.str_renew_tip, arr[0]));
            } catch (Exception e) {
                tvRenew.setText(getString(R.string.str_renew_tip, shopBean.getOpen_util_time()));
            }
        }
        tvTodayMoney.setText(shopBean.getToday_orders_money());
        tvTodayViews.setText(shopBean.getCount_viewers_today());
        tvTodayOrders.setText(shopBean.getToday_orders_count());
        //是否支持户外
        isOutsideOpen = shopBean.isSupport_send_now();
        resetOutSideImage();
    }
}
