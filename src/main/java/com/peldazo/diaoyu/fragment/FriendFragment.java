/*
 * Shows a swipe-refresh list of video posts loaded by GzListPresenter, and turns taps on a row's
 * child views into unfollow, like, comment, share and buy actions. A tap records the row's
 * position and member id in fields, and sets type before each presenter request, so the later
 * callbacks like() and cancel() know which row to change and how. The share sheet sets share_flag
 * and can fetch a download URL through OkGo, then save the file with Aria, whose callbacks drive a
 * progress dialog and openTips. EventBus events keep like and comment counts in step with other
 * screens. When scrolling stops, playback moves to a visible row that shows more than 60% of its
 * height.
 */
package com.peldazo.diaoyu.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ContactChooseActivity;
import com.peldazo.diaoyu.activity.GoodDetailActivity;
import com.peldazo.diaoyu.activity.HotActivity;
import com.peldazo.diaoyu.activity.ReportReasonActivity;
import com.peldazo.diaoyu.activity.UserInfoActivity;
import com.peldazo.diaoyu.adapter.AtAdapter;
import com.peldazo.diaoyu.adapter.ShowShareAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshFragment;
import com.peldazo.diaoyu.bean.AttListBean;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.DownloadBean;
import com.peldazo.diaoyu.bean.FocusEvent;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.bean.ShareBean;
import com.peldazo.diaoyu.interfaces.FragmentLifecycle;
import com.peldazo.diaoyu.presenter.GzListPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.view.GzView;
import com.peldazo.diaoyu.widget.ListBottomSheetDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class FriendFragment extends SwipeRefreshFragment<GzListPresenter, AtAdapter, AttListBean.AttList> implements GzView<AttListBean.AttList>, FragmentLifecycle {
    /**
     * Set by onActivityPause and cleared by onActivityResume once the video has been restarted.
     */
    private boolean mNeedRestart;                       //是否需要重新开始播放
    private int mCurrentPosition = -1;
    private boolean isFirstPlay = true;
    /**
     * One bundle reused for several navigations, so each use clears it first to drop extras left
     * from an earlier screen.
     */
    private Bundle mBundle;
    /**
     * Created lazily by downloadVideo and cleared before each request, so only the current
     * parameter is sent.
     */
    private HttpParams mParams;
    /**
     * Adapter position of the row last tapped; like() reads it to find the row the finished
     * request belongs to.
     */
    int pos;
    /**
     * Member id of the row last tapped; cancel() removes every row with this id and sends it on in
     * a FocusEvent.
     */
    private String mMemberIds;
    /**
     * Progress dialog shown while a download runs; taskComplete and taskFail set it back to null,
     * so running() only updates a dialog that is on screen.
     */
    private CircleProgressDialog mDialog;
    /**
     * Entries for the share sheet's first row, six of them, built by initShareData; an entry's
     * index is the click position that showShare handles.
     */
    List<ShareBean> list1 = new ArrayList<>();
    /**
     * Entries for the share sheet's second row; showShare swaps the icon of index 4, the collect
     * entry, to match the video's is_collect.
     */
    List<ShareBean> list2 = new ArrayList<>();
    /**
     * Last share-sheet position clicked: 0–5 for the first row, 10–14 for the second (position +
     * 10), so openTips can tell the two rows apart.
     */
    private int share_flag = -1;
    /**
     * Operation code of the pending presenter request, read by like(): 1 and 2 for the like
     * buttons, 4 for forward, 6 and 7 for collect and uncollect, 12 for unfollow.
     */
    private int type = -1;
    /**
     * Mirrors setUserVisibleHint; the scroll listener starts autoplay only while this is true.
     */
    private boolean visible = false;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        EventBus.getDefault().register(this);
        Aria.download(this).register();
        recyclerView.addOnScrollListener(mOnScrollListener);
        initShareData();
        mBundle = new Bundle();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    public GzListPresenter createPresenter() {
        return new GzListPresenter(getActivity(), 2);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected AtAdapter provideAdapter() {
        return new AtAdapter(getContext(), data);
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_attention;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    public void onFragmentPause() {
        if (adapter != null) {
            adapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
        if (adapter != null && Const.GUANZHU == 1) {
            adapter.startCurVideoView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && Const.GUANZHU == 1) {
            adapter.startCurVideoView();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null) {
            adapter.pauseCurVideoView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null) {
            adapter.stopCurVideoView();
        }
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Aria.download(this).unRegister();
    }


    @Override
    public void addDatas(List<AttListBean.AttList> lists, int currentCount) {
        super.addDatas(lists, currentCount);
        recyclerView.scrollToPosition(1);
        recyclerView.smoothScrollToPosition(0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Each tap stores the row's member id and position in fields first, because the
                // presenter callbacks run later and find the row through them.
                AttListBean.AttList listBean = (AttListBean.AttList) adapter.getData().get(position);
                mMemberIds = listBean.memberId;
                pos = position;
                switch (view.getId()) {
                    case R.id.iv_more:
                        // Opens a centered popup; its cancel button sends an unfollow request with
                        // type 12, and cancel() then removes that member's rows.
                        AnyLayer.with(getContext())
                                .contentView(R.layout.pop_cancel)
                                .backgroundColorRes(R.color.dialog_bg)//设置背景颜色（圆角建议用相同颜色）
                                .gravity(Gravity.CENTER)
                                .cancelableOnTouchOutside(true)
                                .cancelableOnClickKeyBack(true)
                                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                                    @Override
                                    public void onClick(AnyLayer anyLayer, View v) {
                                        type = 12;
                                        presenter.newsChange(rootView, mMemberIds, type);
                                        anyLayer.dismiss();
                                    }
                                })
                                .show();
                        break;
                    case R.id.iv_headPic:
                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", mMemberIds);
                        startActivity(UserInfoActivity.class, bundle);
                        break;
                    case R.id.iv_good:
                        // is_good 1 sends type 2 and is_good 2 sends type 1; like() then flips the
                        // flag and count. Example: is_good 1 with good_count 5 sends type 2, and
                        // like() sets is_good 2, good_count 4. Any other is_good sends nothing.
                        if (listBean.is_good == 1) {
                            type = 2;
                            presenter.videoOperate(rootView,GeneralUtil.getVideoId(listBean.videoId,listBean.videoIds), type);
                        } else if (listBean.is_good == 2) {
                            type = 1;
                            presenter.videoOperate(rootView,GeneralUtil.getVideoId(listBean.videoId,listBean.videoIds), type);
                        }
                        break;
                    case R.id.iv_comment:
                        // Opens the comment sheet for the id that GeneralUtil.getVideoId picks
                        // from videoId and videoIds.
                        ListBottomSheetDialogFragment.newInstance(GeneralUtil.getVideoId(listBean.videoId,listBean.videoIds)).show(getChildFragmentManager(), "dialogFragment");
                        break;
                    case R.id.ll_share:
                        showShare(listBean);
                        break;
                    case R.id.ll_buy:
                        mBundle.clear();
                        mBundle.putString("productId", listBean.productId);
                        startActivity(GoodDetailActivity.class, mBundle);
                        break;
                }
            }
        });
    }

    /**
     * Opens a bottom sheet with two horizontal rows of share actions. Its adapters and click
     * handlers are built in onShowing each time the sheet appears, and they capture the video and
     * the local file path worked out there.
     */
    private void showShare(AttListBean.AttList video) {
        AnyLayer.with(getContext())
                .contentView(R.layout.pop_share_1)
                .backgroundColorRes(R.color.dialog_bg)//设置背景颜色（圆角建议用相同颜色）
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentInAnim(R.anim.dialog_bottom_in)
                .contentOutAnim(R.anim.dialog_bottom_out)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    ShowShareAdapter adapter2;
                    ShowShareAdapter adapter1;

                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        RecyclerView recyclerView1 = anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView1.setLayoutManager(layoutManager);
                        recyclerView2.setLayoutManager(layoutManager2);

                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        // list2 lives across openings, so the collect icon is set each time; an
                        // is_collect other than 1 or 2 keeps whatever icon was set last.
                        if (video.is_collect == 1) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recyclerView1.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);
                        String path;
                        // The saved file is named after the last path part of video_title plus
                        // ".mp4"; for example a title "a/b/clip" gives
                        // DEFAULT_CACHE_DIR_PATH/clip.mp4.
                        if (video.video_title != null) {
                            path = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + new File(video.video_title).getName() + ".mp4";
                        } else {
                            // The video id names the file, so only an earlier save of the same
                            // video can match and skip the download.
                            String temp = new File(video.videoId).getName();
                            path = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + temp + ".mp4";
                        }
                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Records the first-row position; the six cases below match
                                    // the order set up in initShareData.
                                    share_flag = position;
                                    String url = "http://www.video-share.example/api.php/Detail/share/videoId/" + video.videoId;
                                    switch (position) {
                                        // Position 0 opens the contact chooser with the whole
                                        // video and type 2, position 1 sends a forward request
                                        // (type 4), and positions 2–5 share the link to QQ, Qzone,
                                        // WeChat and Moments.
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type", 2);
                                            startActivity(ContactChooseActivity.class, mBundle);
                                            break;
                                        case 1:
                                            type = 4;
                                            presenter.videoOperate(rootView,video.videoId, type);
                                            break;
                                        case 2:
                                            //QQ分享
                                            QQShare(QQ.NAME, url, "微联优视", "我分享了一个视频");
                                            break;
                                        case 3:
                                            //QQ空间
                                            QQShare(QZone.NAME, url, "微联优视", "我分享了一个视频");
                                            break;
                                        case 4:
                                            //微信分享
                                            wechatShare(Wechat.NAME, url, "微联优视", "我分享了一个视频");
                                            break;
                                        case 5:
                                            //微信朋友圈
                                            wechatShare(WechatMoments.NAME, url, "微联优视", "我分享了一个视频");
                                            break;
                                    }
                                    // The sheet closes after any click, even one no case handles.
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null) {
                            String finalPath = path;
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Adds 10 so second-row clicks don't clash with first-row
                                    // ones; for example "save locally" at position 1 gives 11,
                                    // which openTips turns into the saved-to message.
                                    share_flag = position + 10;
                                    switch (position) {
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(HotActivity.class, mBundle);
                                            break;
                                        case 1:
                                            // Fetches a download URL and saves the video to the
                                            // path computed above, unless a file is already there.
                                            downloadVideo(video.videoId, finalPath);
                                            break;
                                        case 2:
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(ReportReasonActivity.class, mBundle);
                                            break;
                                        case 3:
                                            GeneralUtil.getCopy(getContext(), video.videoId);

                                            break;
                                        case 4:
                                            // Collected (1) sends uncollect type 7 and not
                                            // collected (2) sends collect type 6; like() then sets
                                            // is_collect to match.
                                            if (video.is_collect == 1) {
                                                type = 7;
                                                presenter.videoOperate(rootView,GeneralUtil.getVideoId(video.videoId,video.videoIds),type);
                                            } else if (video.is_collect == 2) {
                                                type = 6;
                                                presenter.videoOperate(rootView,GeneralUtil.getVideoId(video.videoId,video.videoIds),type);
                                            }
                                    }
                                    anyLayer.dismiss();
                                }
                            });
                        }
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .show();
    }

    /**
     * Clears both lists first so repeated calls don't add the entries twice. The name and icon
     * arrays are parallel, so index i of each makes one entry, and their order fixes the positions
     * handled in showShare.
     */
    private void initShareData() {
        list1.clear();
        list2.clear();
        String[] name1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] img1 = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < img1.length; i++) {
            ShareBean temp = new ShareBean();
            temp.name = name1[i];
            temp.resId = img1[i];
            list1.add(temp);
        }
        String[] name2 = {"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int[] img2 = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < img2.length; i++) {
            ShareBean temp = new ShareBean();
            temp.name = name2[i];
            temp.resId = img2[i];
            list2.add(temp);
        }
    }

    /**
     * Puts the video id in a map, encrypts it with GeneralUtil.encryptParams, and posts it as the
     * single "parameter" field. On code 200 the reply's data gives video_path. If a file already
     * exists at path, only the tip is shown; otherwise a progress dialog opens and Aria downloads
     * video_path to path.
     */
    private void downloadVideo(String videoId, String path) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.clear();
        params.put("videoId", videoId);
        String parameter = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.video-share.example/api.php/Video/getvideowater").params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: once as BaseBean for the code, then as
                        // DownloadBean for the data. Any code other than 200 does nothing.
                        if (JsonUtils.GsonToBean(response.body(), BaseBean.class).code == 200) {
                            DownloadBean downloadBean = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                            DownloadBean.Download data = downloadBean.data;
                            if (new File(path).exists()) {
                                openTips();
                            } else {
                                mDialog = new CircleProgressDialog(getContext());
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                // Not cancelable, so it stays until taskComplete or taskFail
                                // dismisses it.
                                mDialog.setCancelable(false);
                                mDialog.showDialog();
                                Aria.download(this)
                                        .load(data.video_path)     //读取下载地址
                                        .setFilePath(path) //设置文件保存的完整路径
                                .start();   //启动下载

                            }
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failed request is only logged; no dialog was opened, so nothing needs
                        // closing.
                        LogUtils.e(response.body() + "请求失败");

                    }
                });
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        int p = task.getPercent();   //任务进度百分比
        String speed = task.getConvertSpeed();
        long speed1 = task.getSpeed();
        if (null != mDialog) {
            mDialog.changeText("保存到本地，" + p + "%");
        }
        Log.e("progress", p + "");
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        try {
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
        }
        openTips();
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        if (null != mDialog) {
            mDialog.dismiss();
            mDialog = null;
            toast("下载出错，请重试");
        }
    }

    /**
     * Chooses the message from share_flag; a value that matches no case shows nothing.
     */
    private void openTips() {
        switch (share_flag) {
            case 1:
                toast("转发成功");
                break;
            case 2:
                // Positions 2 and 3 say where the file went, then open the QQ app by its launch
                // intent if QQ is installed.
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                if (GeneralUtil.isQQClientAvailable(getContext())) {
                    PackageManager manager = getContext().getPackageManager();
                    Intent openQQ = manager.getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(openQQ);
                } else {
                    toast("请安装QQ客户端");
                }
                break;
            case 3:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                if (GeneralUtil.isQQClientAvailable(getContext())) {
                    PackageManager manager = getContext().getPackageManager();
                    Intent openQQ = manager.getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(openQQ);
                } else {
                    toast("请安装QQ客户端");
                }
                break;
            case 4:
                // Positions 4 and 5 register with the WeChat SDK and, if WeChat is installed,
                // start its launcher activity in a new task.
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");
                if (api != null && api.isWXAppInstalled()) {
                    PackageManager manager = getContext().getPackageManager();
                    Intent it = manager.getLaunchIntentForPackage("com.tencent.mm");
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(it.getComponent());
                    startActivity(intent);
                } else {
                    toast("用户未安装微信");
                }
                break;
            case 5:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                IWXAPI api1 = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                // 将该app注册到微信
                api1.registerApp("YOUR_WECHAT_APP_ID");
                if (api1 != null && api1.isWXAppInstalled()) {
                    PackageManager manager = getContext().getPackageManager();
                    Intent it = manager.getLaunchIntentForPackage("com.tencent.mm");
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(it.getComponent());
                    startActivity(intent);
                } else {
                    toast("用户未安装微信");
                }
                break;
            case 6:
                toast("即将上线");
                break;
            case 11:
                // Second-row save (10 + 1) only reports where the file was saved.
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
            case 13:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
            case 10:
                toast("即将上线");

                break;
        }
    }

    @Override
    public void like(List<String> likes) {
        if (type == 6) {
            toast("收藏成功");
            ((AtAdapter) adapter).getData().get(pos).is_collect = 1;
        } else if (type == 7) {
            toast("取消收藏成功");
            ((AtAdapter) adapter).getData().get(pos).is_collect = 2;
        } else if (type == 4) {
            toast("转发成功");
            ((AtAdapter) adapter).getData().get(pos).share_count++;
            adapter.notifyItemChanged(pos,"4");
            EventBus.getDefault().post("dynamic");
        } else {
            List<AttListBean.AttList> temp = ((AtAdapter) adapter).getData();
            if (temp.get(pos).is_good == 1) {
                temp.get(pos).is_good = 2;
                temp.get(pos).good_count--;
            } else {
                temp.get(pos).is_good = 1;
                temp.get(pos).good_count++;
            }
            EventBus.getDefault().post("like");
            EventBus.getDefault().post(new RefreshEvent("zan", temp.get(pos).videoId, temp.get(pos).good_count, temp.get(pos).is_good));

        }
    }

    @Override
    public void focus(List<String> focus, int type) {

    }

    @Override
    public void cancel(List<String> unfocus) {
        EventBus.getDefault().post(new FocusEvent("toHome", mMemberIds));
        List<AttListBean.AttList> data = ((AtAdapter) adapter).getData();
        List<AttListBean.AttList> temp = new ArrayList<>();
        temp.clear();
        for (int i = data.size() - 1; i >= 0; i--) {
            if (mMemberIds != null && data.get(i).memberId.equals(mMemberIds)) {
                adapter.remove(i);
            }

        }


    }

    @Subscribe
    public void event(RefreshEvent event) {
        if (adapter == null) return;
        List<AttListBean.AttList> data = ((AtAdapter) adapter).getData();
        switch (event.getFlag()) {
            case "zan":
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).videoId.equals(event.getVideoId())) {
                        data.get(i).is_good = event.getStatus();
                        data.get(i).good_count = event.getNum();
                        adapter.notifyItemChanged(i,"1");
                        return;
                    }
                }
                break;
            case "refresh":
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).videoId.equals(event.getVideoId())) {
                        data.get(i).comment_count++;
                        adapter.notifyItemChanged(i,"2");
                    }
                }

                break;
        }
    }

    @Subscribe
    public void focusOrNot(String flag) {
        if (flag.equals("toAttention")) {
            requestDataRefresh();
        }
    }


    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);

    }


    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    @Override
    public void onActivityPause() {
        if (adapter != null) {
            mNeedRestart = adapter.isCurVideoPlaying();
            if (mNeedRestart) {
                adapter.pauseCurVideoView();
            } else {
                adapter.stopCurVideoView();
            }
        }
    }

    @Override
    public void onActivityResume() {
        if (adapter != null && mNeedRestart) {
            adapter.restartCurVideoView();
            mNeedRestart = false;
        }
    }

    @Override
    public void onActivityDestroy() {
        if (adapter != null) {
            adapter.stopCurVideoView();
        }
    }

    /**
     * For each visible row, works out what percent of its height lies inside the RecyclerView,
     * then checks the first and second visible rows, found by a view tag equal to their position.
     * A row above 60% that isn't playing becomes the current video. If both qualify, the second
     * wins because it is handled last.
     */
    private void startCurVideoView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastPosition = layoutManager.findLastVisibleItemPosition();
        int firstPosition = layoutManager.findFirstVisibleItemPosition();
        float[] scrollHeight = new float[lastPosition - firstPosition + 1];
        // A last position below 0 (NO_POSITION) means no row is laid out, so there is nothing to
        // play.
        if (lastPosition < 0) {
            return;
        }
        for (int i = firstPosition, j = 0; i <= lastPosition; i++, j++) {
            View itemView = recyclerView.findViewHolderForAdapterPosition(i).itemView;
            int[] position = new int[2];
            int[] recyclerPosition = new int[2];
            itemView.getLocationOnScreen(position); //获取在整个屏幕内的绝对坐标
            recyclerView.getLocationOnScreen(recyclerPosition);
            int relativeHeight = position[1] - recyclerPosition[1];
            // Top cut off: the part still visible, as a percent. Example: height 400 with 100 px
            // above the list gives (-100 + 400) * 100 / 400 = 75. Integer division truncates
            // before the value is stored as a float.
            if (relativeHeight < 0) {   //itemView的顶部超出RecyclerView的区域
                scrollHeight[j] = (relativeHeight + itemView.getHeight()) * 100 / itemView.getHeight();
                continue;
            }
            if (relativeHeight + itemView.getHeight() < recyclerView.getHeight()) {  //itemView完全在RecyclerView的区域内
                scrollHeight[j] = 100;
                continue;
            }
            // Bottom cut off. Example: list height 1000, row top at 800 and row height 400 give
            // (1000 - 800) * 100 / 400 = 50.
            scrollHeight[j] = (recyclerView.getHeight() - relativeHeight) * 100 / itemView.getHeight();
        }
        View itemView = recyclerView.findViewWithTag(firstPosition);
        if (itemView != null) {
            AtAdapter.ViewHolder holder = (AtAdapter.ViewHolder) recyclerView.getChildViewHolder(itemView);
            if (scrollHeight[0] > 60 && !holder.videoView.isPlaying()) {   //当页面超过60%时播放视频
                adapter.stopCurVideoView();
                adapter.setCurViewHolder(holder);
                adapter.startCurVideoView();
            }
        }
        itemView = recyclerView.findViewWithTag(firstPosition + 1);
        if (itemView != null) {
            AtAdapter.ViewHolder holder = (AtAdapter.ViewHolder) recyclerView.getChildViewHolder(itemView);
            if (scrollHeight[1] > 60 && !holder.videoView.isPlaying()) {   //当页面超过60%时播放视频
                adapter.stopCurVideoView();
                adapter.setCurViewHolder(holder);
                adapter.startCurVideoView();
            }
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // A newState of 0 is SCROLL_STATE_IDLE, so autoplay is chosen only once scrolling stops
        // and only while the fragment is visible.
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == 0 && visible) {
                startCurVideoView();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

        }
    };

}
