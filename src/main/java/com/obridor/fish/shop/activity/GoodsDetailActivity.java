/*
 * Shows one product's detail page, fetched by the ware number passed in the intent, and lets the
 * user buy it, add it to the cart, share it to WeChat, contact the shop or copy it for
 * distribution. All server calls go through the presenter with a request code, and their replies
 * return through onSuc, which switches on that code. The detail reply fills goodsBean and triggers
 * initView, which requests the shop info that later sets shopBean and the button visibility. The
 * click handlers and order flow read goodsBean, shopBean and selectSpecs, so they depend on those
 * replies having arrived first.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.stx.xhb.androidx.XBanner;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obridor.baselib.common.adapter.CommonAdapter;
import com.obridor.baselib.common.adapter.ViewHolder;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.bean.ShareBean;
import com.obridor.fish.home.dialog.ShareDialog;
import com.obridor.fish.mine.activity.LoginPhoneActivity;
import com.obridor.fish.order.activity.ConfirmOrderActivity;
import com.obridor.fish.shop.bean.BannerModel;
import com.obridor.fish.shop.bean.DistributionBean;
import com.obridor.fish.shop.bean.GoodsBean;
import com.obridor.fish.shop.bean.ShopBean;
import com.obridor.fish.shop.bean.SpecsBean;
import com.obridor.fish.shop.dialog.ServerDialog;
import com.obridor.fish.shop.dialog.ShopDialog;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 商品详情
 */

public class GoodsDetailActivity extends BaseActivity<IBaseLoadView, AppImpl> {


    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;

    /**
     * Request codes passed to each presenter call and matched again in onSuc to route the reply,
     * so each must stay unique.
     */
    private final int DETAIL = 0, ADD_CART = 20, SHARE = 30, SHOP_INFO = 40, DISTRIBUTION = 600;


    /**
     * Ware number read from the "wareNo" extra in onCreate; both the detail request and the share
     * request use it.
     */
    String id;
    /**
     * Filled only by the SHOP_INFO reply, which initView requests after the detail reply arrives,
     * so the service button has no phone or WeChat data before then.
     */
    ShopBean shopBean;

