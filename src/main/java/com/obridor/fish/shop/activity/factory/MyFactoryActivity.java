/*
 * Shows the dashboard of the current user's factory. onCreate reads the logged-in user and the
 * current factory from UserManager and asks the presenter for shop info. That reply comes back
 * through onSuc with code 0, which stores shopBean and fills the header, the renewal line and
 * today's figures in initView. onClick sends taps to other screens, passing the shop number and
 * type, and rejects most of them until shopBean has arrived. Share and log-off also run through
 * the presenter under the codes SHARE and LOG_OFF, and onSuc answers with a WeChat share dialog or
 * by removing the factory and closing.
 */
package com.obridor.fish.shop.activity.factory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.obridor.fish.shop.activity.AddAnnouncementActivity;
import com.obridor.fish.shop.activity.ChangeShopAuthActivity;
import com.obridor.fish.shop.activity.GoodsManageActivity;
import com.obridor.fish.shop.activity.MyShopActivity;
import com.obridor.fish.shop.activity.MyShopInfoActivity;
import com.obridor.fish.shop.activity.RenewActivity;
import com.obridor.fish.shop.activity.ShopEarnAnalyseActivity;
import com.obridor.fish.shop.bean.ShopBean;

import java.util.concurrent.ExecutionException;

public class MyFactoryActivity extends BaseActivity<IBaseLoadView, AppImpl> {
  @BindView(R.id.rl_message)
  RelativeLayout rlMessage;
  @BindView(R.id.img_shop)
  ImageView imgShop;
  @BindView(R.id.tv_shop_name)
  TextView tvShopName;
  @BindView(R.id.tv_today_money)
  TextView tvTodayMoney;
  @BindView(R.id.tv_today_views)
  TextView tvTodayViews;
  @BindView(R.id.tv_totay_orders)
  TextView tvTodayOrders;
  @BindView(R.id.tv_account)
  TextView tvAccount;
  @BindView(R.id.tv_orders)
  TextView tvOrders;
  @BindView(R.id.tv_service)
  TextView tvService;
  @BindView(R.id.tv_message_num)
  TextView tvMessageNum;
  @BindView(R.id.tv_renew)
  TextView tvRenew;
  @BindView(R.id.tv_certification)
  TextView tvCertification;
  @BindView(R.id.tv_add_announcement)
  TextView tvAddAnnouncement;

