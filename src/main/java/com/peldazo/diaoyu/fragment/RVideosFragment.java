/*
 * Shows a vertical feed of short videos, one per screen, loaded by VideoListPresenter: the first
 * page arrives through addDatas, reloads through refresh, and further pages through loadMore when
 * the scroll listener reaches the last row. Playback follows the snapped row through
 * startCurVideoView and the lifecycle callbacks. Row actions go to the presenter, and its answers
 * in focus and like edit the adapter's mItemList in place at the row saved in pos or position,
 * then post EventBus events. A share sheet can save a video: downloadVideo fetches its address,
 * Aria downloads it, and openTips then acts on share_flag.
 */
package com.peldazo.diaoyu.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import butterknife.Bind;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ContactChooseActivity;
import com.peldazo.diaoyu.activity.GoodDetailActivity;
import com.peldazo.diaoyu.activity.HotActivity;
import com.peldazo.diaoyu.activity.LiveHallActivity;
import com.peldazo.diaoyu.activity.LoginActivity;
import com.peldazo.diaoyu.activity.ReportReasonActivity;
import com.peldazo.diaoyu.activity.UserInfoActivity;
import com.peldazo.diaoyu.adapter.ShortVideoListAdapter;
import com.peldazo.diaoyu.adapter.ShowShareAdapter;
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
import com.peldazo.diaoyu.view.VideosView;
import com.peldazo.diaoyu.widget.ListBottomSheetDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.like.LikeButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;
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