    /**
     * Single handler for the page's buttons; the login, shop and order cases read goodsBean, which
     * is set only after the detail reply.
     */
    @OnClick({2131296690, 2131296715, 2131296706, 2131297537, 2131297371, 2131297374, 2131297527, 2131297523, 2131297418})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_shop:
                // Opens the shop's home page, passing the shop number from the loaded product
                // under the "shopId" key.
                startActivity(new Intent(this, ShopHomeActivity.class).putExtra("shopId", goodsBean.getShop_no()));
                break;
            case R.id.tv_service:
                new ServerDialog(this, shopBean.getTelephone(), shopBean.getWechat_no()).show();
                break;
            case R.id.tv_sku:
                // Picks a spec without ordering; storing the choice in selectSpecs lets a later
                // buy tap skip the spec dialog and order straight away.
                new ShopDialog(this, goodsBean, selectSpecs, new ShopDialog.OnSureClickListener() {
                    @Override
                    public void onSure(SpecsBean specsBean) {
                        tvSku.setText(specsBean.getTitle());
                        selectSpecs = specsBean;
                    }
                }).show();
                break;
            case R.id.tv_buy:
                // Buying and adding to the cart both require a logged-in user; otherwise the login
                // page opens and nothing else happens.
                if (UserManager.sharedInstance(this).getCurrentLoginUser() == null) {
                    startActivity(new Intent(this, LoginPhoneActivity.class));
                    return;
                }
                // With no spec chosen yet, the spec dialog opens first and the order starts from
                // its confirm callback; otherwise the stored spec is used directly.
                if (selectSpecs == null) {

                    //弹出规格
                    new ShopDialog(this, goodsBean, selectSpecs, new ShopDialog.OnSureClickListener() {
                        @Override
                        public void onSure(SpecsBean specsBean) {
                            // The confirmed spec is remembered, tagged with the product title and
                            // wrapped in a one-item list, because ConfirmOrderActivity takes a
                            // serializable list of specs plus the shop number.
                            selectSpecs = specsBean;
                            selectSpecs.setGoodName(goodsBean.getTitle());
                            List<SpecsBean> specsBeanList = new ArrayList<>();
                            specsBeanList.add(selectSpecs);
                            startActivity(new Intent(GoodsDetailActivity.this, ConfirmOrderActivity.class).putExtra("specs", (Serializable) specsBeanList).putExtra("shopId", goodsBean.getShop_no()));
                        }
                    }).show();
                } else {
                    selectSpecs.setGoodName(goodsBean.getTitle());
                    List<SpecsBean> specsBeanList = new ArrayList<>();
                    specsBeanList.add(selectSpecs);
                    startActivity(new Intent(this, ConfirmOrderActivity.class).putExtra("specs", (Serializable) specsBeanList).putExtra("shopId", goodsBean.getShop_no()));

                }
                break;
            case R.id.tv_cart:
                //添加到购物车
                if (UserManager.sharedInstance(this).getCurrentLoginUser() == null) {
                    startActivity(new Intent(this, LoginPhoneActivity.class));
                    return;
                }
                // The cart dialog always opens, seeded with any spec already chosen, but its
                // result is sent to the server without changing selectSpecs.
                new ShopDialog(this, goodsBean, selectSpecs, new ShopDialog.OnSureClickListener() {
                    @Override
                    public void onSure(SpecsBean specsBean) {
                        // Sends the spec number and the quantity chosen in the dialog; success
                        // arrives as ADD_CART in onSuc and only shows a toast.
                        presenter.addCart(ADD_CART, specsBean.getSpec_no(), specsBean.getQuantity());
                    }
                }).show();
                break;
            case R.id.img_share:
                // Asks the server for share content for this ware; the WeChat message is built in
                // onSuc under SHARE.
                presenter.shareWare(SHARE, id);
                break;
            case R.id.tv_distribution:
                // Copies the product by its wares number; the DISTRIBUTION reply hides this button
                // and opens the editor for the new copy.
                presenter.copyFromSupplier(DISTRIBUTION, goodsBean.getWares_no());
                break;
        }
    }


    /* 微信分享接口 */
    private IWXAPI api;
    /* 微信AppID */
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";

    /**
     * Creates the WeChat API with signature checking on and registers the app id; it runs in
     * onCreate so api exists before any share dialog can call sendReq.
     */
    private void regToWx() {

        api = WXAPIFactory.createWXAPI(this, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * Backing list for the banner; initBanner creates it empty, and initView clears and refills it
     * with one model per product image URL.
     */
    List<BannerModel> banners;


    @BindView(R.id.rv_img)
    RecyclerView rvImgs;
    @BindView(R.id.xBanner)
    XBanner xBanner;

    /**
     * Three service-tag labels, filled in order from the product's service tags.
     */
    @BindViews({R.id.tv_goods, R.id.tv_quantity, R.id.tv_identify})
    TextView[] tvGoodsTags;

    @BindView(R.id.tv_price)
    TextView tvPrice;

    @BindView(R.id.tv_desc)
    TextView tvDesc;


    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.tv_sku)
    TextView tvSku;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.ll_sku)
    View vSku;
    @BindView(R.id.tv_tip_money)
    TextView tvCoinMoney;


    /**
     * Read from the "showDistribution" extra, defaulting to false; it decides whether the
     * distribution button is shown.
     */
    private boolean showDistribution;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_goods_detail;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both extras must be read before the detail request below, which uses id.
        id = getIntent().getStringExtra("wareNo");
        showDistribution = getIntent().getBooleanExtra("showDistribution", false);
        // The image list and banner list are created before the request goes out, because initView
        // clears and refills them when the reply arrives.
        initImgDetail();
        initBanner();
        presenter.getGoodsDetail(DETAIL, id);
        // Pull-to-refresh is wired to onRefresh, with load-more turned off because the page has
        // nothing to page through.
        initSmartRefresh(refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        regToWx();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getGoodsDetail(DETAIL, id);
    }

    /**
     * Fills the page from goodsBean and is called again on each detail reply, so the lists are
     * cleared before they are refilled to avoid duplicates.
     */
    private void initView() {

        if (goodsBean == null) return;
        // Shop info is requested only after the product is known, because the shop number comes
        // from the product.
        presenter.getShopInfo(SHOP_INFO, "", goodsBean.getShop_no());

        if (!CollectionUtil.isEmpty(goodsBean.getUrls_img())) {
            banners.clear();
            for (String url : goodsBean.getUrls_img()) {
                BannerModel model = new BannerModel(url);
                banners.add(model);
            }
            xBanner.setBannerData(banners);
        }
        // Shows the lowest price formatted by the dou_money string, with a "from" suffix because
        // specs may cost more.
        tvPrice.setText(getString(R.string.dou_money, goodsBean.getPrice_minimum()) + "起");
        tvSales.setText("已售 " + goodsBean.getCount_sell() + "件");
        tvGoodsName.setText(goodsBean.getTitle());
        // A deduction value of zero hides the coin line entirely instead of showing a zero amount.
        if (goodsBean.getCoin_deduct_percent() == 0) {
            tvCoinMoney.setVisibility(View.GONE);
        } else {
            tvCoinMoney.setText("鱼币最高可抵扣" + goodsBean.getCoin_deduct_percent() + "元");
            tvCoinMoney.setVisibility(View.VISIBLE);
        }
        // Replaces the long-image list and notifies the adapter so the RecyclerView redraws every
        // detail image.
        if (!CollectionUtil.isEmpty(goodsBean.getUrls_desc_img())) {
            detailImgs.clear();
            Log.e("obridor", "222--" + goodsBean.getUrls_desc_img());
            this.detailImgs.addAll(goodsBean.getUrls_desc_img());
            this.imgAdapter.notifyDataSetChanged();

        }

        // Tag i goes into label i and is made visible; labels with no matching tag keep their
        // layout state.
        if (!CollectionUtil.isEmpty(goodsBean.getTags_service())) {

            for (int i = 0; i < goodsBean.getTags_service().size(); i++) {

                try {
                    tvGoodsTags[i].setVisibility(View.VISIBLE);
                    tvGoodsTags[i].setText(goodsBean.getTags_service().get(i));
                } catch (Exception e) {
                    tvGoodsTags[i].setVisibility(View.GONE);
                }
            }
        }

        tvDesc.setText(goodsBean.getIntroduction());
        // The distribution button shows or hides only according to the intent flag.
        tvDistribution.setVisibility(showDistribution ? View.VISIBLE : View.GONE);
    }

    /**
     * Sets up the top image carousel over the shared banners list, with an image loader and a tap
     * handler that opens a full-screen preview.
     */
    private void initBanner() {

        banners = new ArrayList<>();
        xBanner.setBannerData(banners);
        xBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                try {

                    Glide.with(GoodsDetailActivity.this).load(banners.get(position).getXBannerUrl()).into((ImageView) view);
                    // Page switch duration in milliseconds, set each time a page loads.
                    banner.setPageChangeDuration(3000);//ViewPager切换页面的时间

                } catch (Exception e) {
                }
            }
        });
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {

                ArrayList<LocalMedia> selectList = new ArrayList<>();
                for (BannerModel model1 : banners) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(model1.getPath());
                    selectList.add(media);
                }
                PictureSelector.create(GoodsDetailActivity.this)
                        .openPreview()
                        .isHidePreviewDownload(false)
                        .isAutoVideoPlay(true)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {

                            @Override
                            public boolean onLongPressDownload(LocalMedia media) {
                                return false;
                            }

                            @Override
                            public void onPreviewDelete(int position) {
                            }
                        })
                        .startActivityPreview(position, false, selectList);
            }
        });

        // Tapping a banner opens the full-screen preview at the tapped position over all banner
        // images, with download allowed and long-press download left unhandled.
        xBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                // Taps that follow too closely after the last one are dropped, so a double tap
                // does not open two previews.
                if (ToolUtils.isFastClick())
                    return;
                ArrayList<LocalMedia> selectList = new ArrayList<>();
                for (BannerModel model1 : banners) {
                    LocalMedia media = new LocalMedia();
                    media.setPath(model1.getPath());
                    selectList.add(media);
                }
                PictureSelector.create(GoodsDetailActivity.this)
                        .openPreview()
                        .isHidePreviewDownload(false)
                        .isAutoVideoPlay(true)
                        .setLanguage(0)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                            @Override
                            public boolean onLongPressDownload(LocalMedia media) {
                                return false;
                            }

                            @Override
                            public void onPreviewDelete(int position) {
                            }
                        })
                        .startActivityPreview(position, false, selectList);
            }
        });
    }


    /**
     * Routes each successful reply by its request code; every branch catches its own exceptions
     * and only logs them, so a bad reply leaves the page as it was.
     */
    @Override
    public void onSuc(int what, Object arg) {
        super.onSuc(what, arg);

        switch (what) {
            case DETAIL:

                try {
                    goodsBean = ToolUtils.returnObj(arg, GoodsBean.class);
                    // A null parse result means the product does not exist, so the empty-page
                    // message is shown and initView is skipped.
                    if (goodsBean == null) {
                        showNullMessageLayout("商品不存在", null);
                        return;
                    }
                    initView();

                } catch (Exception e) {
                    Log.e("obridor", "GoodsDetail --" + e.toString());
                }
                break;

            case ADD_CART:
                try {
                    toast("加入购物车成功");

                } catch (Exception e) {
                    Log.e("obridor", "GoodsDetail --" + e.toString());

                }
                break;

            // Builds a WeChat web-page message from the share reply's URL, title and content, then
            // adds a thumbnail before showing the share dialog.
            case SHARE:
                try {
                    final ShareBean shareBean = ToolUtils.returnObj(arg, ShareBean.class);
                    if (shareBean != null) {
                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = shareBean.getUrl();
                        WXMediaMessage msg = new WXMediaMessage(webpage);
                        msg.title = shareBean.getTitle();
                        msg.description = shareBean.getContent();

                        // When an image URL is given, the thumbnail must be fetched off the main
                        // thread, because Glide's submit().get() blocks until the 100 by 100
                        // bitmap is ready.
                        if (!TextUtils.isEmpty(shareBean.getImg())) {
                            new AsyncTask(){
                                @Override
                                protected Object doInBackground(Object[] objects) {
                                    try {
                                        return Glide.with(GoodsDetailActivity.this).asBitmap().load(shareBean.getImg()).submit(100, 100).get();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Object o) {
                                    // If the download failed, the app launcher icon is used as the
                                    // thumbnail, so the message is never sent without one.
                                    if (o != null)
                                        msg.thumbData = ToolUtils.bmpToByteArray((Bitmap) o, true);
                                    else
                                        msg.thumbData = ToolUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);
                                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                                    req.message = msg;
                                    req.userOpenId = APP_ID;
                                    new ShareDialog(GoodsDetailActivity.this, new ShareDialog.OnShareClickListener() {
                                        @Override
                                        public void onShare(int type) {
                                            // Share type 0 sends to a chat session; any other
                                            // value posts to the Moments timeline.
                                            if (type == 0)
                                                req.scene = SendMessageToWX.Req.WXSceneSession;
                                            else req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                            api.sendReq(req);
                                        }
                                    }).show();
                                }
                            }.execute();
                            // Returning here stops the code below from also showing a dialog; in
                            // the image case, the dialog is shown only from onPostExecute.
                            return;
                        } else
                            msg.thumbData = ToolUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher), true);
                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.message = msg;
                        req.userOpenId = APP_ID;
                        new ShareDialog(this, new ShareDialog.OnShareClickListener() {
                            @Override
                            public void onShare(int type) {
                                if (type == 0)
                                    req.scene = SendMessageToWX.Req.WXSceneSession;
                                else req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                api.sendReq(req);
                            }
                        }).show();


                    }
                } catch (Exception e) {
                    Log.e("obridor", "GoodsDetail --" + e.toString());

                }
                break;
            case SHOP_INFO:
                try {
                    shopBean = ToolUtils.returnObj(arg, ShopBean.class);
                    // Shop type 3 hides buy, cart and shop entry; any other type shows them again,
                    // so a refresh can switch the state either way.
                    if (shopBean.getType() == 3) {
                        tvBuy.setVisibility(View.GONE);
                        tvCart.setVisibility(View.GONE);
                        tvShop.setVisibility(View.GONE);
                    } else {
                        tvShop.setVisibility(View.VISIBLE);
                        tvBuy.setVisibility(View.VISIBLE);
                        tvCart.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e("obridor", "GoodsDetail --" + e.toString());
                }
                break;

            case DISTRIBUTION:
                try {
                    // The button is hidden first so the same product cannot be copied twice from
                    // this page.
                    tvDistribution.setVisibility(View.GONE);
                    DistributionBean distributionBean = ToolUtils.returnObj(arg, DistributionBean.class);
                    startActivity(new Intent(this, AddGoodsActivity.class).putExtra("waresNo", distributionBean.getNew_wares_no()));
                } catch (Exception e) {
                    Log.e("obridor", "GoodsDetail --" + e.toString());
                }
                break;
        }

    }

    /**
     * Backing list for the long-image adapter; initImgDetail creates it and initView refills it in
     * place, so the adapter keeps the same list reference.
     */
    List<String> detailImgs;
    CommonAdapter<String> imgAdapter;
    /**
     * The loaded product; it stays null until the first DETAIL reply with content.
     */
    GoodsBean goodsBean;
    /**
     * The spec picked in the spec dialog; it stays null until the user confirms one.
     */
    SpecsBean selectSpecs;

    /**
     * Builds a vertical list of zoomable long images. Each row downloads its image to a file, and
     * a tap opens a preview of all detail images starting at that row.
     */
    private void initImgDetail() {
        try {
            detailImgs = new ArrayList<>();

            imgAdapter = new CommonAdapter<String>(this, R.layout.item_goods_detail_img, detailImgs) {
                @Override
                public void convert(ViewHolder holder, String s) {

                    Log.e("xxx", "img = " + s);
                    // Each row uses a SubsamplingScaleImageView so very tall images can be zoomed
                    // with quick scale and double tap.
                    SubsamplingScaleImageView longImg = (SubsamplingScaleImageView) holder.getView(R.id.img_detail);

                    longImg.setQuickScaleEnabled(true);
                    longImg.setZoomEnabled(true);
                    longImg.setDoubleTapZoomDuration(100);
                    longImg.setMinimumScaleType(2);
                    longImg.setDoubleTapZoomDpi(2);
                    // The image is downloaded to a file rather than decoded into a bitmap, because
                    // the view reads from a file URI and decodes it in tiles.
                    Glide.with(mContext).load(s).downloadOnly(new SimpleTarget<File>() {
                        @Override
                        public void onResourceReady(File resource, Transition<? super File> transition) {
                            Log.e("obridor", "---" + resource);

                            Uri uri = Uri.fromFile(resource);
                            longImg.setImage(ImageSource.uri(uri));
                        }
                    });

                    // On tap, all detail URLs are wrapped as media items and the preview opens at
                    // this holder's position, with fast repeat taps ignored.
                    longImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (ToolUtils.isFastClick())
                                return;
                            ArrayList<LocalMedia> selectList = new ArrayList<>();
                            for (String model1 : detailImgs) {
                                LocalMedia media = new LocalMedia();
                                media.setPath(model1);
                                selectList.add(media);
                            }
                            PictureSelector.create(mContext)
                                    .openPreview()
                                    .isHidePreviewDownload(false)
                                    .isAutoVideoPlay(true)
                                    .setLanguage(0)
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                                        @Override
                                        public boolean onLongPressDownload(LocalMedia media) {
                                            return false;
                                        }

                                        @Override
                                        public void onPreviewDelete(int position) {
                                        }
                                    })
                                    .startActivityPreview(getPosition(holder), false, selectList);
                        }
                    });
                }
            };
            // A vertical linear layout stacks the detail images one after another.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvImgs.setLayoutManager(layoutManager);
            rvImgs.setAdapter(imgAdapter);
        } catch (Exception e) {
            Log.e("xxx", "e  = " + e.toString());
            LogUtils.e(e.toString());
        }
    }

}
