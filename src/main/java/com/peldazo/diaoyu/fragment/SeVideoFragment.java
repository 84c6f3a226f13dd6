/*
 * Runs a vertically paged video feed: one shared VideoView is moved into whichever page the
 * ViewPagerLayoutManager selects and started there, and reaching the bottom page requests the next
 * page. Feed rows arrive through addDatas, refresh and loadMore and live in the adapter's videos
 * list. Click, like, follow and EventBus handlers edit that list in place, then redraw the row
 * with a payload. A bottom share sheet handles forwarding, collecting, reporting, copying and
 * saving; saving downloads through Aria, whose callbacks drive a progress dialog and then
 * openTips. The fields pos and position record which row a pending presenter answer belongs to.
 */
package com.peldazo.diaoyu.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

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
import com.peldazo.diaoyu.activity.LiveHallActivity;
import com.peldazo.diaoyu.activity.LoginActivity;
import com.peldazo.diaoyu.activity.ReportReasonActivity;
import com.peldazo.diaoyu.activity.UserInfoActivity;
import com.peldazo.diaoyu.adapter.ShowShareAdapter;
import com.peldazo.diaoyu.adapter.TikTokAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarFragment;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.DownloadBean;
import com.peldazo.diaoyu.bean.FocUserEvent;
import com.peldazo.diaoyu.bean.FocusEvent;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.bean.ShareBean;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.factory.VideoItem;
import com.peldazo.diaoyu.interfaces.FragmentLifecycle;
import com.peldazo.diaoyu.presenter.VideoListPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.utils.Utils;
import com.peldazo.diaoyu.utils.cache.PreloadManager;
import com.peldazo.diaoyu.view.VideosView;
import com.peldazo.diaoyu.widget.ListBottomSheetDialogFragment;
import com.peldazo.diaoyu.widget.OnViewPagerListener;
import com.peldazo.diaoyu.widget.ViewPagerLayoutManager;
import com.peldazo.diaoyu.widget.controller.TikTokController;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dueeeke.videoplayer.player.VideoView;
import com.like.LikeButton;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class SeVideoFragment extends ToolBarFragment<VideoListPresenter> implements VideosView<VideoListBean.VideoList>, FragmentLifecycle, View.OnClickListener, TikTokAdapter.OnLikedListener {

    /**
     * Bound by SeVideoFragment$$ViewBinder to the view with id rv; initVideoView installs the
     * layout manager on it, so binding must already have happened by then.
     */
    @Bind(R.id.rv)
    RecyclerView mRecyclerView;
    /**
     * True until the first onInitComplete, so only the layout's first initialisation starts
     * playback on its own, at mPosition.
     */
    private boolean is_play = true;

    private ViewPagerLayoutManager mLayoutManager;
    /**
     * The single player instance; startPlay detaches it from its old page and inserts it at index
     * 0 of the new page's container, so at most one page holds it.
     */
    private VideoView mVideoView;
    private TikTokController mController;
    private TikTokAdapter mTikTokAdapter;

    private PreloadManager mPreloadManager;
    private ArrayList<VideoItem> mItemList;
    /**
     * 当前播放视频的位置
     */
    private int mCurPos;
    /**
     * Page started by the first onInitComplete; nothing here changes it from 0, so the feed starts
     * at its first item.
     */
    private int mPosition = 0;

    private List<VideoListBean.VideoList> mData;

    private volatile boolean mShouldPlay;

    private int mCurrentPosition = -1;

    /**
     * Last requested feed page: requestDataRefresh resets it to 1 and loadData increments it
     * before asking, so the first bottom reach asks for page 2.
     */
    private int page = 1;

    @Override
    public void onActivityPause() {

    }

    @Override
    public void onActivityResume() {

    }

    @Override
    public void onActivityDestroy() {

    }

    @Override
    public void onBackPressed() {

    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onFragmentPause() {
    }


    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_sevideo;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected void initAllMembersView(View mainView) {
        super.initAllMembersView(mainView);
        // Unregistered in onDestroy. The @Subscribe handlers use mTikTokAdapter, which exists only
        // after addDatas; until then they return.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Registers this fragment with Aria so the running, taskComplete and taskFail callbacks
        // receive its download tasks; onDestroy unregisters it.
        Aria.download(this).register();
        initVideoView();
        // onDestroy removes all preload tasks through this field, so it relies on this method
        // having run.
        mPreloadManager = PreloadManager.getInstance(getContext());
        mBundle = new Bundle();
        // Fills list1 and list2 now; showShare later reads list2 at index 4, which exists only
        // after this has run.
        initShareData();
    }

    private void initVideoView() {
        // The player loops and gets its controller here, while the page listener and adapter are
        // added later by addDatas.
        mVideoView = new VideoView(getActivity());
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(5);

        mController = new TikTokController(getContext());
        mVideoView.setVideoController(mController);
        mLayoutManager = new ViewPagerLayoutManager(getContext(), OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
    }

    private void initRecyclerView() {

        // Installed from addDatas, so by the time onInitComplete fires, the adapter that startPlay
        // reads has been set.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                if (is_play) {
                    startPlay(mPosition);
                    is_play = false;
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // A recycled page releases the player only if it is the page currently playing;
                // releasing for any other page would stop the visible video.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Re-selecting the page already playing is ignored, so the video isn't restarted
                // from the beginning.
                if (mCurPos == position) return;
                startPlay(position);
                // request_done blocks a second page request while one is outstanding; only
                // loadMore sets it back to true.
                if (isBottom && request_done) {
                    loadData();
                }
            }
        });
    }

    private void startPlay(int position) {
        // The holder comes from the tag of the first attached child view, while the video itself
        // comes from position in the adapter's list.
        TikTokAdapter.ViewHolder itemView = (TikTokAdapter.ViewHolder) mRecyclerView.getChildAt(0).getTag();
        // Releasing and detaching first is required because a view can have only one parent;
        // addView below would throw for a player still inside the previous page.
        mVideoView.release();
        Utils.removeViewFormParent(mVideoView);
        VideoListBean.VideoList videoList = mTikTokAdapter.videos.get(position);

        // PreloadManager turns the stored video_path into the URL actually given to the player.
        String playUrl = PreloadManager.getInstance(getContext()).getPlayUrl(videoList.video_path);

        Log.e("startPlay", "startPlay: " + "position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl);
        // The page's overlay view is attached to the shared controller before the player is placed
        // and started.
        mController.addControlComponent(itemView.mTikTokView, true);
        itemView.mPlayerContainer.addView(mVideoView, 0);
        mVideoView.start();
        // Recorded after start; onPageRelease and onPageSelected both compare against this value.
        mCurPos = position;
        //播放次数

        playTimes(videoList.videoId);
    }

    /**
     * Reports one play: videoId and type 5 are put into a map, encrypted by GeneralUtil into a
     * single parameter value and posted. Both a code of 200 and a failure are only logged.
     */
    private void playTimes(String videoId) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.clear();

        objectMap.put("videoId", videoId);
        objectMap.put("type", 5);
        String parameter = GeneralUtil.encryptParams(objectMap);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.app-server.example/api.php/Video/videoOperate")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            Log.e("播放", "+1");
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }


    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(getActivity());
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resumes only after the first visible load has happened and only when Const.CURRENT is 1,
        // whereas onPause below pauses whenever a player exists.
        if (mVideoView != null && !is_first && Const.CURRENT == 1) {
            mVideoView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Aria.download(this).unRegister();

        // Releases the player, drops the EventBus and Aria registrations and cancels all preload
        // tasks in that order.
        mPreloadManager.removeAllPreloadTask();
    }


    /**
     * False while a next-page request is outstanding; loadData sets it and only loadMore clears
     * it.
     */
    private boolean request_done = true;

    private void loadData() {
        request_done = false;
        page++;
        if (presenter != null) {
            // Flag 2 marks a next-page request; requestDataRefresh asks for the same list with
            // flag 0.
            presenter.getList(rootView, page, Const.VIDEO_COUNT, 2);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cast:
                startActivity(LiveHallActivity.class);
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Row of the last like or unlike tap, used by like() for its like-toggle branch; pos holds the
     * row of the last child click instead.
     */
    private int position;

    @Override
    public void addDatas(List<VideoListBean.VideoList> list, int flag) {
        // Each call installs the page listener and a new adapter, replacing any previous one.
        initRecyclerView();
        mTikTokAdapter = new TikTokAdapter(getContext(), list);
        mRecyclerView.setAdapter(mTikTokAdapter);
        mTikTokAdapter.setOnItemChildClickListener(new TikTokAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(TikTokAdapter adapter, View view, final int position) {

                final VideoListBean.VideoList videoList = adapter.videos.get(position);
                // Stored before the login check, so the presenter answers for this click (follow,
                // collect, forward) update this row.
                pos = position;
                //未登录


                if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
                    // An empty id from the app model counts as not logged in, so every child click
                    // opens the login screen instead of acting.
                    startActivity(LoginActivity.class);

                } else {
                    switch (view.getId()) {
                        case R.id.ll_comment:
                            ListBottomSheetDialogFragment mTag = ListBottomSheetDialogFragment.newInstance(videoList.videoId);
                            mTag.show(SeVideoFragment.this.getChildFragmentManager(), "dialogFragment");
                            break;
                        case R.id.ll_forward:
                            showShare(videoList);

                            break;
                        case R.id.ll_buy:
                            mBundle.clear();
                            mBundle.putString("productId", videoList.productId);
                            startActivity(GoodDetailActivity.class, mBundle);
                            break;
                        case R.id.iv_status:
                            // 关注按钮
                            String focUser = videoList.memberId;
                            // is_focus 1 means followed, so the request uses type 12 to unfollow
                            // and 11 to follow; focus() later applies the same numbers to every
                            // row of that member.
                            if (videoList.is_focus == 1) {
                                //已关注，点击取消关注
                                presenter.newsChange(rootView, focUser, 12);
                            } else {
                                presenter.newsChange(rootView, focUser, 11);
                            }
                            break;
                        case R.id.iv_headPic:
                            mBundle.clear();
                            mBundle.putString("memberId", videoList.memberId);
                            startActivity(UserInfoActivity.class, mBundle);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        mTikTokAdapter.setOnLikedListener(this);
    }

    /**
     * Entries for the two rows of the share sheet, filled by initShareData; index 4 of list2 is
     * the collect entry whose icon showShare switches.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();

    /**
     * One Bundle created in initAllMembersView and reused for every navigation; each use clears it
     * first so extras from an earlier screen are not passed along.
     */
    private Bundle mBundle;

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
                    ShowShareAdapter adapter1;
                    ShowShareAdapter adapter2;

                    @Override
                    public void onShowing(final AnyLayer anyLayer) {
                        RecyclerView mRecycle1 = (RecyclerView) anyLayer.getView(R.id.recycle_view);

                        RecyclerView mRecycle2 = (RecyclerView) anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
                        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
                        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        mRecycle1.setLayoutManager(manager1);
                        mRecycle2.setLayoutManager(manager2);
                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        // The collect icon follows is_collect: 1 picks the collected icon and 2
                        // the plain one, while any other value keeps whatever icon the shared
                        // entry last had.
                        if (video.is_collect == 1) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        mRecycle1.setAdapter(adapter1);
                        mRecycle2.setAdapter(adapter2);

                        final String savePath;
                        // Files are named after the title, so saving the same title twice gives
                        // the same path, and downloadVideo then skips the download.
                        if (video.video_title != null) {
                            savePath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + toFileName(video.video_title) + ".mp4";

                        } else {
                            // Without a title, the name is (1 + a value in [0, 9)) * 5, truncated,
                            // so 5 to 49; for example, Math.random() of 0.5 gives 5.5 * 5 = 27.5,
                            // so the file is 27.mp4.
                            int i = (int) ((1 + Math.random() * 9) * 5);
                            savePath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + i + ".mp4";
                        }


                        adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // The first row stores its index 0 to 5 in share_flag, and the
                                // second row stores 10 plus its index, so saving stores 11.
                                share_flag = position;
                                final String url = "http://www.app-server.example/api.php/Detail/share/videoId/" + video.videoId;
                                switch (position) {
                                    case 0:
                                        mBundle.clear();
                                        mBundle.putSerializable("video", video);
                                        mBundle.putInt("type", 1);
                                        startActivity(ContactChooseActivity.class, mBundle);

                                        break;

                                    case 1:
                                        // Type 4 is the value like() treats as a successful
                                        // forward, increasing share_count on row pos.
                                        presenter.videoOperate(rootView, video.videoId, 4);

                                        break;

                                    case 2:

                                        QQShare(QQ.NAME, url, "微联优视", "我分享了一个视频");


                                        break;

                                    case 3:
                                        QQShare(QZone.NAME, url, "微联优视", "我分享了一个视频");

                                        break;

                                    case 4:
                                        wechatShare(Wechat.NAME, url, "微联优视", "我分享了一个视频");
                                        break;

                                    case 5:
                                        wechatShare(WechatMoments.NAME, url, "微联优视", "我分享了一个视频");
                                        break;
                                    default:
                                        break;
                                }
                                // The sheet closes after any tap, including positions that do
                                // nothing.
                                anyLayer.dismiss();

                            }
                        });

                        adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                share_flag = 10 + position;

                                switch (position) {
                                    case 0:

                                        break;
                                    case 1:

                                        // savePath was fixed when the sheet was shown, not at the
                                        // time of the tap.
                                        downloadVideo(video.videoId, savePath);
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

                                        // A collected video (1) sends 7 and an uncollected one (2)
                                        // sends 6; like() then sets is_collect on row pos to 2 or
                                        // 1 respectively.
                                        if (video.is_collect == 1) {

                                            presenter.videoOperate(rootView, video.videoId, 7);
                                        } else if (video.is_collect == 2) {
                                            presenter.videoOperate(rootView, video.videoId, 6);

                                        }
                                        break;
                                    default:
                                        break;
                                }
                                anyLayer.dismiss();
                            }
                        });

                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .show();
    }

    /**
     * Replaces both path separators and NUL with an underscore so the title stays a single file
     * name inside the cache directory; for example, "a/b" becomes "a_b".
     */
    private static String toFileName(String title) {
        return title.replace('/', '_').replace('\\', '_').replace('\0', '_');
    }

    /**
     * Clears first so repeated view setup doesn't duplicate entries. Names and icons are paired by
     * index, and showShare's click switches rely on the same order.
     */
    private void initShareData() {
        list1.clear();
        list2.clear();
        String[] mString1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] mInts1 = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa,
                R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        ShareBean shareBean;
        for (int i = 0; i < mInts1.length; i++) {
            shareBean = new ShareBean();
            shareBean.name = mString1[i];
            shareBean.resId = mInts1[i];
            list1.add(shareBean);
        }


        String[] mString2 = {"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int[] mInts2 = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun,
                R.mipmap.fenxiang_jubao, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < mInts2.length; i++) {
            shareBean = new ShareBean();
            shareBean.name = mString2[i];
            shareBean.resId = mInts2[i];
            list2.add(shareBean);
        }

    }

    /**
     * Index recorded by the last share sheet tap, -1 before any; openTips branches on it after a
     * save completes or finds the file already present.
     */
    private int share_flag = -1;

    @Override
    public void refresh(List<VideoListBean.VideoList> list, int flag) {
        // Replaces the contents of the existing list in place, so the adapter and every handler
        // keep referring to the same list object; the adapter must already exist from addDatas.
        mTikTokAdapter.videos.clear();
        mTikTokAdapter.videos.addAll(list);
        mRecyclerView.setAdapter(mTikTokAdapter);

        mShouldPlay = true;
        mCurrentPosition = -1;
        if (mShouldPlay) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                }
            });
        }

    }

    @Override
    public void loadMore(List<VideoListBean.VideoList> list, int flag) {
        // Cleared before the size check, so an empty page still lets the next bottom reach request
        // again, and page stays at its incremented value.
        request_done = true;
        if (list.size() > 0) {
            mTikTokAdapter.videos.addAll(list);
            mTikTokAdapter.notifyDataSetChanged();
        }

    }

    /**
     * Like and unlike send types 1 and 2 for the row's video and record the row in position for
     * like() to update.
     */
    @Override
    public void liked(LikeButton button, int position) {
        if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            startActivity(LoginActivity.class);
        } else {
            if (mTikTokAdapter != null) {
                String videoId = mTikTokAdapter.videos.get(position).videoId;
                presenter.videoOperate(rootView, videoId, 1);
                this.position = position;
            }
        }
    }

    @Override
    public void unLiked(LikeButton button, int position) {
        if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            startActivity(LoginActivity.class);
        } else {
            if (mTikTokAdapter != null) {
                String videoId = mTikTokAdapter.videos.get(position).videoId;
                presenter.videoOperate(rootView, videoId, 2);
                this.position = position;
            }
        }
    }

    private int pos;

    /**
     * Flags 6, 7 and 4 act on row pos from the last child click, and any other flag is treated as
     * a like toggle on row position. The toggle flips is_good between 1 and 2 and moves goods by
     * one; for example, is_good 1 with goods 10 becomes 2 with 9.
     */
    @Override
    public void like(List<String> list, int flag) {
        if (flag == 6) {
            toast("收藏成功");
            mTikTokAdapter.videos.get(pos).is_collect = 1;
        } else if (flag == 7) {
            toast("取消收藏成功");
            mTikTokAdapter.videos.get(pos).is_collect = 2;
        } else if (flag == 4) {
            toast("转发成功");
            mTikTokAdapter.videos.get(pos).share_count++;
            mTikTokAdapter.notifyItemChanged(pos, "4");
            EventBus.getDefault().post("dynamic");
        } else {
            List<VideoListBean.VideoList> videos = mTikTokAdapter.videos;
            if (videos.get(position).is_good == 1) {
                videos.get(position).is_good = 2;
                videos.get(position).goods--;
            } else {
                videos.get(position).is_good = 1;
                videos.get(position).goods++;
            }
            EventBus.getDefault().post("like");
            // This fragment is itself subscribed to RefreshEvent, and a plain @Subscribe method is
            // called on the posting thread during post, so event() redraws the row with payload
            // "1" right here.
            EventBus.getDefault().post(new RefreshEvent("zan", videos.get(position).videoId, videos.get(position).goods, videos.get(position).is_good));
        }

    }

    @Override
    public void focus(List<String> list, int flag) {

        // Matches by the memberId of row pos, so every loaded video by that member gets the new
        // is_focus, and each match is redrawn with payload "3" and posts "toAttention"; three
        // videos by one member give three redraws and three posts.
        List<VideoListBean.VideoList> videos = mTikTokAdapter.videos;
        String memberId = videos.get(pos).memberId;
        for (int i = 0; i < videos.size(); i++) {
            VideoListBean.VideoList videoList = videos.get(i);

            if (memberId.equals(videoList.memberId)) {
                if (flag == 12) {
//                未关注
                    videos.get(i).is_focus = 2;
                } else if (flag == 11) {
//                    已关注
                    videos.get(i).is_focus = 1;
                }
                EventBus.getDefault().post("toAttention");

                mTikTokAdapter.notifyItemChanged(i, "3");
            }
        }
    }


    /**
     * One parameter set reused by playTimes and downloadVideo; each clears it before putting its
     * own encrypted parameter.
     */
    private HttpParams mParams;

    /**
     * Asks the server for a downloadable video path for videoId. On code 200, it either reports an
     * existing file at path through openTips or starts an Aria download to path and shows a
     * progress dialog that can't be cancelled, which the Aria callbacks update and dismiss.
     */
    private void downloadVideo(String videoId, final String path) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.clear();
        objectMap.put("videoId", videoId);
        String parameter = GeneralUtil.encryptParams(objectMap);
        mParams.clear();
        mParams.put("parameter", parameter);

        OkGo.<String>post("http://www.app-server.example/api.php/Video/getvideowater")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            DownloadBean bean = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                            DownloadBean.Download data = bean.data;
                            File file = new File(path);
                            // A file already at the path is not downloaded again; openTips runs at
                            // once instead.
                            if (file.exists()) {
                                openTips();
                            } else {
                                Aria.download(this).load(data.video_path).setFilePath(path).start();
                                // mDialog links this download to running, taskComplete and
                                // taskFail, and each of them checks it for null first.
                                mDialog = new CircleProgressDialog(getContext());
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                mDialog.setCancelable(false);
                                mDialog.showDialog();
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


    /**
     * Shows the percent in the dialog text; at 42 percent it reads "保存到本地，42%".
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {

        int p = task.getPercent();    //任务进度百分比
        String speed = task.getConvertSpeed();    //转换单位后的下载速度，单位转换需要在配置文件中打开
        long speed1 = task.getSpeed();    //原始byte长度速度
        if (mDialog != null) {
            mDialog.changeText("保存到本地，" + p + "%");
        }
        Log.e("progress", p + "");
    }

    private CircleProgressDialog mDialog;

    /**
     * Asks the media scanner to index the saved file, waits 500 ms on the calling thread, then
     * closes the dialog and calls openTips; an exception from the broadcast or the wait is only
     * printed.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        //在这里处理任务完成的状态
        String filePath = task.getFilePath();
        Log.e("下载地址", filePath);
        try {

            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file://" + task.getFilePath())));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        openTips();
    }

    /**
     * The error toast appears only while a dialog exists, that is, for a download started by
     * downloadVideo and not yet finished.
     */
    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            toast("下载出错，请重试");
        }

    }

    /**
     * Applies list changes posted by other screens, or by this one through like(), matched by id
     * against the loaded rows.
     */
    @Subscribe
    public void event(RefreshEvent type) {
        if (mTikTokAdapter == null) return;
        List<VideoListBean.VideoList> videos = mTikTokAdapter.videos;
        switch (type.getFlag()) {
            // Only the first row with the video id is updated before returning.
            case "zan":
                for (int i = 0; i < videos.size(); i++) {
                    VideoListBean.VideoList videoList = videos.get(i);
                    if (videoList.videoId.equals(type.getVideoId())) {
                        videos.get(i).is_good = type.getStatus();
                        videos.get(i).goods = type.getNum();
                        mTikTokAdapter.notifyItemChanged(i, "1");
                        return;
                    }

                }
                break;
            // Here the event's video id field is compared with each row's memberId; status 12 sets
            // is_focus to 2, 11 sets it to 1, and every match is redrawn and posts "toAttention".
            case "gz":
                for (int i = 0; i < videos.size(); i++) {
                    VideoListBean.VideoList videoList = videos.get(i);
                    String videoId = type.getVideoId();
                    if (videoId.equals(videoList.memberId)) {
                        if (type.getStatus() == 12) {
//                未关注
                            videos.get(i).is_focus = 2;
                        } else if (type.getStatus() == 11) {
//                    已关注
                            videos.get(i).is_focus = 1;
                        }
                        EventBus.getDefault().post("toAttention");

                        mTikTokAdapter.notifyItemChanged(i, "3");
                    }
                }
                break;
            // Every row with the video id gets one more comment and is redrawn with payload "2".
            case "refresh":
                for (int i = 0; i < videos.size(); i++) {
                    VideoListBean.VideoList videoList = videos.get(i);
                    String videoId = type.getVideoId();
                    if (videoList.videoId.equals(videoId)) {
                        videos.get(i).comment++;
                        mTikTokAdapter.notifyItemChanged(i, "2");
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Follow-up after a save, chosen by share_flag: 1 shows a forward toast, 2 and 3 show the save
     * path and launch the QQ app if it is available, 4 and 5 show the path and launch WeChat
     * through a new-task launcher intent, 11 shows the path only, and any other value shows
     * nothing.
     */
    private void openTips() {
        switch (share_flag) {
            case 1:

                toast("转发成功");
                break;
            case 2:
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
            case 5:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                String APP_ID = "YOUR_WECHAT_APP_ID";
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), APP_ID, true);
                api.registerApp(APP_ID);
                if (api != null && api.isWXAppInstalled()) {
                    PackageManager manager = getContext().getPackageManager();

                    Intent openWX = manager.getLaunchIntentForPackage("com.tencent.mm");

                    Intent intent = new Intent(Intent.ACTION_MAIN);

                    intent.addCategory(Intent.CATEGORY_LAUNCHER);

                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                    intent.setComponent(openWX.getComponent());

                    startActivity(intent);

                } else {
                    toast("用户未安装微信");
                }

                break;
            case 11:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
            default:
                break;
        }
    }

    /**
     * For "toHome", every loaded video of the event's member is marked not followed (is_focus 2)
     * and redrawn; other flags are ignored.
     */
    @Subscribe
    public void focusOrNot(FocusEvent event) {
        if (mTikTokAdapter == null) return;
        String flag = event.getFlag();
        if (flag.equals("toHome")) {
            List<VideoListBean.VideoList> videos = mTikTokAdapter.videos;

            for (int i = 0; i < videos.size(); i++) {
                String memberId = videos.get(i).memberId;
                if (event.getMemberId().equals(memberId)) {
//                    取消关注
                    mTikTokAdapter.videos.get(i).is_focus = 2;
                    mTikTokAdapter.notifyItemChanged(i, "3");

                }
            }

        }
    }

    /**
     * For "userTo", the event's focus value goes to row pos, the row of the last child click,
     * rather than to rows found by member.
     */
    @Subscribe
    public void focusUser(FocUserEvent event) {
        if (mTikTokAdapter == null) return;
        String flag = event.getFlag();
        if (flag.equals("userTo")) {
//            关注某用户
            mTikTokAdapter.videos.get(pos).is_focus = event.getFocus();
            mTikTokAdapter.notifyItemChanged(pos, "3");
        }
    }

    /**
     * True until the feed is first shown; onResume and setUserVisibleHint use it to tell the first
     * appearance from later ones.
     */
    private boolean is_first = true;

    /**
     * The first visible hint loads page 1, and a later hidden hint pauses through onPause. Any
     * other hint, including a hidden one before the first load, resumes the player if it exists.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && is_first) {
            requestDataRefresh();
            is_first = false;
        } else {
            if (!isVisibleToUser && !is_first) {
                onPause();

            } else {
                if (mVideoView != null) {
                    mVideoView.resume();
                }

            }
        }

    }

    public void requestDataRefresh() {
        // page is reset before the location check, so a missing location still resets paging
        // without sending a request.
        page = 1;
        if (presenter != null) {
            // A latitude or longitude of 0 or below counts as no location, and nothing is
            // requested.
            if (Const.LATITUDE <= 0 || Const.LONGITUDE <= 0) {
                toast("请重新定位");
                return;
            }
            presenter.setLat(Const.LATITUDE);
            presenter.setLng(Const.LONGITUDE);
            presenter.setCity(Const.CITY);
            presenter.getList(rootView, page, Const.VIDEO_COUNT, 0);
        }
    }

}