  /**
   * Stays null until the code-0 reply arrives, and both onClick and initView check it before use.
   */
  ShopBean shopBean;
  UserBean currentLoginUser;
  UserBean.ShopsDTO factoryBean;
  /**
   * Taken from the launching intent with a default of 3, and forwarded unchanged to several child
   * screens.
   */
  int type;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    type = getIntent().getIntExtra("type", 3);
    currentLoginUser = UserManager.sharedInstance(this).getCurrentLoginUser();
    factoryBean = UserManager.sharedInstance(this).getCurrentFactory();
    // Code 0 is the request code matched in onSuc. Both user objects are dereferenced right away,
    // so UserManager must hold a logged-in user and a current factory before this screen opens.
    presenter.getShopInfo(0, currentLoginUser.getUser_no(), factoryBean.getShop_no());
    settitle("我的厂家");
    tvOrders.setVisibility(View.GONE);
    tvAccount.setVisibility(View.GONE);
    // The right button opens MyShopActivity with type 1; enabled only when the user has a shop.
    enableRightButton("切换", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        startActivity(
            new Intent(MyFactoryActivity.this, MyShopActivity.class).putExtra("type", 1));
      }
    },UserManager.sharedInstance(this).getCurrentShop() != null);
    initGoBack();
    // Registration has to happen here because a later SHARE reply calls api.sendReq without any
    // check.
    regToWx();
  }

  @OnClick({
    2131297534,
    2131297438,
    2131296716,
    2131297498,
    2131297422,
    2131297523,
    2131297532,
    2131297491,
    2131297510,
    2131297348,
    2131297110,
    2131297525,
    2131297536,
    2131297459,
    2131297106,
    2131297350,
    2131297375
  })
  public void onClick(View view) {
    int id = view.getId();
    // rl_message, tv_orders and tv_earn_analyse build their intents without shopBean, so they work
    // before the shop info arrives. Every other id shows a toast and returns while shopBean is
    // null.
    if (shopBean == null
        && id != R.id.rl_message
        && id != R.id.tv_orders
        && id != R.id.tv_earn_analyse) {
      ToastUtils.showLong("数据异常，请稍后重试");
      return;
    }
    switch (view.getId()) {
      case R.id.rl_message:
        startActivity(new Intent(this, BindListActivity.class));
        break;
      case R.id.rl_shop:
        // The "end_time" extra carries open_util_time, and the screen's own type is passed along.
        startActivity(
            new Intent(this, MyShopInfoActivity.class)
                .putExtra("create_time", shopBean.getCreate_time())
                .putExtra("end_time", shopBean.getOpen_util_time())
                .putExtra("shopNo", shopBean.getShop_no())
                .putExtra("type", type));
        break;
      case R.id.tv_goods_manage:

        startActivity(
            new Intent(this, GoodsManageActivity.class)
                .putExtra("type", type)
                .putExtra("shopNo", shopBean.getShop_no()));
        break;
      case R.id.tv_shop_manager:

        startActivity(
            new Intent(this, FactoryManagerActivity.class)
                .putExtra("type", type)
                .putExtra("shopNo", shopBean.getShop_no()));
        break;
      case R.id.tv_add_announcement:
        startActivity(
            new Intent(this, AddAnnouncementActivity.class)
                .putExtra("shopNo", shopBean.getShop_no()));
        break;
      // Besides the shop, this entry needs verify data. It always sends type 3, whatever this.type
      // holds.
      case R.id.tv_certification:
        if (shopBean == null || shopBean.getVerify_data() == null) {
          ToastUtils.showLong("数据异常，请稍后重试");
          return;
        }
        startActivity(
            new Intent(this, ChangeShopAuthActivity.class)
                .putExtra("shopNo", shopBean.getShop_no())
                .putExtra("VerifyData", shopBean.getVerify_data())
                .putExtra("type", 3));
        break;
      case R.id.tv_preview:
        startActivity(
            new Intent(this, FactoryHomeActivity.class)
                .putExtra("userNo", currentLoginUser.getUser_no())
                .putExtra("shopNo", shopBean.getShop_no())
                .putExtra("type", type));
        break;
      case R.id.tv_share:
        // The reply comes back in onSuc under SHARE, where the WeChat message is built.
        presenter.shareShop(SHARE, shopBean.getShop_no());
        break;
      case R.id.tv_shops:
        // This screen always gets type 0 and the avatar URL, not this activity's type.
        startActivity(
            new Intent(this, FacShopsListActivity.class)
                .putExtra("shopNo", shopBean.getShop_no())
                .putExtra("type", 0)
                .putExtra("imgUrl", shopBean.getUrl_avator()));
        break;
      case R.id.tv_logoff:
        // Log-off is requested only after the user confirms in the dialog. The LOG_OFF reply then
        // removes the factory locally.
        CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setMsg("确定要注销？");
        dialog.setSureListener(
            "确定",
            new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                presenter.logOffShop(LOG_OFF, shopBean.getShop_no());
                dialog.dismiss();
              }
            });
        break;
      case R.id.tv_renew:
        startActivity(
            new Intent(this, RenewActivity.class)
                .putExtra("type", type)
                .putExtra("shopNo", shopBean.getShop_no()));
        break;
      case R.id.tv_orders:
        startActivity(
            new Intent(this, ShopOrderActivity.class)
                .putExtra("userNo", currentLoginUser.getUser_no()));
        break;
      case R.id.tv_earn_analyse:
        startActivity(new Intent(this, ShopEarnAnalyseActivity.class));
        break;
      default:
        break;
    }
  }

  @Override
  protected int attachLayoutRes() {
    return R.layout.act_my_factory;
  }

  @Override
  protected void createPresenter() {
    presenter = new AppImpl(this);
  }

  @Override
  public void onSuc(int what, Object obj) {
    super.onSuc(what, obj);
    if (what == 0) {
      // returnObj converts the raw payload into a ShopBean. If that yields null, initView returns
      // early and the screen stays empty.
      shopBean = (ShopBean) ToolUtils.returnObj(obj, ShopBean.class);
      initView();
    } else if (what == SHARE) {
      ShareBean shareBean = (ShareBean) ToolUtils.returnObj(obj, ShareBean.class);
      if (shareBean != null) {
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareBean.getUrl();

        WXMediaMessage msg = new WXMediaMessage(webpageObject);
        msg.title = shareBean.getTitle();
        msg.description = shareBean.getContent();

        // With an image URL, the thumbnail is fetched off the main thread. Without one, the
        // launcher icon is used right away and the same request and dialog are built
        // synchronously.
        if (!TextUtils.isEmpty(shareBean.getImg())) {
          new AsyncTask<Void, Void, Bitmap>() {
            @Override
            protected Bitmap doInBackground(Void... params) {
              try {
                // get() blocks until Glide finishes, which is why this runs in doInBackground at
                // 100x100. Either exception falls through to null, and onPostExecute then uses the
                // launcher icon.
                return Glide.with(MyFactoryActivity.this)
                    .asBitmap()
                    .load(shareBean.getImg())
                    .submit(100, 100)
                    .get();
              } catch (ExecutionException e) {
                e.printStackTrace();
              } catch (InterruptedException e) {
                e.printStackTrace();
              }
              return null;
            }

            @Override
            protected void onPostExecute(Bitmap bm) {
              // Skips the dialog when the activity is already closing, because a dialog needs a
              // live window.
              if (isFinishing()) return;
              if (bm != null) {
                msg.thumbData = ToolUtils.bmpToByteArray(bm, true);
              } else {
                Bitmap bm2 =
                    BitmapFactory.decodeResource(
                        MyFactoryActivity.this.getResources(), R.mipmap.ic_launcher);
                msg.thumbData = ToolUtils.bmpToByteArray(bm2, true);
              }

              final SendMessageToWX.Req req = new SendMessageToWX.Req();
              req.message = msg;
              req.userOpenId = "YOUR_WECHAT_APP_ID";

              new ShareDialog(MyFactoryActivity.this, new ShareDialog.OnShareClickListener() {
                @Override
                public void onShare(int type) {
                  if (type == 0) req.scene = SendMessageToWX.Req.WXSceneSession;
                  else req.scene = SendMessageToWX.Req.WXSceneTimeline;
                  api.sendReq(req);
                }
              }).show();
            }
          }.execute();
        } else {
          Bitmap bm =
                  BitmapFactory.decodeResource(
                          MyFactoryActivity.this.getResources(), R.mipmap.ic_launcher);
          msg.thumbData = ToolUtils.bmpToByteArray(bm, true);

          final SendMessageToWX.Req req = new SendMessageToWX.Req();
          req.message = msg;
          req.userOpenId = "YOUR_WECHAT_APP_ID";

          new ShareDialog(MyFactoryActivity.this, new ShareDialog.OnShareClickListener() {
            @Override
            public void onShare(int type) {
              if (type == 0) req.scene = SendMessageToWX.Req.WXSceneSession;
              else req.scene = SendMessageToWX.Req.WXSceneTimeline;
              api.sendReq(req);
            }
          }).show();
        }
      }

    } else if (what == LOG_OFF) {
      toast("注销成功");
      // The local factory record is cleared only after the server confirms, and then the screen
      // closes.
      UserManager.sharedInstance(this).removeCurrentFactory();
      finish();
    }
  }

  /**
   * Request codes kept distinct from 0, the shop-info code, so onSuc can tell the three replies
   * apart.
   */
  private final int SHARE = 1001;
  private final int LOG_OFF = 1002;

  private IWXAPI api;

  private void regToWx() {
    // 通过WXAPIFactory工厂，获取IWXAPI的实例
    api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
    // 将应用的appId注册到微信
    api.registerApp("YOUR_WECHAT_APP_ID");
  }

  /**
   * Returns when shopBean is null, so a failed conversion leaves the views untouched.
   */
  private void initView() {
    if (shopBean == null) {
      return;
    }
    RequestOptions options = new RequestOptions();
    // Crops the image to fill the view first, then rounds its corners with radius 15.
    options.transform(new MultiTransformation<>(new CenterCrop(), new RoundedCorners(15)));
    Glide.with(this).load(shopBean.getUrl_avator()).apply(options).into(imgShop);
    tvShopName.setText(shopBean.getName());
    // Status 0 from the cached factory gives the expired message. Otherwise only the text before
    // the first space of open_util_time is shown. For a value with no space, ss[0] is the whole
    // string. If the split throws, for example on a null value, the catch formats the raw value
    // instead.
    if (factoryBean.getStatus() == 0) {
      tvRenew.setText("您的工厂已到期，请尽快续费");
    } else {
      try {
        String[] ss = shopBean.getOpen_util_time().split(" ");
        tvRenew.setText(getString(R.string.str_renew_factory_tip, ss[0]));
      } catch (Exception e) {
        tvRenew.setText(getString(R.string.str_renew_factory_tip, shopBean.getOpen_util_time()));
      }
    }

    tvTodayMoney.setText(shopBean.getToday_orders_money());
    tvTodayViews.setText(shopBean.getCount_viewers_today());
    tvTodayOrders.setText(shopBean.getToday_orders_count());
    // Shows the count of pending agency items followed by a fixed suffix.
    tvMessageNum.setText(shopBean.getAgency_wait_handle_cnt() + "条未处理");
  }
}
