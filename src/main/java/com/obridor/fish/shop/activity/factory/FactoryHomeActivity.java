/*
 * Shows a factory's shop home page: the shop header, its goods in a paged two-column grid, a short
 * list of its offline shops, up to two announcements, and actions to navigate, call, search, share
 * to WeChat, apply for binding and view the certification image. onCreate reads the shop and user
 * numbers from the intent and fires presenter requests, each tagged with a request code. Each
 * response comes back through onSuc, which switches on that code to fill the matching list or
 * views. shopBean is set by the DETAIL response and read by the click handler, the map picker and
 * the certification preview, so those actions only work once that request has succeeded. Goods
 * reload from page 1 in every onResume, and later pages are appended on load-more.
 */
package com.obridor.fish.shop.activity.factory;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.contrarywind.view.WheelView;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.ImgAdapter;
import com.obridor.fish.base.MapUtil;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.bean.ShareBean;
import com.obridor.fish.home.dialog.ShareDialog;
import com.obridor.fish.shop.activity.AddGoodsActivity;
import com.obridor.fish.shop.activity.SearchGoodsActivity;
import com.obridor.fish.shop.activity.ShopAnnouncementActivity;
import com.obridor.fish.shop.adapter.AnnouncementSimpleAdapter;
import com.obridor.fish.shop.adapter.FacShopAdapter;
import com.obridor.fish.shop.adapter.GoodsAdapter;
import com.obridor.fish.shop.bean.AnnouncementBean;
import com.obridor.fish.shop.bean.DistributionBean;
import com.obridor.fish.shop.bean.FacShopBean;
import com.obridor.fish.shop.bean.GoodsBean;
import com.obridor.fish.shop.bean.ShopBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * 功能描述:工厂首页
 */
