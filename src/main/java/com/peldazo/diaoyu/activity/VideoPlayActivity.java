/*
 * Shows a vertical, page-snapping feed of short videos passed in the launch extras and plays the
 * one that settles on screen. The user can like, follow, comment on, share, report, collect or
 * save each clip. Taps go to the VideoListPresenter, whose answers come back through like and
 * focus; these update the adapter's shared item list and redraw one row by payload, using the row
 * stored in pos or position at tap time. Saving gets a download path from the server and hands it
 * to Aria, whose callbacks drive a progress dialog and then openTips. EventBus events keep counts
 * in step across screens.
 */
package com.peldazo.diaoyu.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.ShortVideoListAdapter;
import com.peldazo.diaoyu.adapter.ShowShareAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.DownloadBean;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.bean.ShareBean;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.interfaces.FragmentLifecycle;
import com.peldazo.diaoyu.presenter.VideoListPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.view.VideosView;
import com.peldazo.diaoyu.widget.ListBottomSheetDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.like.LikeButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class VideoPlayActivity extends ToolBarColorActivity<VideoListPresenter> implements VideosView<VideoListBean.VideoList>,
        FragmentLifecycle, ShortVideoListAdapter.OnLikedListener {

    /**
     * Filled from recycle_view by the view binder; every scroll, snap and playback lookup in this
     * class goes through it.
     */
    @Bind(R.id.recycle_view)
    RecyclerView mVideoList;
    /**
     * Vertical, non-reversed manager made in initAllMembersView; onScrolled reads this field,
     * while startCurVideoView asks the list for its manager instead.
     */
    private LinearLayoutManager layoutManager;
    /**
     * Set by liked and unLiked and read by the fallback branch of like, which toggles that row's
     * like state once the presenter answers.
     */
    private int position; //点赞位置
    /**
     * Row of the last child-view tap; like and focus apply collect, share and follow results to
     * this row.
     */
    private int pos;
    /**
     * Set when onFragmentResume arrives before the adapter exists; initAllMembersView then posts
     * one deferred start and clears it.
     */
    private volatile boolean mShouldPlay;
    /**
     * Adapter position of the video that startCurVideoView last started, -1 until one has been;
     * row views are found by this value used as their tag.
     */
    private int mCurrentPosition = -1;
    private ShortVideoListAdapter mShortVideoListAdapter;
    /**
     * The launch intent's extras, reused as the argument bundle for UserInfoActivity and
     * ReportReasonActivity. It is cleared before each reuse, so the videoList extra is gone after
     * the first such navigation.
     */
    private Bundle mBundle;

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(this);
    }

    @Override
    protected String provideButton() {
        return null;
    }


    /**
     * Sets up the screen in order: registers with EventBus and Aria, builds the snapping vertical
     * list, fills the share menus, then builds the adapter from the serializable videoList extra.
     * The extras must be present, because mBundle is used without a null check.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        EventBus.getDefault().register(this);
        // Registers this activity for Aria download callbacks; onDestroy undoes this and the
        // EventBus registration.
        Aria.download(this).register();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(layoutManager);
        mVideoList.setHasFixedSize(true);
        // PagerSnapHelper makes every fling settle on exactly one item, so one video fills the
        // screen and the last completely visible item is the one to play.
        PagerSnapHelper helper = new PagerSnapHelper();
        helper.attachToRecyclerView(mVideoList);
        // The share lists must be filled before any popup opens, since showShare reads list2 at
        // index 4 for the collect entry.
        initShareData();
        mBundle = getIntent().getExtras();
        // Unchecked cast: the extra must have been stored as a Serializable list of
        // VideoListBean.VideoList.
        List<VideoListBean.VideoList> videoLists = (List<VideoListBean.VideoList>) mBundle.getSerializable("videoList");
        mShortVideoListAdapter = new ShortVideoListAdapter(getContext(),videoLists);
        mVideoList.setAdapter(mShortVideoListAdapter);
        // Playback only restarts when scrolling goes idle, through mOnScrollListener.
        mVideoList.addOnScrollListener(mOnScrollListener);
        if (mShouldPlay){
            // Posting waits until the list has laid out its rows, so startCurVideoView has a
            // completely visible item and a tagged view to find.
            mVideoList.post(new Runnable() {
                @Override
                public void run() {
                    startCurVideoView();
                    mShouldPlay=false;
                }
            });
        }
        mShortVideoListAdapter.setOnLikedListener(this);
        mShortVideoListAdapter.setOnItemChildClickListener(new ShortVideoListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ShortVideoListAdapter adapter, View view, int position) {
                // The tapped row goes into pos before dispatch so that like and focus can later
                // apply the server's answer to it.
                VideoListBean.VideoList item_video = adapter.mItemList.get(position);
                VideoPlayActivity.this.pos = position;
                switch (view.getId()){
                    case R.id.iv_headPic :
                        // Clearing drops every launch extra, including videoList, so only memberId
                        // reaches UserInfoActivity.
                        mBundle.clear();
                        mBundle.putString("memberId",item_video.memberId);
                        startActivity(UserInfoActivity.class,mBundle);
                        break;
                    case R.id.iv_status :
                        String follower_id = item_video.memberId;
                        // An is_focus of 1 sends code 12 and any other value sends 11; focus then
                        // stores 2 for code 12 and 1 for code 11.
                        if (item_video.is_focus == 1) {
                            presenter.newsChange(rootView,follower_id, 12);
                        } else {
                            presenter.newsChange(rootView, follower_id, 11);
                        }
                        break;
                    case R.id.ll_comment :
                        // Opens the comment sheet for this row's video, keyed by its videoId.
                        ListBottomSheetDialogFragment.newInstance(item_video.videoId).show(getSupportFragmentManager(), "dialogFragment");
                        break;
                    case R.id.ll_forward :
                        showShare(item_video);
                        break;
                }
            }
        });
    }

    /**
     * Plays the last item that is completely on screen and stops the previous one first. After a
     * snap this is the single visible page. If no item is completely visible,
     * findLastCompletelyVisibleItemPosition gives -1 and nothing changes. The row's view is found
     * by its tag, which must equal its position. If that view is not attached, the old video stays
     * stopped and no new one starts.
     */
    private void startCurVideoView() {
        LinearLayoutManager layoutManager = (LinearLayoutManager) mVideoList.getLayoutManager();
        int position = layoutManager.findLastCompletelyVisibleItemPosition();
        if (position >= 0) {
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = position;
            View view = mVideoList.findViewWithTag(mCurrentPosition);
            if (view != null) {
                ShortVideoListAdapter.ViewHolder viewHolder = (ShortVideoListAdapter.ViewHolder) mVideoList.getChildViewHolder(view);
                mShortVideoListAdapter.setCurViewHolder(viewHolder);
                mShortVideoListAdapter.startCurVideoView();
            }
        }
    }

    @Override
    public void liked(LikeButton likeButton, int position) {
        Log.e("喜欢", "1");
        //点赞或取消点赞
        if (mShortVideoListAdapter != null) {
            String videoId = mShortVideoListAdapter.mItemList.get(position).videoId;
            presenter.videoOperate(rootView, videoId, 1);
            this.position = position;
        }
    }

    @Override
    public void unLiked(LikeButton likeButton, int position) {
        Log.e("不喜欢", "2");
        if (mShortVideoListAdapter != null) {
            String videoId = mShortVideoListAdapter.mItemList.get(position).videoId;
            presenter.videoOperate(rootView, videoId, 2);
            this.position = position;
        }
    }

    @Override
    public void refresh(List<VideoListBean.VideoList> t, int lastId) {

    }

    @Override
    public void loadMore(List<VideoListBean.VideoList> videoLists, int lastId) {

    }

    @Override
    public void addDatas(List<VideoListBean.VideoList> videoLists, int lastId) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void like(List<String> t, int code) {
        if (code == 6) {
            toast("收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 1;
        } else if (code == 7) {
            toast("取消收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 2;
        } else if (code == 4) {
            toast("转发成功");
            mShortVideoListAdapter.mItemList.get(pos).share_count++;
            mShortVideoListAdapter.notifyItemChanged(pos,"4");
        } else {
            List<VideoListBean.VideoList> data = mShortVideoListAdapter.mItemList;
            if (data.get(position).is_good == 1) {
                data.get(position).is_good = 2;
                data.get(position).goods = data.get(position).goods - 1;
            } else {
                data.get(position).is_good = 1;
                data.get(position).goods = data.get(position).goods + 1;
            }
            // This activity is subscribed too, so EventBus delivers the event to its own event
            // method, which writes the same values back and redraws the row with payload "1".
            EventBus.getDefault().post(new RefreshEvent("zan", data.get(position).videoId,data.get(position).goods, data.get(position).is_good));
        }
    }

    /**
     * 用户关注和取消关注
     *
     * @param t
     * @param code
     */
    @Override
    public void focus(List<String> t, int code) {
        // Codes other than 11 and 12 leave is_focus unchanged, but row pos is still redrawn with
        // payload "3".
        List<VideoListBean.VideoList> data = mShortVideoListAdapter.mItemList;
        if (code == 12) {
            data.get(pos).is_focus = 2;
        } else if (code == 11) {
            data.get(pos).is_focus = 1;
        }
        mShortVideoListAdapter.notifyItemChanged(pos,"3");
    }


    @Subscribe
    public void event(RefreshEvent event) {
        switch (event.getFlag()) {
            case "refresh"://更新评论条数
                List<VideoListBean.VideoList> data =mShortVideoListAdapter.mItemList;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).videoId.equals(event.getVideoId())) {
                        data.get(i).comment++;
                        mShortVideoListAdapter.notifyItemChanged(i,"2");
                    }
                }
                break;
            case "zan"://点赞或者取消点赞
                List<VideoListBean.VideoList> data1 = mShortVideoListAdapter.mItemList;
                for (int i = 0; i < data1.size(); i++) {
                    if (data1.get(i).videoId.equals(event.getVideoId())) {
                        data1.get(i).is_good = event.getStatus();
                        data1.get(i).goods= event.getNum();
                        mShortVideoListAdapter.notifyItemChanged(i,"1");
                        return;
                    }
                }
                break;
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * Starts the settled video every time scrolling comes to rest; onScrolled records the last
     * partly visible row in lastVisibleItem.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE:
                    startCurVideoView();
                    break;
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (layoutManager instanceof LinearLayoutManager) {
                //最后一个可见的ITEM
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        }
    };

    /**
     * Backing lists for the two share rows, filled by initShareData; list1 positions 0 to 5 and
     * list2 positions 0 to 4 match the click cases in showShare.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();

    /**
     * Opens a bottom layer with two horizontal rows of share actions for one video. All wiring
     * happens in onShowing, once the layer's views exist: the collect icon is switched by
     * is_collect, the save path is chosen, and each click records share_flag, runs its action and
     * dismisses the layer.
     */
    private void showShare(final VideoListBean.VideoList video) {
        AnyLayer.with(getContext())
                .contentView(R.layout.pop_share_1)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .contentInAnim(R.anim.dialog_bottom_in)
                .contentOutAnim(R.anim.dialog_bottom_out)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    ShowShareAdapter adapter1, adapter2;

                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        RecyclerView recyclerView1 = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = (RecyclerView) anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView1.setLayoutManager(layoutManager);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        // list2 is shared by every popup, so this icon change persists; an
                        // is_collect other than 1 or 2 keeps whatever icon the previous popup set.
                        if (video.is_collect == 1) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recyclerView1.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);
                        // The file is named after the title when that path resolves strictly
                        // inside the cache directory. Otherwise, as with a null title or a title
                        // such as "../x", a random UUID name is used. Both click handlers use the
                        // same path, and downloadVideo checks it to skip a file that already
                        // exists.
                        final String videoUrl;
                        String titledPath = null;
                        if (video.video_title != null) {
                            titledPath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + video.video_title + ".mp4";
                        }
                        if (titledPath != null && isInsideDir(Const.QNYun.DEFAULT_CACHE_DIR_PATH, titledPath)) {
                            videoUrl = titledPath;
                        } else {
                            String random = UUID.randomUUID().toString();
                            videoUrl = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + random + ".mp4";
                        }
                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Keeps the tapped top-row position so that openTips, run
                                    // after a save, knows which client to open.
                                    share_flag = position;
                                    switch (position) {
                                        case 0:
                                            toast("敬请期待");
                                            break;
                                        case 1://转发
                                            presenter.videoOperate(rootView, video.videoId, 4);
                                            break;
                                        case 2://QQ
                                        case 3://QQ空间
                                        case 4://微信
                                        case 5://朋友圈
                                        case 6:
                                            //先保存到本地，下载完成后再打开对应客户端
                                            downloadVideo(video.videoId,videoUrl);
                                            break;
                                    }
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null) {
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Adding 10 keeps bottom-row flags apart from top-row ones;
                                    // the save entry at position 1 becomes 11, the only bottom-row
                                    // value that openTips handles.
                                    share_flag = position + 10;
                                    // Positions are shifted by one, so case 1 is the first entry.
                                    switch (position + 1) {
                                        case 1://热门
                                            break;
                                        case 2://保存本地
                                            downloadVideo(video.videoId,videoUrl);
                                            break;
                                        case 3://举报
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(ReportReasonActivity.class, mBundle);
                                            break;
                                        case 4://复制链接
                                            GeneralUtil.getCopy(getContext(), video.videoId);
                                            break;
                                        case 5://收藏
                                            // A collected video (1) sends code 7 and an
                                            // uncollected one (2) sends code 6; like then sets
                                            // is_collect on row pos, which the child click set
                                            // before this popup opened.
                                            if (video.is_collect == 1) {
                                                presenter.videoOperate(rootView, video.videoId, 7);
                                            } else if (video.is_collect == 2) {
                                                presenter.videoOperate(rootView, video.videoId, 6);
                                            }
                                            break;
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
     * -1 until a share option is tapped; openTips does nothing for -1 or any other value it does
     * not list.
     */
    private int share_flag = -1;

    /**
     * Tells whether path resolves strictly under dir after canonicalization, which removes . and
     * .. segments. A separator is appended before the prefix test so that a sibling such as
     * /cache-old is not counted as inside /cache; dir itself does not count as inside. An
     * IOException while resolving either path gives false.
     */
    private static boolean isInsideDir(String dir, String path) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Rebuilds both share lists from parallel name and icon arrays; clearing first stops repeated
     * calls from adding duplicates. The loops run over the icon arrays, so each name array must be
     * at least as long.
     */
    private void initShareData() {
        list1.clear();
        list2.clear();
        String[] text1 = new String[]{
                "私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"
        };
        int[] drawables1 = new int[]{
                R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa,
                R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian,
                R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan
        };
        for (int i = 0; i < drawables1.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = text1[i];
            shareBean.resId = drawables1[i];
            list1.add(shareBean);
        }
        String[] text2 = new String[]{
                "帮上热门", "保存本地", "举报", "复制链接", "收藏"
        };
        int[] drawables2 = new int[]{
                R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao,R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang
        };
        for (int i = 0; i < drawables2.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = text2[i];
            shareBean.resId = drawables2[i];
            list2.add(shareBean);
        }
    }

    /**
     * Progress dialog of the current download; null when none is showing, which running,
     * taskComplete and taskFail all check.
     */
    private CircleProgressDialog mDialog;
    /**
     * Reused for every request and cleared before each one, so only the latest parameter is sent.
     */
    private HttpParams mParams;

    /**
     * Asks the server for a downloadable copy of the video, sending the id as one encrypted
     * parameter, then saves it to fileName with Aria. If the file already exists, the download is
     * skipped and openTips runs at once. Otherwise a non-cancelable progress dialog opens and the
     * Aria callbacks below take over. A response code other than 200 does nothing, and a network
     * error is only logged.
     */
    private void downloadVideo(String videoId,final String fileName) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("videoId", videoId);
        String parameter = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.app-host.example/api.php/Video/getvideowater").params(mParams).execute(new StringCallback() {

            @Override
            public void onSuccess(Response<String> response) {
                BaseBean bean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                if (bean.code == 200) {
                    DownloadBean downLoadBean = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                    DownloadBean.Download data = downLoadBean.data;
                    // A UUID-named path is new each time the popup opens, so only a title-named
                    // file saved earlier can be reused here.
                    File file = new File(fileName);
                    if (file.exists()) {
                        openTips();
                    } else {
                        mDialog = new CircleProgressDialog(getContext());
                        mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                        mDialog.setCancelable(false);
                        mDialog.showDialog();
                        Aria.download(this)
                                .load(data.video_path)     //读取下载地址
                                .setFilePath(fileName) //设置文件保存的完整路径
                                .start();   //启动下载
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e(response.body() + "请求失败");
            }
        });
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        int p = task.getPercent();       //任务进度百分比
        task.getConvertSpeed();  //转换单位后的下载速度
        task.getSpeed();  //原始byte长度速度
        if (mDialog != null) {
            mDialog.changeText("保存到本地，" + p + "%");
        }
        Log.e("progress", "" + p);
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        //在这里处理任务完成的状态
        try {
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog=null;
        }
        openTips();
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog=null;
            toast("下载出错，请重试");
        }

    }

    /**
     * Acts after a finished save according to share_flag. Flags 2 and 3 toast the save folder,
     * then launch the matching chat client if it is installed; 4 and 5 do the same after an
     * opensdk install check; 11 only toasts; 1 shows the forward message. Flags 0, 6, -1 and the
     * other bottom-row values do nothing.
     */
    private void openTips() {
        switch (share_flag){
            case 1://转发
                toast("转发成功");
                break;
            case 2://qq
            case 3://qq空间
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                if (GeneralUtil.isQQClientAvailable(getContext())) {
                    PackageManager packageManager = getContext().getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(intent);
                } else {
                    toast("请安装QQ客户端");
                }
                break;
            case 4:// 微信
            case 5:// 朋友圈
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                if (iwxapi != null && iwxapi.isWXAppInstalled()) {
                    PackageManager packageManager = getContext().getPackageManager();
                    Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                    // Builds a new launcher intent that keeps only the component from the
                    // package's launch intent and runs it as a new task.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = it.getComponent();
                    intent.setComponent(cn);
                    startActivity(intent);
                } else {
                    toast("用户未安装微信");
                }
                break;
            case 11://保存本地
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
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
    public void onFragmentPause() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        } else {
            mShouldPlay = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShortVideoListAdapter != null && Const.CURRENT == 0) {
            mShortVideoListAdapter.startCurVideoView();

        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }
    @Override
    public void onActivityPause() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }
}