public class RVideosFragment extends ToolBarFragment<VideoListPresenter> implements VideosView<VideoListBean.VideoList>, FragmentLifecycle, View.OnClickListener
        , ShortVideoListAdapter.OnLikedListener {
    /**
     * Null until the first page arrives through addDatas. Its mItemList is the one list that the
     * like, focus and event handlers edit in place, so those handlers need it to exist.
     */
    private ShortVideoListAdapter mShortVideoListAdapter;

    private ArrayList<VideoItem> mItemList;
    @Bind(R.id.recycle_view)
    RecyclerView mVideoList;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * True while playback is requested but cannot start yet. onFragmentResume sets it when no
     * adapter exists, refresh sets it after new data, and the runnable posted after layout clears
     * it once startCurVideoView has run.
     */
    private volatile boolean mShouldPlay;
    /**
     * -1 means no row has been chosen; startCurVideoView sets it to the last completely visible
     * row.
     */
    private int mCurrentPosition = -1;
    /**
     * Page sent to the presenter: requestDataRefresh resets it to 1 and loadData increments it
     * before each load-more request.
     */
    private int page = 1;
    private Bundle mBundle;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Row of the last child-view tap. The collect and forward results in like, the follow result
     * in focus and focusUser all use it to find the item the server answered for.
     */
    private int pos;
    /**
     * Reused for every save request; downloadVideo clears it before putting the single encrypted
     * parameter.
     */
    private HttpParams mParams;
    private File mVideoFile;
    /**
     * Progress dialog for the current download. running updates its text only while it is
     * non-null, and taskComplete and taskFail dismiss it and null it.
     */
    private CircleProgressDialog mDialog;
    /**
     * Icon rows for the share sheet, filled by initShareData. The click handlers in showShare
     * depend on this order; position 4 of list2 is the collect toggle.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();
    /**
     * Values 0 to 5 are first-row positions, and 10 to 14 are second-row positions plus 10.
     * openTips reads it once a save finishes to choose the follow-up.
     */
    private int share_flag = -1;//分享标记

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_svideo;
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        // This must run before any event or download arrives. The isRegistered check keeps a
        // second registration from happening, which EventBus would reject with an exception;
        // onDestroy undoes both registrations.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Lets Aria deliver download callbacks to the annotated running, taskComplete and taskFail
        // methods of this fragment.
        Aria.download(this).register();
        // The receiver is released again in onDestroy.
        // The last argument tells requests apart: 0 for the initial load, 1 for refresh
        // (requestDataRefresh), 2 for load more (loadData).
        presenter.getList(rootView, page, Const.VIDEO_COUNT, 0);
        // A vertical LinearLayoutManager with a PagerSnapHelper makes each fling stop on exactly
        // one full item. startCurVideoView relies on this when it picks the last completely
        // visible row as the one to play.
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(layoutManager);
        mVideoList.setHasFixedSize(true);
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(mVideoList);

        if (mSwipeRefreshWidget != null) {
            mSwipeRefreshWidget.setColorSchemeResources(
                    R.color.refresh_progress_3,
                    R.color.refresh_progress_2,
                    R.color.refresh_progress_1);
            mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pauses the playing video before the reload, because refresh replaces the
                    // list contents under the current view holder.
                    onActivityPause();
                    requestDataRefresh();
                }
            });
        }
        initShareData();
        // One Bundle is shared by every navigation in this fragment; each use clears it first so
        // keys from an earlier screen are not carried over.
        mBundle = new Bundle();
    }

    public void requestDataRefresh() {
        // Paging restarts from the first page; the null check covers calls that arrive while no
        // presenter is set.
        page = 1;
        if (presenter != null) {
            presenter.getList(rootView, page, Const.VIDEO_COUNT, 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {//对用户可见时刷新数据
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the page becomes visible the list reloads from page 1, so any loaded further
        // pages are replaced.
        if (isVisibleToUser) {
            requestDataRefresh();
        }
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter(getActivity());
    }


    @Override
    public void hideProgress() {

    }

    @Override
    public void addDatas(List<VideoListBean.VideoList> list, int type) {
        // Builds a new adapter for the delivered list and installs it, then wires scrolling, likes
        // and child clicks; type is not read here.
        mShortVideoListAdapter = new ShortVideoListAdapter(getContext(), list);
        //设置adapter
        mVideoList.setAdapter(mShortVideoListAdapter);
        // Removing first keeps the scroll listener attached only once even when addDatas runs
        // again, otherwise each idle scroll would start playback and loadData twice.
        mVideoList.removeOnScrollListener(mOnScrollListener);
        mVideoList.addOnScrollListener(mOnScrollListener);//通过滑动状态控制视频的播放和加载更多
        // Playback requested before data existed starts after the RecyclerView has laid out the
        // new rows, since startCurVideoView needs their views.
        if (mShouldPlay) {
            mVideoList.post(new Runnable() {
                @Override
                public void run() {
                    startCurVideoView();
                    mShouldPlay = false;
                }
            });
        }
        mShortVideoListAdapter.setOnLikedListener(RVideosFragment.this);
        mShortVideoListAdapter.setOnItemChildClickListener(new ShortVideoListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ShortVideoListAdapter adapter, View view, int position) {
                // pos is saved before the login check, so later server answers for follow, forward
                // or collect update this row.
                VideoListBean.VideoList item = adapter.mItemList.get(position);
                pos = position;
                // An empty member id from BaseApp.getModel() counts as not logged in, and every
                // child tap then opens the login screen instead.
                if (TextUtils.isEmpty(BaseApp.getModel().getIds()))
                    startActivity(LoginActivity.class);
                else {
                    switch (view.getId()) {
                        case R.id.iv_headPic://头像监听
                            // Tapping one's own avatar does nothing.
                            if (BaseApp.getModel().getIds().equals(item.memberId))
                                return;
                            mBundle.clear();
                            mBundle.putString("memberId", item.memberId);
                            startActivity(UserInfoActivity.class, mBundle);
                            break;
                        case R.id.iv_status:
                            // is_focus 1 means already following. Action 12 unfollows and 11
                            // follows, and focus later applies the result to every row by this
                            // member.
                            String memberId = item.memberId;
                            if (item.is_focus == 1)//已关注，取消关注
                                presenter.newsChange(rootView, memberId, 12);
                            else //关注
                                presenter.newsChange(rootView, memberId, 11);
                            break;
                        case R.id.ll_buy:
                            mBundle.clear();
                            mBundle.putString("productId", item.productId);
                            startActivity(GoodDetailActivity.class, mBundle);
                            break;
                        case R.id.ll_comment:
                            // The comment sheet gets only the video id; a new comment is counted
                            // through the "refresh" RefreshEvent handled in event.
                            ListBottomSheetDialogFragment fragment = ListBottomSheetDialogFragment.newInstance(item.videoId);
                            fragment.show(getChildFragmentManager(), "dialogFragment");
                            break;
                        case R.id.ll_forward://分享
                            showShare(item);
                            break;
                    }
                }
            }
        });
    }

    //分享
    private void showShare(final VideoListBean.VideoList video) {
        // Shows a bottom sheet with two horizontal icon rows. onShowing builds both adapters and
        // their click handlers each time the sheet appears, capturing this video and its save
        // path; every tap dismisses the sheet.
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
                        RecyclerView recyclerView = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = (RecyclerView) anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(getContext());
                        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(linearLayoutManager);
                        recyclerView2.setLayoutManager(linearLayoutManager1);
                        adapter1 = new ShowShareAdapter(getContext(), list1);

                        // Swaps the collect icon to match is_collect (1 collected, 2 not). list2
                        // is a field, so the change stays for later sheets, and any other value
                        // keeps whichever icon was set before.
                        if (video.is_collect == 1) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recyclerView.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);
                        // Save path in the cache directory: the title with slashes replaced, so
                        // title "a/b" gives ".../a_b.mp4". Without a title, Math.random() in [0,1)
                        // times 9 plus 1, times 5, truncated, gives a number from 5 to 49.
                        final String path;
                        if (video.video_title != null) {
                            path = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + toFileName(video.video_title) + ".mp4";
                        } else {
                            int rna = (int) ((Math.random() * 9 + 1) * 5.0);
                            path = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + rna + ".mp4";

                        }
                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The flag is set before the action, so openTips later knows
                                    // which entry started the save.
                                    share_flag = position;
                                    // Position 0 opens the contact chooser with the serialized
                                    // video and type 1, position 1 forwards with action 4, and
                                    // positions 2 to 6 all save the video first.
                                    switch (position) {
                                        case 0://私信好友
                                            mBundle.clear();
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type", 1);
                                            startActivity(ContactChooseActivity.class, mBundle);
                                            break;
                                        case 1://动态转发
                                            presenter.videoOperate(rootView, video.videoId, 4);
                                            break;
                                        case 2://QQ
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                            downloadVideo(video.videoId, path);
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
                                    // Adding 10 keeps second-row taps apart from first-row ones in
                                    // share_flag; for example "save locally" at position 1 becomes
                                    // 11.
                                    share_flag = position + 10;
                                    switch (position) {
                                        case 0://帮上热门
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(HotActivity.class, mBundle);
                                            break;
                                        case 1:
                                            downloadVideo(video.videoId, path);
                                            break;
                                        case 2://举报
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(ReportReasonActivity.class, mBundle);
                                            break;
                                        case 3:
                                            GeneralUtil.getCopy(getContext(), video.videoId);
                                            break;
                                        case 4://收藏
                                            if (video.is_collect == 1)//取消收藏
                                                presenter.videoOperate(rootView, video.videoId, 7);
                                            else if (video.is_collect == 2)//收藏
                                                presenter.videoOperate(rootView, video.videoId, 6);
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

    private static String toFileName(String title) {
        // Replaces both path separators with underscores so the title stays one file name inside
        // the cache directory; other characters pass through unchanged.
        return title.replace('/', '_').replace('\\', '_');
    }

    //初始化分享内容
    private void initShareData() {
        // Clearing first lets this run again without duplicate icons. Each loop runs over the icon
        // array, so each title array must be at least as long as its icon array.
        list1.clear();
        list2.clear();
        String[] title1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] ss1 = new int[]{R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < ss1.length; i++) {
            ShareBean item = new ShareBean();
            item.name = title1[i];
            item.resId = ss1[i];
            list1.add(item);
        }
        String[] title2 = {"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int[] ss2 = new int[]{R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < ss2.length; i++) {
            ShareBean item = new ShareBean();
            item.name = title2[i];
            item.resId = ss2[i];
            list2.add(item);
        }
    }

    @Override
    public void refresh(List<VideoListBean.VideoList> list, int type) {
        // The first delivery builds the adapter through addDatas. Later ones replace the adapter's
        // list contents in place, and setting the adapter again makes the RecyclerView rebind
        // every row.
        if (mShortVideoListAdapter == null) {
            addDatas(list, type);
        } else {
            mShortVideoListAdapter.mItemList.clear();
            mShortVideoListAdapter.mItemList.addAll(list);
        }
        mVideoList.setAdapter(mShortVideoListAdapter);
        mSwipeRefreshWidget.setRefreshing(false);
        // Playback then restarts at the snapped row once the new rows are laid out;
        // mCurrentPosition is reset because the old row index no longer matches the new list.
        mShouldPlay = true;
        mCurrentPosition = -1;//刷新后重置播放位置
        if (mShouldPlay) {
            mVideoList.post(new Runnable() {
                @Override
                public void run() {
                    startCurVideoView();
                    mShouldPlay = false;
                }
            });
        }
    }

    @Override
    public void loadMore(List<VideoListBean.VideoList> list, int type) {
        // Appends the next page and notifies only the inserted range; 10 existing rows plus 5 new
        // gives an insert at 10 with count 5. An empty page changes nothing, but page has already
        // been incremented by loadData.
        if (list.size() > 0) {
            int start = mShortVideoListAdapter.mItemList.size();
            mShortVideoListAdapter.mItemList.addAll(list);
            mShortVideoListAdapter.notifyItemRangeInserted(start, list.size());
        }
    }

    private void loadData() {
        // Called from the scroll listener when scrolling stops on the final row; the increment
        // comes first so the request asks for the next page.
        page++;
        if (presenter != null) {
            presenter.getList(rootView, page, Const.VIDEO_COUNT, 2);
        }
    }

    /**
     * Row of the last like or unlike tap; like() toggles this row when the server confirms.
     */
    private int position;

    @Override
    public void liked(LikeButton likeButton, int position) {//点赞
        // The list counts change only when the server answer reaches like(); here only action 1
        // and the row are sent and saved.
        if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            startActivity(LoginActivity.class);
            return;
        } else {
            Log.e("喜欢", "1");
            if (mShortVideoListAdapter != null) {
                VideoListBean.VideoList item = mShortVideoListAdapter.mItemList.get(position);
                String videoId = item.videoId;
                presenter.videoOperate(rootView, videoId, 1);
                this.position = position;
            }
        }
    }

    @Override
    public void unLiked(LikeButton likeButton, int position) {//取消点赞
        if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            startActivity(LoginActivity.class);
            return;
        } else {
            Log.e("不喜欢", "2");
            if (mShortVideoListAdapter != null) {
                VideoListBean.VideoList item = mShortVideoListAdapter.mItemList.get(position);
                String videoId = item.videoId;
                // Action 2 removes the like; like() toggles is_good for both actions, not reading
                // which one was sent.
                presenter.videoOperate(rootView, videoId, 2);
                this.position = position;
            }
        }
    }

    @Override
    public void like(List<String> list, int code) {
        // Codes 6 and 7 are the collect and uncollect answers and 4 is forwarding, all for the row
        // in pos; any other code is a like answer for the row in position.
        if (code == 6) {//收藏
            toast("收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 1;
        } else if (code == 7) {//取消收藏
            toast("取消收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 2;
        } else if (code == 4) {//相当于视频转发
            toast("转发成功");
            mShortVideoListAdapter.mItemList.get(pos).share_count++;
            // The payload tells which part of the row changed; in this class "1" goes with likes,
            // "2" with comments, "3" with follow state and "4" with shares.
            mShortVideoListAdapter.notifyItemChanged(pos, "4");
            //转发到动态列表
            EventBus.getDefault().post("dynamic");

        } else {//点赞
            // is_good 1 becomes 2 with goods minus one, anything else becomes 1 with goods plus
            // one, so 2 likes while liked becomes 1. No notify is made here: this fragment also
            // receives the posted "zan" RefreshEvent, and event() redraws the row.
            List<VideoListBean.VideoList> list1 = mShortVideoListAdapter.mItemList;
            if (list1.get(position).is_good == 1) {
                list1.get(position).is_good = 2;
                list1.get(position).goods--;
            } else {
                list1.get(position).is_good = 1;
                list1.get(position).goods++;
            }
            EventBus.getDefault().post("like");
            EventBus.getDefault().post(new RefreshEvent("zan", list1.get(position).videoId, list1.get(position).goods, list1.get(position).is_good));
        }
    }

    @Override
    public void focus(List<String> list, int code) {//关注
        // The member comes from the row in pos, but since one member can appear in several videos,
        // every row by that member gets the new state: 12 sets is_focus to 2, and 11 sets it to 1.
        List<VideoListBean.VideoList> mItemList = mShortVideoListAdapter.mItemList;
        String memberId = mItemList.get(pos).memberId;
        // The "toAttention" event is posted once for each matching row.
        for (int i = 0; i < mItemList.size(); i++) {
            if (memberId.equals(mItemList.get(i).memberId)) {
                if (code == 12) {
                    mItemList.get(i).is_focus = 2;
                } else if (code == 11) {
                    mItemList.get(i).is_focus = 1;
                }
                EventBus.getDefault().post("toAttention");
                mShortVideoListAdapter.notifyItemChanged(i, "3");
            }
        }
    }

    @Subscribe
    public void event(RefreshEvent event) {
        // Handles RefreshEvents from any screen, this one included, and does nothing until the
        // adapter exists.
        if (mShortVideoListAdapter == null) return;
        List<VideoListBean.VideoList> list = mShortVideoListAdapter.mItemList;
        switch (event.getFlag()) {
            case "refresh":
                // "refresh" adds one comment to every row with the event's video id.
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).videoId.equals(event.getVideoId())) {
                        list.get(i).comment++;
                        mShortVideoListAdapter.notifyItemChanged(i, "2");
                    }
                }
                break;
            case "zan":
                List<VideoListBean.VideoList> mItemList = mShortVideoListAdapter.mItemList;
                // "zan" copies status and count to the first matching row only, then stops.
                for (int i = 0; i < mItemList.size(); i++) {
                    if (mItemList.get(i).videoId.equals(event.getVideoId())) {
                        mItemList.get(i).is_good = event.getStatus();
                        mItemList.get(i).goods = event.getNum();
                        mShortVideoListAdapter.notifyItemChanged(i, "1");
                        break;
                    }
                }
                break;
            case "gz":
                List<VideoListBean.VideoList> listListBeans = mShortVideoListAdapter.mItemList;
                for (int i = 0; i < listListBeans.size(); i++) {
                    String memberId = listListBeans.get(i).memberId;
                    // For "gz", getVideoId() holds a member id, compared with each row's memberId;
                    // the status codes 12 and 11 work as in focus.
                    if (event.getVideoId().equals(memberId)) {
                        if (event.getStatus() == 12)
                            listListBeans.get(i).is_focus = 2;
                        else if (event.getStatus() == 11)
                            listListBeans.get(i).is_focus = 1;
                        EventBus.getDefault().post("toAttention");
                        mShortVideoListAdapter.notifyItemChanged(i, "3");
                    }
                }
                break;
        }
    }

    private void downloadVideo(String videoId, final String path) {
        // Posts the video id, encrypted by GeneralUtil.encryptParams, under "parameter". On code
        // 200 the answer is read again as a DownloadBean to get the video's address; progress and
        // the result then arrive through running, taskComplete and taskFail.
        if (mParams == null)
            mParams = new HttpParams();
        HashMap map = new HashMap();
        map.clear();
        map.put("videoId", videoId);
        String code = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", code);
        PostRequest<String> request = OkGo.<String>post("http://www.app.example/api.php/Video/getvideowater").params(mParams);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean bean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                if (bean.code == 200) {
                    DownloadBean download = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                    DownloadBean.Download data = download.data;
                    mVideoFile = new File(path);
                    // A file already at the path is not downloaded again; openTips runs at once.
                    if (mVideoFile.exists()) {
                        openTips();
                    } else {
                        mDialog = new CircleProgressDialog(getContext());
                        mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                        // The dialog cannot be cancelled by the user; only taskComplete or
                        // taskFail closes it.
                        mDialog.setCancelable(false);
                        mDialog.showDialog();
                        Aria.download(this)
                                .load(data.video_path)     //读取下载地址
                                .setFilePath(path) //设置文件保存的完整路径
                                .start();
                    }
                }
            }


            @Override
            public void onError(Response<String> response) {
                // A failed address request only logs, since no dialog was shown yet.
                super.onError(response);
                LogUtils.e(response.body() + "请求失败");


            }
        });
    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        // Only the percentage is shown in the dialog text; the speed values are read but not used.
        int p = task.getPercent();
        task.getConvertSpeed();
        task.getSpeed();
        if (mDialog != null) {
            mDialog.changeText("保存到本地，" + p + "%");
        }
        Log.e("progress", p + "");
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Log.e("下载地址", task.getFilePath());
        try {
            // Asks the media scanner to index the saved file so it shows in the device's media
            // apps, then waits 500 ms before closing the dialog.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The dialog is nulled so a later running or taskFail callback does not touch it.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        openTips();
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        // The error toast appears only while a dialog is open, so only for a download this screen
        // started.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            toast("下载出错，请重试");
        }
    }

    @Override
    public void showProgress() {

    }

    private void openTips() {
        // Values 2 and 3 open the app checked by GeneralUtil.isQQClientAvailable, 4 and 5 open the
        // app checked through IWXAPI.isWXAppInstalled, 11 only reports the save, 12 does nothing,
        // and the other listed values show a notice.
        switch (share_flag) {
            case 0://私信好友
                toast("敬请期待");
                break;
            case 1://转发
                toast("转发成功");
                break;
            case 2://QQ
            case 3:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                if (GeneralUtil.isQQClientAvailable(getContext())) {
                    Intent it = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(it);
                } else {
                    toast("请安装QQ客户端");
                }

                break;
            case 4://微信
            case 5:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                final IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), "WECHAT_APP_ID_PLACEHOLDER", true);

                wxApi.registerApp("WECHAT_APP_ID_PLACEHOLDER");


                if (wxApi != null && wxApi.isWXAppInstalled()) {
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    // Starts the app from the component of its launch intent, using a new launcher
                    // intent with FLAG_ACTIVITY_NEW_TASK.
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ComponentName cn = intent.getComponent();
                    intent1.setComponent(cn);
                    startActivity(intent1);
                } else {
                    toast("用户未安装微信");
                }
                break;
            case 6:
                toast("敬请期待");
                break;
            case 10://帮上热门
            case 13:
                toast("敬请期待");
                break;
            case 11:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
            case 12:
                break;
        }
    }

    @Override
    public void onFragmentPause() {
        // FragmentLifecycle pause stops the current video.
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }


    @Override
    public void onFragmentResume() {
        // With no adapter yet, the request is kept in mShouldPlay and addDatas starts playback
        // after the first page.
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        } else {
            mShouldPlay = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback resumes here only while Const.CURRENT is 0.
        if (mShortVideoListAdapter != null && Const.CURRENT == 0) {
            mShortVideoListAdapter.startCurVideoView();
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
        // Undoes the Aria and EventBus registrations made in initAllMembersView, so no callback
        // reaches the destroyed fragment.
        Aria.download(this).unRegister();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes the whole host activity.
        getActivity().finish();
    }

    @Override
    public void onActivityPause() {
        // Pauses instead of stopping; the pull-to-refresh listener also calls this before
        // reloading.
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

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Idle means the snap has finished, so the row now completely on screen starts
            // playing.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                startCurVideoView();
            }
            // lastVisibleItem comes from onScrolled; with 10 rows it is 9 at the end, 9 + 1 equals
            // the count of 10, and the next page is requested.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mShortVideoListAdapter.getItemCount()) {
                loadData();
            }
        }

        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (layoutManager instanceof LinearLayoutManager) {
                // Only a LinearLayoutManager gives a last visible position; otherwise the value
                // stays as it was, starting at 0.
                lastVisibleItem = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
            }
        }
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_cast:
                startActivity(LiveHallActivity.class);
                break;
        }
    }

    private void startCurVideoView() {
        // Returns -1 while no row is completely visible, for example mid-scroll, and then nothing
        // changes. Otherwise the old video is stopped, the row view is found by its position used
        // as the tag, and its holder is passed to the adapter to play; if no view has that tag,
        // nothing plays.
        int lastVisibleItemPosition = ((LinearLayoutManager) mVideoList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (lastVisibleItemPosition >= 0) {
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = lastVisibleItemPosition;
            View itemView = mVideoList.findViewWithTag(mCurrentPosition);
            if (itemView == null) return;
            ShortVideoListAdapter.ViewHolder viewHolder = (ShortVideoListAdapter.ViewHolder) mVideoList.getChildViewHolder(itemView);
            mShortVideoListAdapter.setCurViewHolder(viewHolder);
            mShortVideoListAdapter.startCurVideoView();
        }
    }

    @Subscribe
    public void focusOrNot(FocusEvent event) {
        if (mShortVideoListAdapter == null) return;
        String flag = event.getFlag();
        // "toHome" events set is_focus to 2 for every row by the given member.
        if (flag.equals("toHome")) {
            List<VideoListBean.VideoList> list = mShortVideoListAdapter.mItemList;
            for (int i = 0; i < list.size(); i++) {
                if (event.getMemberId().equals(list.get(i).memberId)) {
                    mShortVideoListAdapter.mItemList.get(i).is_focus = 2;
                    mShortVideoListAdapter.notifyItemChanged(i, "3");
                }
            }
        }
    }

    @Subscribe
    public void focusUser(FocUserEvent event) {
        if (mShortVideoListAdapter == null) return;
        String flag = event.getFlag();
        if (flag.equals("userTo")) {
            // "userTo" events apply getFocus() to the row in pos, the last tapped row.
            mShortVideoListAdapter.mItemList.get(pos).is_focus = event.getFocus();
            mShortVideoListAdapter.notifyItemChanged(pos, "3");

        }
    }

}
