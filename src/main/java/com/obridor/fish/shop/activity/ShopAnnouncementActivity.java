/*
 * Lists a shop's announcements with pull-to-refresh and paging, and lets the user share one to
 * WeChat. Pages are requested through the presenter with id ANNOUNCEMENT. Each request passes the
 * shop number and coordinates from the intent and a page size of 20, and onSuc merges each page
 * into the adapter's list. Sharing builds a web-page message for the shop and picks a thumbnail:
 * the first picture, loaded off the main thread, or else the launcher icon. A dialog then lets the
 * user choose where to send it. regToWx must run before share, because share uses api.
 */
package com.obridor.fish.shop.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.dialog.ShareDialog;
import com.obridor.fish.shop.adapter.AnnouncementAdapter;
import com.obridor.fish.shop.bean.AnnouncementBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ShopAnnouncementActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    /**
     * Request id that onSuc checks to recognize announcement pages.
     */
    private final int ANNOUNCEMENT = 1;

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    String shop_no;
    String longitude;
    String latitude;
    List<AnnouncementBean> data;
    AnnouncementAdapter adapter;

    /**
     * WeChat API handle; it stays null until regToWx runs at the end of onCreate.
     */
    private IWXAPI api;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_list_no_padding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("店铺动态");
        initGoBack();

        // All three extras are read as strings; any that are missing stay null and are passed on
        // as null.
        shop_no = getIntent().getStringExtra("shop_no");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");

        initSmartRefresh(refreshLayout);

        data = new ArrayList<>();
        // Each row's share tap hands that row's bean back to share.
        adapter = new AnnouncementAdapter(this, data, new AnnouncementAdapter.OnShareClickListener() {
            @Override
            public void onClick(AnnouncementBean announcementBean) {
                share(announcementBean);
            }
        });

        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // The page size is 20 here and on refresh and load-more, so the pages line up.
        presenter.getShopAnnouncementList(ANNOUNCEMENT, shop_no, longitude, latitude, page, 20);
        regToWx();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getShopAnnouncementList(ANNOUNCEMENT, shop_no, longitude, latitude, page, 20);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getShopAnnouncementList(ANNOUNCEMENT, shop_no, longitude, latitude, page, 20);
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    public void onSuc(int id, Object data) {
        super.onSuc(id, data);
        if (id == ANNOUNCEMENT) {
            PageBean<AnnouncementBean> pageBean = (PageBean<AnnouncementBean>) ToolUtils.returnObj(data,
                    new TypeToken<PageBean<AnnouncementBean>>() {
                    }.getType());
            // Page 1 replaces the list; later pages are appended to it.
            if (page == 1) {
                this.data.clear();
            }
            // An empty first page shows the empty-state layout. An empty later page tells the
            // refresh layout there is no more data, which stops further load-more.
            if (CollectionUtil.isEmpty(pageBean.getDatas())) {
                if (page == 1) {
                    showNullMessageLayout("暂无动态", R.mipmap.icon_none, null);
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                this.data.addAll(pageBean.getDatas());
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the API handle and registers the app id with WeChat, so sendReq can be used
     * afterwards.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        // 将应用的appId注册到微信
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void share(AnnouncementBean announcementBean) {

        WXWebpageObject wxWebpageObject = new WXWebpageObject();
        // The link carries only the shop number, so every announcement from the same shop links to
        // the same page.
        wxWebpageObject.webpageUrl = "https://app.example/web/shop.html?id=" + announcementBean.getShop_no();
        WXMediaMessage msg = new WXMediaMessage(wxWebpageObject);
        msg.title = (announcementBean.getShop_name());
        msg.description = (announcementBean.getText());
        // When there is no usable first picture (null list, empty list or blank first entry), the
        // launcher icon is used and the dialog opens at once.
        if (announcementBean.getPics() == null || announcementBean.getPics().size() == 0
                || TextUtils.isEmpty(announcementBean.getPics().get(0))) {
            Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

            msg.thumbData = ToolUtils.bmpToByteArray(thumbBmp, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.userOpenId = "YOUR_WECHAT_APP_ID";

            // Dialog type 0 sends to a chat session; any other value sends to the timeline.
            new ShareDialog(this, new ShareDialog.OnShareClickListener() {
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
        } else {
            // Glide's submit().get() blocks, so the picture is fetched in the background and the
            // dialog is built in onPostExecute on the main thread.
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... voids) {
                    try {
                        // Requests a 100 by 100 bitmap so the thumbnail stays small.
                        return Glide.with(ShopAnnouncementActivity.this)
                                .asBitmap()
                                .load(announcementBean.getPics().get(0))
                                .submit(100, 100).get();
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Any load failure returns null, which onPostExecute replaces with the
                    // launcher icon.
                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // The activity may have closed while the picture loaded; in that case no
                    // dialog is shown.
                    if (isFinishing()) return;
                    if (bitmap != null) {
                        msg.thumbData = ToolUtils.bmpToByteArray(bitmap, true);
                    } else {
                        Bitmap thumbBmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        msg.thumbData = ToolUtils.bmpToByteArray(thumbBmp, true);
                    }
                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.userOpenId = "YOUR_WECHAT_APP_ID";

                    new ShareDialog(ShopAnnouncementActivity.this, new ShareDialog.OnShareClickListener() {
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
        }
    }
}
