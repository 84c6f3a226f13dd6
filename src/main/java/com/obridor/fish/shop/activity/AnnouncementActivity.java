/*
 * Shows a paged, pull-to-refresh list of nearby announcements and lets the user share one to
 * WeChat. onCreate reads type and coordinates from the intent, builds the adapter over the shared
 * data list and requests the first page. onRefresh and onLoadMore repeat the request, and onSuc
 * merges each result into data and front_shop_nos. The shop numbers already loaded are sent with
 * every request, so they must stay in step with the displayed rows.
 */
package com.obridor.fish.shop.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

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

public class AnnouncementActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    /**
     * The adapter's backing list; onSuc changes it in place and then notifies, so it must not be
     * reassigned after onCreate.
     */
    List<AnnouncementBean> data;
    AnnouncementAdapter adapter;

    /**
     * 动态列表请求
     */
    private final int ANNOUNCEMENT = 1;

    /**
     * The listing type passed to the presenter; it defaults to 1 when the intent has no "type"
     * extra.
     */
    int type;
    /**
     * Both coordinates are read from the intent as strings and passed unchanged to every request;
     * each is null if its extra is missing.
     */
    String latitude;
    String longitude;
    /**
     * Shop numbers of every row loaded so far, sent with each page request; cleared on refresh and
     * whenever a first-page result arrives.
     */
    List<String> front_shop_nos = new ArrayList<>();

    private IWXAPI api;

    /**
     * share() sends through api, which is only set once onCreate has called this.
     */
    private void regToWx() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_list_no_padding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("附近动态");
        initGoBack();
        type = getIntent().getIntExtra("type", 1);
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        initSmartRefresh(refreshLayout);

        data = new ArrayList<>();
        // Tapping share on a row hands that row's bean to share().
        adapter = new AnnouncementAdapter(this, data, bean -> share(bean));
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);

        // First page request; page comes from BaseActivity and the page size is fixed at 20.
        presenter.getAnnouncementList(ANNOUNCEMENT, longitude, latitude, type, page, 20, front_shop_nos);

        regToWx();
    }



    /**
     * Builds a web-page message from the shop number, name and text. It then either loads the
     * first picture as a thumbnail on a background thread or uses the launcher icon at once. On
     * both paths the request is sent only after the user picks a target in ShareDialog.
     */
    private void share(AnnouncementBean announcementBean) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = "https://shop.example/web/shop.html?id=" + announcementBean.getShop_no();
        final WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = announcementBean.getShop_name();
        msg.description = announcementBean.getText();
        // Only index 0 is checked, so pics ["", "b.jpg"] still falls back to the launcher icon.
        if (announcementBean.getPics() != null && announcementBean.getPics().size() > 0 &&
                !TextUtils.isEmpty(announcementBean.getPics().get(0))) {

            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    try {
                        // Glide's submit().get() blocks until the image is ready, which is why it
                        // runs in doInBackground; the image is requested at 100 by 100.
                        Bitmap pic = Glide.with(AnnouncementActivity.this)
                                .asBitmap()
                                .load(announcementBean.getPics().get(0))
                                .submit(100, 100)
                                .get();
                        return pic;
                    } catch (ExecutionException e) {
                        e.printStackTrace();
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Any load failure yields null, which onPostExecute replaces with the
                    // launcher-icon thumbnail.
                    return null;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    // The task can finish after the activity is closing, and showing a dialog then
                    // would use a dead window.
                    if (isFinishing()) return;
                    if (bitmap != null) {
                        msg.thumbData = ToolUtils.bmpToByteArray(bitmap, true);
                    } else {
                        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                        msg.thumbData = ToolUtils.bmpToByteArray(thumb, true);
                    }

                    SendMessageToWX.Req req = new SendMessageToWX.Req();
                    req.message = msg;
                    req.userOpenId = "YOUR_WECHAT_APP_ID";
                    new ShareDialog(AnnouncementActivity.this, id -> {
                        // ShareDialog reports 0 for a chat session; any other id posts to the
                        // timeline.
                        if (id == 0) {
                            req.scene = SendMessageToWX.Req.WXSceneSession;
                        } else {
                            req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        }
                        api.sendReq(req);
                    }).show();
                }
            }.execute();
        } else {
            Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            msg.thumbData = ToolUtils.bmpToByteArray(thumb, true);
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.message = msg;
            req.userOpenId = "YOUR_WECHAT_APP_ID";
            new ShareDialog(AnnouncementActivity.this, id -> {
                if (id == 0) {
                    req.scene = SendMessageToWX.Req.WXSceneSession;
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;
                }
                api.sendReq(req);
            }).show();
        }


    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        // Cleared before the request, so the refreshed request carries no shop numbers from the
        // old list.
        front_shop_nos.clear();
        presenter.getAnnouncementList(ANNOUNCEMENT, longitude, latitude, type, page, 20, front_shop_nos);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        // Unlike refresh, this keeps front_shop_nos, so the request carries every shop number
        // loaded so far.
        presenter.getAnnouncementList(ANNOUNCEMENT, longitude, latitude, type, page, 20, front_shop_nos);
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    public void onSuc(int requestCode, Object data) {
        super.onSuc(requestCode, data);
        if (requestCode == ANNOUNCEMENT) {
            // Unchecked cast; the TypeToken gives ToolUtils.returnObj the generic type to convert
            // to.
            PageBean<AnnouncementBean> pageBean = (PageBean<AnnouncementBean>) ToolUtils.returnObj(data, new TypeToken<PageBean<AnnouncementBean>>() {
            }.getType());
            // A first-page result replaces the list and the shop numbers; later pages append.
            if (page == 1) {
                this.data.clear();
                front_shop_nos.clear();
            }
            // An empty first page shows the empty-state layout, while an empty later page marks
            // the end so load-more stops.
            if (CollectionUtil.isEmpty(pageBean.getDatas())) {
                if (page == 1) {
                    showNullMessageLayout("暂无动态", R.mipmap.icon_none, null);
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                // A page of 20 rows adds 20 shop numbers, all sent with the next load-more.
                for (int i = 0; i < pageBean.getDatas().size(); i++) {
                    front_shop_nos.add(pageBean.getDatas().get(i).getShop_no());
                }
                this.data.addAll(pageBean.getDatas());
            }
            // Also runs for empty results, so clearing on page 1 still reaches the screen.
            adapter.notifyDataSetChanged();
        }
    }
}