public class FactoryHomeActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.img_bg)
    ImageView imgBgShop;
    @BindView(R.id.img_shop)
    ImageView imgShop;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_loc)
    TextView tvLoc;
    @BindView(R.id.tv_distant)
    TextView tvDistant;
    @BindView(R.id.rb)
    RatingBar rb;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.tv_intro)
    TextView tvIntro;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_shop_num)
    TextView tvShopNum;
    @BindView(R.id.rv_shop)
    RecyclerView rvShop;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_check_auth)
    TextView tvCheckAuth;
    /**
     * Container for the offline-shop section; the SHOPS response hides it when the total count is
     * 0.
     */
    @BindView(R.id.ll_shop)
    View llShop;
    /**
     * Announcement section; the ANNOUNCEMENT_LIST response hides it when no announcements come
     * back, and a tap on any announcement row is forwarded to it as a click.
     */
    @BindView(R.id.rl_announcement)
    RelativeLayout rl_announcement;
    @BindView(R.id.rv_announcement)
    RecyclerView rv_announcement;

    /**
     * Sent as the category filter string by onLoadMore, while getWares sends an empty filter for
     * the first page; the shown code leaves it at 0.
     */
    int ware_type = 0;
    /**
     * Filled from the "shopNo" and "userNo" intent extras in onCreate and passed to the shop
     * requests, search and offline-shop screens.
     */
    String shopId, userNo;
    ImgAdapter imgAdapter;
    /**
     * Environment pictures shown by imgAdapter; initView clears and refills this same list
     * instance so the adapter sees the change.
     */
    List<LocalMedia> imgs;

    /**
     * Goods list backing adapter; the WARES response clears it on page 1 and appends to it on
     * later pages.
     */
    List<GoodsBean> data;
    GoodsAdapter adapter;
    /**
     * Map-app chooser built once in initPickView and shown from the navigation button.
     */
    private OptionsPickerView pvOptions;
    /**
     * WeChat API handle created and registered in regToWx and used by both share dialog paths to
     * send the request.
     */
    private IWXAPI api;
    /**
     * Null until the DETAIL response parses into a non-null object; the click guard in onClick
     * depends on this.
     */
    ShopBean shopBean;

    FacShopAdapter factoryShopAdapter;
    List<FacShopBean> facShopBeanData;

    List<AnnouncementBean> announcementList;
    AnnouncementSimpleAdapter announcementSimpleAdapter;

    /**
     * Request codes passed to each presenter call and handed back to onSuc to route the response,
     * so each value must stay distinct.
     */
    private final int
            DETAIL = 0,
            SHARE = 30,
            WARES = 200,
            SHOPS = 400,
            SHOP_APPLY_ADD = 500,
            DISTRIBUTION = 600,
            ANNOUNCEMENT_LIST = 700;

    /**
     * Creates the WeChat API object and registers the app id with it; it runs in onCreate, before
     * any share response can arrive, because sharing needs a button tap first.
     */
    private void regToWx() {
        //微信分享
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_fac_home;
    }

    /**
     * Requests are started first and the adapters are built afterwards; the responses are routed
     * by request code through onSuc.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        shopId = getIntent().getStringExtra("shopNo");
        userNo = getIntent().getStringExtra("userNo");
        presenter.getShopInfo(DETAIL, userNo, shopId);
        // Only the total count and the returned shops of this response are used, to fill the
        // offline-shop section.
        presenter.getFacShops(SHOPS, shopId, 1, 3);

        // The response handler keeps at most the first two announcements, whatever this request
        // returns.
        presenter.getShopAnnouncementList(ANNOUNCEMENT_LIST, shopId, "", "", page, 2);

        data = new ArrayList<>();
        // The distribution callback saves the clicked position in goodClickPos so that the
        // DISTRIBUTION response can mark the same row.
        adapter = new GoodsAdapter(this, data, true , new GoodsAdapter.OnClickListener() {
            @Override
            public void onDistributionClick(int pos, GoodsBean bean) {
                goodClickPos = pos;
                presenter.copyFromSupplier(DISTRIBUTION, bean.getWares_no());
            }
        });
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        // Two columns with 40 px spacing and no outer edge spacing, matching the span count of the
        // grid manager.
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(2,40,false);
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

        imgs = new ArrayList<>();
        imgAdapter = new ImgAdapter(this,imgs);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        // Horizontal strip for the environment pictures.
        manager1.setOrientation(RecyclerView.HORIZONTAL);
        rvImgs.setLayoutManager(manager1);
        rvImgs.setAdapter(imgAdapter);

        announcementList = new ArrayList<>();
        announcementSimpleAdapter = new AnnouncementSimpleAdapter(this, announcementList, true);
        LinearLayoutManager manager2 = new LinearLayoutManager(this);
        rv_announcement.setLayoutManager(manager2);
        rv_announcement.setAdapter(announcementSimpleAdapter);
        // A tap on any announcement row performs a click on rl_announcement, so it goes through
        // onClick and opens the full announcement list.
        announcementSimpleAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object data, int position) {
                rl_announcement.performClick();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object data, int position) {
                return false;
            }
        });

        facShopBeanData = new ArrayList<>();
        factoryShopAdapter = new FacShopAdapter(this, facShopBeanData, false, new FacShopAdapter.OnClickListener() {
            @Override
            public void onDel(FacShopBean bean) {

            }
        });
        rvShop.setLayoutManager(new LinearLayoutManager(this));
        rvShop.setAdapter(factoryShopAdapter);

        initPickView();
        regToWx();
        // Pull-to-refresh is turned off and only load-more is on; the first page comes from
        // getWares in onResume instead.
        initSmartRefresh(refreshLayout);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setEnableRefresh(false);
    }

    /**
     * Reloads goods from page 1 whenever the screen returns, for example after AddGoodsActivity
     * closes, so copied goods show their new state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getWares();
    }

    /**
     * Requests the goods page held in page after the base class has handled the callback, using
     * ware_type as the category filter.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getShopWares(WARES, shopId, page, "", String.valueOf(ware_type), -1);
    }

    /**
     * Builds a one-level picker of three map apps; the selected index, 0 to 2, is passed to
     * MapUtil.openMap to choose the app.
     */
    private void initPickView() {
        String[] mapNames = {"高德地图", "腾讯地图", "百度地图"};
        pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                if (shopBean == null || (shopBean.getLocation_lat() == 0 || shopBean.getLocation_lng() == 0)){
                    toast("店铺暂无位置信息");
                    return;
                }
                // Any exception from opening the map, such as the chosen app being absent, is
                // logged and reported with a "not installed" toast instead of crashing.
                try {
                    MapUtil.openMap(FactoryHomeActivity.this,options1,
                            shopBean.getLocation_lat(),shopBean.getLocation_lng(),shopBean.getAddress() + shopBean.getRemark_address());
                } catch (Exception e) {
                    Log.e("FactoryHome", "--- " + e.toString());
                    toast("未安装此地图");
                }
            }
        })
                .setDividerColor(getResources().getColor(R.color.deep_gold))
                .setDividerType(WheelView.DividerType.WRAP)
                .setTextColorCenter(Color.WHITE)
                .setBgColor(getResources().getColor(R.color.bg_black))
                .setTitleBgColor(getResources().getColor(R.color.bg_black))
                .setCancelColor(Color.WHITE)
                .setSubmitColor(getResources().getColor(R.color.login_gold))
                .setLineSpacingMultiplier(2.5f)
                .setContentTextSize(15)
                .build();
        // Only the first wheel is filled, so option2 and options3 in the listener carry no meaning
        // here.
        pvOptions.setPicker(Arrays.asList(mapNames));
    }

    /**
     * A single handler for all bound buttons: back, navigation, search and bind still work before
     * the shop detail loads, but the five actions that read shopBean are dropped until it is
     * non-null.
     */
    @OnClick({R.id.img_back,R.id.img_more, R.id.tv_nav, R.id.tv_phone, R.id.img_search, R.id.tv_other_shops, R.id.tv_bind, R.id.tv_check_auth, R.id.rl_announcement})
    public void onClick(View view){
        int id = view.getId();
        // Each id listed here has a branch that dereferences shopBean, so it returns early instead
        // of throwing a NullPointerException.
        if (shopBean == null && (id == R.id.rl_announcement || id == R.id.img_more
                || id == R.id.tv_phone || id == R.id.tv_other_shops || id == R.id.tv_check_auth))
            return;
        switch (view.getId()){
            case R.id.rl_announcement:
                // Latitude and longitude are passed as empty strings, so only the shop number
                // identifies the list to show.
                startActivity(new Intent(this, ShopAnnouncementActivity.class)
                        .putExtra("shop_no", shopBean.getShop_no()).putExtra("latitude", "").putExtra("longitude", ""));
                break;
            case R.id.img_back:
                finish();
                break;
            case R.id.img_more:
                // Asks the server for share content; the SHARE branch of onSuc builds and sends
                // the WeChat message.
                presenter.shareShop(SHARE, shopBean.getShop_no());
                break;
            case R.id.tv_nav:
                // Navigation is allowed before the detail loads; the picker's listener checks
                // shopBean itself.
                if (pvOptions != null)
                    pvOptions.show();
                break;
            case R.id.tv_phone:
                ToolUtils.callPhone(this,shopBean.getTelephone());
                break;
            case R.id.img_search:
                startActivity(new Intent(this,SearchGoodsActivity.class).putExtra("shopNo",shopId));
                break;
            case R.id.tv_other_shops:
                // The offline-shop list screen gets the shop number plus the avatar URL to show in
                // its header.
                startActivity(new Intent(this,FacShopsListActivity.class)
                        .putExtra("shopNo",shopId)
                        .putExtra("imgUrl",shopBean.getUrl_avator()));
                break;
            case R.id.tv_bind://绑定
                showBindDialog();
                break;
            case R.id.tv_check_auth://查看认证
                checkShopAuth();
                break;
        }
    }

    /**
     * Last goods position whose distribution button was tapped; a second tap before the first
     * response arrives overwrites it, and the response then marks the later row.
     */
    int goodClickPos;

    /**
     * Opens an external preview of the single business license image at index 0; delete does
     * nothing and long-press returns false. It is reached only with shopBean loaded, and initView
     * makes tvCheckAuth invisible, so it cannot be tapped, when the verify data is null.
     */
    private void checkShopAuth() {
        ArrayList<LocalMedia> list = new ArrayList<>();
        LocalMedia media = new LocalMedia();
        media.setPath(shopBean.getVerify_data().getUrl_liscense_business());
        list.add(media);
        PictureSelector.create(this)
                .openPreview()
                .isHidePreviewDownload(false)
                .isAutoVideoPlay(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }

                    @Override
                    public boolean onLongPressDownload(LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(0, false, list);
    }

    /**
     * 绑定申请
     */
    private void showBindDialog() {
        // The dialog is shown before its texts are set; confirming dismisses it and sends the bind
        // request with 100 and the shop number, and the SHOP_APPLY_ADD response then switches the
        // button to pending.
        final CommonDialog dialog = new CommonDialog(this, true);
        dialog.show();
        dialog.setTitle("是否申请绑定");
        dialog.setMsg("您是否要绑定当前厂家的线下店铺？");
        dialog.setSureListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                presenter.shopApplyAdd(SHOP_APPLY_ADD,100,shopId);
            }
        });
    }

    /**
     * Resets paging to 1 so the WARES response clears the list before adding, and sends an empty
     * category filter.
     */
    public void getWares() {
        page = 1;
        presenter.getShopWares(WARES, shopId, page, "", "", -1);
    }

    /**
     * Routes each presenter response by its request code after the base class has handled it.
     */
    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        switch (what){
            case DETAIL:
                // A detail that parses to null shows the "shop missing or deleted" empty layout
                // and skips initView, so shopBean stays null and the guarded actions stay inert.
                shopBean = (ShopBean) ToolUtils.returnObj(obj,ShopBean.class);
                if (shopBean == null){
                    showNullMessageLayout("小店不存在或已删除",null);
                    return;
                }
                initView();
                break;
            case WARES:
                // On page 1 with 6 goods the list is replaced by those 6; on page 1 with none the
                // empty layout shows; on page 3 with none onLoadAllFinish stops further loading.
                List<GoodsBean> wares = (List<GoodsBean>) ToolUtils.returnObj(obj,new TypeToken<List<GoodsBean>>(){}.getType());
                if (page == 1){
                    data.clear();
                }

                if (!CollectionUtil.isEmpty(wares)){
                    data.addAll(wares);
                }else{
                    if (page == 1)
                        showNullMessageLayout("暂无商品~",R.mipmap.icon_none,null);
                    else
                        onLoadAllFinish();
                }
                adapter.notifyDataSetChanged();
                break;
            case SHOPS:
                // Shows the total count text, then either hides the section at 0 or replaces the
                // shown shops with the returned ones.
                PageBean<FacShopBean> list = (PageBean<FacShopBean>) ToolUtils.returnObj(obj,
                        new TypeToken<PageBean<FacShopBean>>(){}.getType());
                tvShopNum.setText("线下店铺共" + list.getTotal_count() + "家");
                if (list.getTotal_count() == 0){
                    llShop.setVisibility(View.GONE);
                }else {
                    llShop.setVisibility(View.VISIBLE);
                    facShopBeanData.clear();
                    facShopBeanData.addAll(list.getShops());
                    factoryShopAdapter.notifyDataSetChanged();
                }
                break;
                case ANNOUNCEMENT_LIST:
                    // The list is cleared when page is 1, then at most two items are added: 5
                    // returned gives subList(0,2), so 2 rows; 1 returned adds that single row.
                    PageBean<AnnouncementBean> list2 = (PageBean<AnnouncementBean>) ToolUtils.returnObj(obj,
                            new TypeToken<PageBean<AnnouncementBean>>(){}.getType());
                    if (page == 1){
                        announcementList.clear();
                    }
                    if (CollectionUtil.isEmpty(list2.getDatas())) {
                        rl_announcement.setVisibility(View.GONE);
                    } else {
                        rl_announcement.setVisibility(View.VISIBLE);
                        if (list2.getDatas().size()>1){
                            announcementList.addAll(list2.getDatas().subList(0,2));
                        }else {
                            announcementList.addAll(list2.getDatas());
                        }
                    }
                    announcementSimpleAdapter.notifyDataSetChanged();
                    break;
            // Disables the bind button and shows it as pending, matching agency status 1 in
            // initView.
            case SHOP_APPLY_ADD://小店申请绑定
                setBindBtnStatues("申请中",false);
                break;
            case DISTRIBUTION://厂商提货
                // Marks the tapped row as copied and redraws just that row, then opens
                // AddGoodsActivity for the new goods number from the response.
                GoodsBean bean2 = data.get(goodClickPos);
                bean2.setMy_agency_copy_flag(true);
                data.set(goodClickPos,bean2);
                adapter.notifyItemChanged(goodClickPos);
                DistributionBean b = (DistributionBean) ToolUtils.returnObj(obj,DistributionBean.class);
                startActivity(new Intent(this, AddGoodsActivity.class)
                        .putExtra("waresNo", b.getNew_wares_no()));
                break;
                case SHARE: //分享小店
                    // Builds a WeChat webpage message from the share data; the thumbnail comes
                    // from the image URL when there is one, otherwise from the launcher icon.
                    ShareBean sBean = (ShareBean) ToolUtils.returnObj(obj,ShareBean.class);
                    if (sBean!=null){
                        //初始化一个WXWebpageObject对象
                        WXWebpageObject webpage = new WXWebpageObject();
                        // 填写网页的url
                        webpage.webpageUrl = sBean.getUrl();
                        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
                        final WXMediaMessage msg = new WXMediaMessage(webpage);
                        // 填写网页标题、描述、位图
                        msg.title = sBean.getTitle();
                        msg.description = sBean.getContent();
                        if (!TextUtils.isEmpty(sBean.getImg())){

                            // Glide's submit().get() blocks, so the download runs off the main
                            // thread; it is sized 100 by 100, and any execution or interruption
                            // error returns null so the launcher icon is used instead.
                            AsyncTask task = new AsyncTask<Void, Void, Bitmap>(){
                                @Override
                                protected Bitmap doInBackground(Void... voids) {
                                    try {
                                        return Glide.with(FactoryHomeActivity.this)
                                                .asBitmap()
                                                .load(sBean.getImg())
                                                .submit(100,100)
                                                .get();
                                    } catch (ExecutionException e) {
                                        e.printStackTrace();
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    return null;
                                }

                                @Override
                                protected void onPostExecute(Bitmap bitmap) {
                                    // Skips the dialog if the activity is closing by the time the
                                    // image arrives.
                                    if (isFinishing()) return;
                                    if (bitmap!=null)
                                        msg.thumbData = ToolUtils.bmpToByteArray(bitmap, true);
                                    else
                                        msg.thumbData = ToolUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(),
                                                R.mipmap.ic_launcher), true);
                                    // 构造一个Req
                                    final SendMessageToWX.Req req1 = new SendMessageToWX.Req();
                                    req1.message = msg;
                                    req1.userOpenId = "YOUR_WECHAT_APP_ID";
                                    // Share type 0 sends to a chat session; any other type posts
                                    // to the timeline.
                                    new ShareDialog(FactoryHomeActivity.this,new ShareDialog.OnShareClickListener() {
                                        @Override
                                        public void onShare(int type) {
                                            if (type==0){
                                                req1.scene = SendMessageToWX.Req.WXSceneSession;
                                            }else{
                                                req1.scene = SendMessageToWX.Req.WXSceneTimeline;
                                            }
                                            // 调用api接口，发送数据到微信
                                            api.sendReq(req1);
                                        }
                                    }).show();
                                }
                            };
                            task.execute();
                        }else{
                            // Without an image URL the icon thumbnail is set at once and the same
                            // dialog flow runs synchronously.
                            msg.thumbData = ToolUtils.bmpToByteArray(BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.ic_launcher), true);

                            // 构造一个Req
                            final SendMessageToWX.Req req = new SendMessageToWX.Req();
                            req.message = msg;
                            req.userOpenId = "YOUR_WECHAT_APP_ID";
                            new ShareDialog(FactoryHomeActivity.this,new ShareDialog.OnShareClickListener() {
                                @Override
                                public void onShare(int type) {
                                    if (type==0){
                                        req.scene = SendMessageToWX.Req.WXSceneSession;
                                    }else{
                                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                                    }
                                    // 调用api接口，发送数据到微信
                                    api.sendReq(req);
                                }
                            }).show();
                        }


                    }
                    break;
        }
    }

    /**
     * Fills the header from shopBean; the certification link is only made invisible, not gone, so
     * it keeps its space in the layout.
     */
    private void initView() {
        if (shopBean == null)
            return;

        if (shopBean.getVerify_data() == null)
            tvCheckAuth.setVisibility(View.INVISIBLE);
        else
            tvCheckAuth.setVisibility(View.VISIBLE);

        tvShopName.setText(shopBean.getName());
        Glide.with(this)
                .load(shopBean.getUrl_avator())
                .error(R.mipmap.ic_launcher)
                .transform(new RoundedCorners(10))
                .centerCrop()
                .into(imgShop);

        Glide.with(this).load(shopBean.getUrl_home_bg()).into(imgBgShop);
        tvLoc.setText(shopBean.getAddress());
        tvDistant.setText(shopBean.getRemark_address());
        // The service grade drives both the star rating and the score text.
        rb.setRating(shopBean.getGrade_service());
        tvScore.setText(shopBean.getGrade_service() + "");
        tvNum.setText("月销" + shopBean.getSales_monthly());
        // Cleared before refilling so that a second DETAIL response does not duplicate pictures;
        // each URL is set as both path and real path for the preview.
        imgs.clear();
        tvIntro.setText(shopBean.getShop_desc());

        if (!CollectionUtil.isEmpty(shopBean.getUrls_environments_pic())){
            for (String imgurl: shopBean.getUrls_environments_pic()){
                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(imgurl);
                localMedia.setPath(imgurl);
                imgs.add(localMedia);
            }
            imgAdapter.notifyDataSetChanged();
            rvImgs.setVisibility(View.VISIBLE);
        }else{
            rvImgs.setVisibility(View.GONE);
        }

        //-1：未申请；0：驳回；1：审核中；2：审核通过
        switch (shopBean.getAgency_status()){
            case -1:
            case 0:
                setBindBtnStatues("绑定",true);
                break;
            case 1:
                setBindBtnStatues("申请中",false);
                break;
            case 2:
                setBindBtnStatues("已绑定",false);
                break;
        }
    }

    /**
     * Sets the label, a gold background when enabled or a gray one when disabled, and
     * clickability; with clickable false, taps on tv_bind no longer reach onClick.
     */
    private void setBindBtnStatues(String s,boolean isEnabled) {
        tvBind.setText(s);
        if (isEnabled)
            tvBind.setBackgroundResource(R.drawable.bg_golden_gradient);
        else
            tvBind.setBackgroundResource(R.drawable.bg_gray_round_shape);
        tvBind.setClickable(isEnabled);
    }
}
