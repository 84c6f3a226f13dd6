/*
 * Shows a vertically paged feed of a member's videos, starting from a list and position passed in
 * the intent extras, and plays the item that ends fully visible. When scrolling goes idle, the
 * visible item is played again, and if the last item is showing the next page is fetched; pulling
 * down reloads page 1 in place. Likes, follows, collects, forwards, permission changes and
 * deletions go through the presenter, and its callbacks like and focus patch the adapter's
 * mItemList in place. A bottom share sheet is built from list1 and list2 in an owner or a visitor
 * variant and can save a video into the cache directory with Aria, whose callbacks drive a
 * progress dialog. share_flag keeps the last sheet item tapped, so openTips can pick the follow-up
 * after a save.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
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
import butterknife.OnClick;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.blankj.utilcode.util.StringUtils;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.ShowShareAdapter;
import com.peldazo.diaoyu.adapter.VideoInfoAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.BaseVideoBean;
import com.peldazo.diaoyu.bean.DownloadBean;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.bean.ShareBean;
import com.peldazo.diaoyu.bean.VideoListBean.VideoList;
import com.peldazo.diaoyu.interfaces.FragmentLifecycle;
import com.peldazo.diaoyu.presenter.VideoInfoPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.view.VideoInfoView;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Acts as the presenter's view, as a page-lifecycle target and as the adapter's like listener; all
 * three paths end up reading or changing the adapter's mItemList.
 */
public class VideosInfoActivity extends ToolBarColorActivity<VideoInfoPresenter> implements VideoInfoView<VideoList>, FragmentLifecycle, VideoInfoAdapter.OnLikedListener {

    @Bind(R.id.recycle_view)
    RecyclerView mVideoList;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;
    /**
     * The rows of the share sheet. list1 is the six share targets and list2 is the action row.
     * Both are cleared and refilled by initShareData or initShareDataOther just before a sheet is
     * shown, and the click handlers switch on their indexes, so the order of the entries matters.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();
    /**
     * Starts as the intent extras. It is later cleared and reused as the argument bundle for every
     * startActivity call, so the original keys are gone after the first navigation.
     */
    private Bundle mBundle;
    /**
     * Last page number asked for. loadData increments it before posting, and a non-200 code or an
     * error undoes that; requestDataRefresh resets it to 1.
     */
    private int page;
    /**
     * A single HttpParams shared by loadData, requestDataRefresh and downloadVideo. Each one
     * clears it and puts one encrypted parameter field before it posts.
     */
    private HttpParams mParams;
    private String mMemberId;
    private LinearLayoutManager layoutManager;
    //是否需要自动播放当前视频
    private volatile boolean mShouldPlay = true;
    /**
     * Adapter index of the item last picked for playback. -1 means none, and a refresh resets it
     * to -1.
     */
    private int mCurrentPosition = -1;
    private VideoInfoAdapter mShortVideoListAdapter;
    /**
     * Index of the last item whose child view was clicked. like, for collect and forward results,
     * and focus use it to find the item that a presenter answer refers to.
     */
    private int pos;
    private int type;
    private CircleProgressDialog mDialog;
    /**
     * Index of the last liked or unliked item. liked and unLiked set it, and the default branch of
     * like reads it.
     */
    private int position;
    /**
     * Last share-sheet choice: 0 to 5 for the share row, 10 plus the index for the action row, and
     * -1 before any tap. openTips branches on it.
     */
    private int share_flag = -1;


    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    protected String provideTitle() {
        return null;
    }


    @Override
    protected String provideButton() {
        return null;
    }

    /**
     * One-time setup in this order: bus and Aria registration, a vertical list that snaps page by
     * page, reading the extras, building the adapter, then the pull-to-refresh hook.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        EventBus.getDefault().register(this);
        // Both registrations are undone in onDestroy.
        Aria.download(this).register();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(layoutManager);
        mVideoList.setHasFixedSize(true);
        //设置SnapHelper
        SnapHelper snapHelper = new PagerSnapHelper();
        // The pager snap makes every scroll settle on a single item, which startCurVideoView
        // relies on when it takes the last completely visible position.
        snapHelper.attachToRecyclerView(mVideoList);
        // The extras must be present and must carry data (a serialized list), position, page,
        // memberId and type; without an extras bundle the next line throws.
        mBundle = getIntent().getExtras();
        List<VideoList> lists = (List<VideoList>) mBundle.getSerializable("data");
        int position = mBundle.getInt("position");
        // This is the page the caller already holds, so the first loadData asks for page + 1.
        page = mBundle.getInt("page");
        mMemberId = mBundle.getString("memberId");
        type = mBundle.getInt("type");
        model(lists, position);
        if (mSwipeRefreshWidget != null) {
            //设置下拉刷新的按钮的颜色
            mSwipeRefreshWidget.setColorSchemeResources(R.color.refresh_progress_3, R.color.refresh_progress_2, R.color.refresh_progress_1);
            //下拉刷新视频数据
            mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // Pause the playing video before the refresh replaces the list under it.
                    onActivityPause();
                    requestDataRefresh();
                }
            });
        }

    }

    @Override
    public VideoInfoPresenter createPresenter() {
        return new VideoInfoPresenter();
    }

    /**
     * 开始播放
     */
    private void startCurVideoView() {
        // Reached from posted runnables and scroll callbacks, which can run after unbind has
        // nulled the view.
        if (mVideoList == null) return;
        // Returns -1 while no item is completely visible, for example mid-layout or on an empty
        // list, and then nothing changes.
        int position = ((LinearLayoutManager) mVideoList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (position >= 0) {
            // Stop the old video before switching holders, even when the new position is the same
            // as the old one.
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = position;
            // Only matches if the adapter tags each item view with its position as an Integer. If
            // that view isn't laid out yet, the old video stays stopped and nothing starts.
            View itemView = mVideoList.findViewWithTag(mCurrentPosition);
            if (itemView != null) {
                VideoInfoAdapter.ViewHolder curViewHolder = (VideoInfoAdapter.ViewHolder) mVideoList.getChildViewHolder(itemView);
                mShortVideoListAdapter.setCurViewHolder(curViewHolder);
                mShortVideoListAdapter.startCurVideoView();
            }
        }
    }

    /**
     * 设置适配器
     */
    public void model(List<VideoList> lists, int position) {
        //设置Adapter
        mShortVideoListAdapter = new VideoInfoAdapter(getContext(), lists);
        // The adapter wraps the list that was passed in. Later pages and refreshes change its
        // mItemList instead of building a new adapter.
        mVideoList.setAdapter(mShortVideoListAdapter);
        mVideoList.addOnScrollListener(mOnScrollListener);
        // scrollToPosition only jumps, and the item is laid out on the next pass. That is why
        // playback starts from a posted runnable and not here.
        mVideoList.scrollToPosition(position);
        if (mShouldPlay) {
            mVideoList.post(new Runnable() {
                @Override
                public void run() {
                    startCurVideoView();
                    // Cleared only after the first start, so this path plays automatically only
                    // once until something sets the flag again.
                    mShouldPlay = false;
                }
            });
        }
        mShortVideoListAdapter.setOnLikedListener(this);
        mShortVideoListAdapter.setOnItemChildClickListener(new VideoInfoAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(VideoInfoAdapter adapter, View view, int position) {
                // position is an index into mItemList; it is saved in pos so that like and focus
                // can find this item when the presenter answers.
                VideoList videoList = adapter.mItemList.get(position);
                pos = position;
                switch (view.getId()) {
                    case R.id.iv_headPic:
                        // The extras bundle is emptied and reused as the arguments for the next
                        // screen.
                        mBundle.clear();
                        mBundle.putString("memberId", videoList.memberId);
                        startActivity(UserInfoActivity.class, mBundle);
                        break;
                    case R.id.iv_status:
                        String memberId1 = videoList.memberId;
                        // focus sets is_focus to 1 after code 11 and to 2 after code 12, so this
                        // toggles the flag: a value of 1 sends 12, any other value sends 11.
                        if (videoList.is_focus == 1) {
                            presenter.newsChange(rootView, memberId1, 12);
                        } else {
                            presenter.newsChange(rootView, memberId1, 11);
                        }
                        break;
                    case R.id.ll_buy:
                        mBundle.clear();
                        mBundle.putString("productId", videoList.productId);
                        startActivity(GoodDetailActivity.class, mBundle);
                        break;
                    case R.id.ll_comment:
                        // Shows the comment bottom sheet for this videoId under the tag
                        // dialogFragment.
                        ListBottomSheetDialogFragment.newInstance(videoList.videoId).show(getSupportFragmentManager(), "dialogFragment");
                        break;
                    case R.id.ll_forward:
                        // When the current model's ids equal mMemberId, the owner sheet
                        // (permission and delete) is used; otherwise the visitor sheet (report and
                        // collect) is used.
                        if (BaseApp.getModel().getIds().equals(mMemberId)) {
                            //自己
                            initShareData();
                            // The rows must be filled first, because the sheet reads list1 and
                            // list2 when it is shown.
                            showShare(videoList);
                        } else { //别人
                            initShareDataOther();
                            showShareOther(videoList);
                        }
                        break;
                }
            }
        });


    }

    /**
     * Required by VideoInfoView and left empty; this screen gets its list from the extras,
     * loadData and requestDataRefresh.
     */
    @Override
    public void model(VideoList lists) {

    }

    /**
     * 加载下一页
     */
    private void loadData() {
        // Increment first so the request asks for the next page. Example: the caller passed 2, so
        // page 3 is requested, and an error brings page back to 2. A 200 answer with an empty list
        // keeps 3.
        page++;
        if (mParams == null) {
            mParams = new HttpParams();
        }
        // Plain map of the request fields. encryptParams turns it into the one string that is
        // actually posted.
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("memberId", mMemberId);
        params.put("memberIds", BaseApp.getModel().getIds());
        params.put("page", page);
        params.put("type", type);
        String parameter = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.videoapp.example/api.php/Video/userInfo")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Parsed twice: as BaseBean to read code, then as BaseVideoBean for the
                        // list only when code is 200.
                        BaseBean mData = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (mData.code == 200) {
                            BaseVideoBean baseVideoBean = JsonUtils.GsonToBean(response.body(), BaseVideoBean.class);
                            List<VideoList> videoList = baseVideoBean.data.list;
                            // Appends and notifies the whole set. An empty page leaves the list
                            // unchanged.
                            if (videoList.size() > 0) {
                                mShortVideoListAdapter.mItemList.addAll(videoList);
                                mShortVideoListAdapter.notifyDataSetChanged();
                                // Pick the playing item again, since notifyDataSetChanged rebinds
                                // the visible holders.
                                startCurVideoView();
                            }
                        } else {
                            page--;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Undo the increment so that the next idle scroll at the end asks for the
                        // same page again.
                        page--;
                        LogUtils.e(response.body() + "请求失败");

                    }
                });
    }

    /**
     * 刷新
     */
    public void requestDataRefresh() {
        // Reloads from page 1 and, unlike loadData, replaces the list instead of appending to it.
        page = 1;
        if (mParams == null) {
            mParams = new HttpParams();
        }
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("memberId", mMemberId);
        params.put("memberIds", BaseApp.getModel().getIds());
        params.put("page", page);
        params.put("type", type);
        String parameter = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.videoapp.example/api.php/Video/userInfo")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean mData = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        // The spinner stops whatever the code is; a non-200 answer leaves the list
                        // as it was.
                        mSwipeRefreshWidget.setRefreshing(false);
                        if (mData.code == 200) {
                            BaseVideoBean baseVideoBean = JsonUtils.GsonToBean(response.body(), BaseVideoBean.class);
                            List<VideoList> videoList = baseVideoBean.data.list;
                            // The adapter's own list is cleared and refilled in place, then the
                            // same adapter is set again so that the RecyclerView drops its old
                            // holders and binds afresh.
                            mShortVideoListAdapter.mItemList.clear();
                            mShortVideoListAdapter.mItemList.addAll(videoList);
                            mVideoList.setAdapter(mShortVideoListAdapter);
                            // Forcing the flag makes the next check always pass. The posted start
                            // runs after layout and plays the item that ends fully visible.
                            mShouldPlay = true;
                            mCurrentPosition = -1;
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
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // The spinner also stops when the request fails.
                        mSwipeRefreshWidget.setRefreshing(false);
                        LogUtils.e(response.body() + "请求失败");

                    }
                });
    }

    @Override
    public void liked(LikeButton button, int position) {
        Log.e("喜欢", "1");
        if (mShortVideoListAdapter != null) {
            String videoId = mShortVideoListAdapter.mItemList.get(position).videoId;
            presenter.videoOperate(rootView, videoId, 1);
            this.position = position;
        }
    }


    @Override
    public void unLiked(LikeButton button, int position) {
        Log.e("不喜欢", "2");
        if (mShortVideoListAdapter != null) {
            String videoId = mShortVideoListAdapter.mItemList.get(position).videoId;
            presenter.videoOperate(rootView, videoId, 2);
            this.position = position;
        }
    }


    @Override
    public void like(List<String> resultBean, int position) {
        if (position == 6) {
            toast("收藏成功");
            // pos still holds the item whose forward button opened the share sheet that sent this
            // code.
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 1;
        } else if (position == 7) {
            toast("取消收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 2;
        } else if (position == 4) {
            toast("转发成功");
            // Bumps the share count, rebinds only that item with the "4" payload, and posts the
            // string "dynamic" on the bus.
            mShortVideoListAdapter.mItemList.get(pos).share_count++;
            mShortVideoListAdapter.notifyItemChanged(pos, "4");
            EventBus.getDefault().post("dynamic");
        } else if (position == 13) {
            toast("删除成功");
            // Posts "work" and then closes the screen, because the shown video is gone.
            EventBus.getDefault().post("work");
            finish();
        } else if (position == 14) {
            toast("设置成功");
        } else {
            List<VideoList> mItemList = mShortVideoListAdapter.mItemList;
            // Local toggle: is_good 1 becomes 2 with goods minus one, any other value becomes 1
            // with goods plus one. Example: is_good 2 and goods 5 give is_good 1 and goods 6.
            if (mItemList.get(this.position).is_good == 1) {
                mItemList.get(this.position).is_good = 2;
                mItemList.get(this.position).goods--;

            } else {
                mItemList.get(this.position).is_good = 1;
                mItemList.get(this.position).goods++;
            }
            EventBus.getDefault().post("like");
            // This activity is subscribed as well, so its own "zan" branch in event receives this
            // and rebinds the item with payload "1"; that is what refreshes the like display here.
            EventBus.getDefault().post(new RefreshEvent("zan", mItemList.get(this.position).videoId, mItemList.get(this.position).goods, mItemList.get(this.position).is_good));

        }
    }


    @Override
    public void focus(List<String> resultBean, int position) {
        List<VideoList> mItemList = mShortVideoListAdapter.mItemList;
        if (position == 12) {
            mItemList.get(pos).is_focus = 2;
        } else if (position == 11) {
            mItemList.get(pos).is_focus = 1;
        }
        mShortVideoListAdapter.notifyItemChanged(pos, "3");
    }


    @Subscribe
    public void event(RefreshEvent refreshEvent) {
        switch (refreshEvent.getFlag()) {
            // Every item with a matching videoId gets one more comment and a rebind with payload
            // "2".
            case "refresh":
                List<VideoList> mItemList1 = mShortVideoListAdapter.mItemList;
                for (int i = 0; i < mItemList1.size(); i++) {
                    if (mItemList1.get(i).videoId.equals(refreshEvent.getVideoId())) {
                        mItemList1.get(i).comment++;
                        mShortVideoListAdapter.notifyItemChanged(i, "2");
                    }
                }
                break;
            case "zan":
                List<VideoList> mItemList = mShortVideoListAdapter.mItemList;
                // Only the first matching item takes the new status and count, then the method
                // returns.
                for (int j = 0; j < mItemList.size(); j++) {
                    if (mItemList.get(j).videoId.equals(refreshEvent.getVideoId())) {
                        mItemList.get(j).is_good = refreshEvent.getStatus();
                        mItemList.get(j).goods = refreshEvent.getNum();
                        mShortVideoListAdapter.notifyItemChanged(j, "1");
                        return;
                    }
                }

                break;
        }

    }

    /**
     * Plays whichever item is fully visible once scrolling stops, and asks for the next page when
     * the last visible index is the final item.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        // Updated on every scroll step and read only when the state turns idle.
        private int lastVisibleItem;

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int state) {
            super.onScrollStateChanged(recyclerView, state);
            if (state == RecyclerView.SCROLL_STATE_IDLE) {
                startCurVideoView();
            }
            // Example: with 10 items and the last visible index at 9, 9 + 1 == 10, so loadData
            // runs.
            if (state == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mShortVideoListAdapter.getItemCount()) {
                loadData();
            }
        }
    };


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        // The back view, the back key and a successful delete all close through here, so each of
        // them gets the scale animation.
        super.finish();
        overridePendingTransition(R.anim.scale_in_disappear, R.anim.scale_out_disappear);
    }

    /**
     * 别人
     */
    private void showShareOther(final VideoList video) {
        // Visitor sheet. initShareDataOther must have filled list1 and list2 first, because index
        // 4 of list2 is the collect entry whose icon is swapped here.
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
                    // File that the save action writes to, chosen each time the sheet is shown.
                    private String videoPath;

                    @Override
                    public void onShowing(final AnyLayer anyLayer) {
                        final RecyclerView recyclerView1 = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        final RecyclerView recyclerView2 = (RecyclerView) anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView1.setLayoutManager(layoutManager1);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        // Swaps the collect icon by is_collect: 1 shows the collected icon, 2 the
                        // plain one, and other values keep the current icon.
                        if (video.is_collect == 1) {//已收藏
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {//未收藏
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recyclerView1.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);

                        // The title is used as the file name only if the resulting path still
                        // resolves inside the cache directory. A title containing ../ segments
                        // that climb out, or an empty title, falls back to a timestamp name.
                        String titledPath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + video.video_title + ".mp4";
                        if (!TextUtils.isEmpty(video.video_title) && isInsideCacheDir(titledPath)) {
                            videoPath = titledPath;
                        } else {
                            //以当前时间戳命名
                            long timestamp = System.currentTimeMillis();
                            videoPath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + timestamp + ".mp4";
                        }

                        if (adapter1 != null) {// 分享
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                String title;

                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Share-row index 0 to 5, kept for openTips.
                                    share_flag = position;
                                    // The link is built from videoId, and an empty title falls
                                    // back to a fixed text.
                                    String url = "http://www.videoapp.example/api.php/Detail/share/videoId/" + video.videoId;
                                    if (StringUtils.isEmpty(video.video_title)) {
                                        title = "我分享了一个视频";
                                    } else {
                                        title = video.video_title;
                                    }

                                    switch (position) {
                                        case 0:
                                            mBundle.clear();
                                            // Hands the whole video object to the contact chooser,
                                            // with type 1.
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type", 1);
                                            startActivity(ContactChooseActivity.class, mBundle);
                                            break;
                                        case 1:
                                            // Forward goes through the presenter with code 4, and
                                            // like handles the answer.
                                            presenter.videoOperate(rootView, video.videoId, 4);
                                            break;
                                        case 2:
                                            QQShare(QQ.NAME, url, "http://www.videoapp.example/" + video.video_img, title);
                                            break;
                                        case 3:
                                            QQShare(QZone.NAME, url, "http://www.videoapp.example/" + video.video_img, title);
                                            break;
                                        case 4:
                                            wechatShare(Wechat.NAME, url, "http://www.videoapp.example/" + video.video_img, title);
                                            break;
                                        case 5:
                                            wechatShare(WechatMoments.NAME, url, "http://www.videoapp.example/" + video.video_img, title);
                                            break;
                                    }
                                    // The sheet closes after any tap, including indexes that have
                                    // no case.
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null) { //操作
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Action-row index plus 10, so saving (index 1) stores 11,
                                    // which openTips answers with a plain saved message.
                                    share_flag = position + 10;
                                    switch (position) {
                                        case 0://帮上热门
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(HotActivity.class, mBundle);
                                            break;
                                        case 1://保存本地
                                            // Saves to the path chosen when the sheet was shown.
                                            downloadVideo(video.videoId, videoPath);
                                            break;
                                        case 2://举报
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(ReportReasonActivity.class, mBundle);
                                            break;
                                        case 3: //复制链接
                                            // Passes only the videoId to getCopy, not the share
                                            // link.
                                            GeneralUtil.getCopy(getContext(), video.videoId);
                                            break;
                                        case 4://收藏
                                            // is_collect 1 sends 7 and 2 sends 6; other values
                                            // send nothing. like then updates is_collect on the
                                            // item at pos.
                                            if (video.is_collect == 1) {//已收藏
                                                presenter.videoOperate(rootView, video.videoId, 7);
                                            } else if (video.is_collect == 2) {//未收藏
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
     * 自己
     */
    private void showShare(final VideoList video) {
        // Owner sheet. It has the same share row, but its action row has permission and delete
        // instead of report and collect, no collect icon swap and no in or out animation.
        AnyLayer.with(getContext())
                .contentView(R.layout.pop_share_1)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    ShowShareAdapter adapter1;
                    ShowShareAdapter adapter2;

                    @Override
                    public void onShowing(final AnyLayer anyLayer) {
                        RecyclerView recyclerView1 = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = (RecyclerView) anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext());
                        layoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView1.setLayoutManager(layoutManager1);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recyclerView1.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);
                        final String videoPath;
                        String titledPath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + video.video_title + ".mp4";
                        // Same path rule as the visitor sheet, but here only a null title is
                        // rejected; an empty title gives the file name .mp4 inside the cache
                        // directory.
                        if (video.video_title != null && isInsideCacheDir(titledPath)) {
                            videoPath = titledPath;
                        } else {
                            //以当前时间戳命名
                            long timestamp = System.currentTimeMillis();
                            videoPath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + timestamp + ".mp4";
                        }


                        if (adapter1 != null) {// 分享
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                String title;

                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;
                                    String url = "http://www.videoapp.example/api.php/Detail/share/videoId/" + video.videoId;
                                    if (StringUtils.isEmpty(video.video_title)) {
                                        title = "我分享了一个视频";
                                    } else {
                                        title = video.video_title;
                                    }

                                    switch (position) {
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type", 1);
                                            startActivity(ContactChooseActivity.class, mBundle);
                                            break;
                                        case 1:
                                            presenter.videoOperate(rootView, video.videoId, 4);
                                            break;
                                        case 2:
                                            QQShare(QQ.NAME, url, "http://www.videoapp.example/" + video.video_img, title);
                                            break;
                                        case 3:
                                            QQShare(QZone.NAME, url, "http://www.videoapp.example/" + video.video_img, title);
                                            break;
                                        case 4:
                                            wechatShare(Wechat.NAME, url, "http://www.videoapp.example/" + video.video_img, title);
                                            break;
                                        case 5:
                                            wechatShare(WechatMoments.NAME, url, "http://www.videoapp.example/" + video.video_img, title);
                                            break;
                                    }
                                    anyLayer.dismiss();

                                }
                            });
                        }

                        if (adapter2 != null) { //操作
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Owner action indexes follow initShareData's second row: 0
                                    // hot, 1 save, 2 copy, 3 permission, 4 delete.
                                    share_flag = position + 10;
                                    switch (position) {
                                        case 0://帮上热门
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(HotActivity.class, mBundle);
                                            break;
                                        case 1://保存本地
                                            downloadVideo(video.videoId, videoPath);
                                            break;
                                        case 2://复制链接
                                            GeneralUtil.getCopy(getContext(), video.videoId);
                                            break;
                                        case 3://权限设置
                                            // Opens a second layer over the sheet. Each choice
                                            // dismisses it and sends visibility level 1, 2 or 3
                                            // with code 14, which like answers with a toast.
                                            AnyLayer.with(getContext())
                                                    .contentView(R.layout.pop_permission)
                                                    .backgroundColorRes(R.color.dialog_bg)
                                                    .gravity(Gravity.BOTTOM)
                                                    .cancelableOnTouchOutside(true)
                                                    .cancelableOnClickKeyBack(true)
                                                    .onClick(R.id.tv_public, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View v) {
                                                            anyLayer.dismiss();
                                                            presenter.videoPermission(rootView, 1, video.videoId, 14);
                                                        }
                                                    })
                                                    .onClick(R.id.tv_friend, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View v) {
                                                            anyLayer.dismiss();
                                                            presenter.videoPermission(rootView, 2, video.videoId, 14);
                                                        }
                                                    })
                                                    .onClick(R.id.tv_private, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View v) {
                                                            anyLayer.dismiss();
                                                            presenter.videoPermission(rootView, 3, video.videoId, 14);
                                                        }
                                                    })
                                                    .show();
                                            break;
                                        case 4: //删除
                                            // Delete asks for confirmation first. Only the affirm
                                            // button sends code 13, and like then closes the
                                            // screen.
                                            AnyLayer.with(getContext())
                                                    .contentView(R.layout.pop_delete)
                                                    .backgroundColorRes(R.color.dialog_bg)
                                                    .gravity(Gravity.CENTER)
                                                    .cancelableOnTouchOutside(true)
                                                    .cancelableOnClickKeyBack(true)
                                                    .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View v) {
                                                            anyLayer.dismiss();
                                                        }
                                                    })
                                                    .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View v) {
                                                            anyLayer.dismiss();
                                                            presenter.videoOperate(rootView, video.videoId, 13);
                                                        }
                                                    })
                                                    .show();
                                            break;
                                    }
                                    // This anyLayer is the outer sheet; the permission or delete
                                    // layer opened above is a separate layer and stays up.
                                    if (anyLayer.isShow()) {
                                        anyLayer.dismiss();
                                    }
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
     * Fills the owner rows. Names and icons are paired by index and the loop runs over the icon
     * arrays, so both arrays must keep the same length and the order the click switches expect.
     */
    private void initShareData() {
        list1.clear();
        list2.clear();
        String title_1[] = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int icon_1[] = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < icon_1.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = title_1[i];
            shareBean.resId = icon_1[i];
            list1.add(shareBean);
        }

        String title_2[] = {"帮上热门", "保存本地", "复制链接", "权限设置", "删除"};
        int icon_2[] = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_quanxian, R.mipmap.fenxiang_shanchu};
        for (int i = 0; i < icon_2.length; i++) {
            ShareBean shareBean2 = new ShareBean();
            shareBean2.name = title_2[i];
            shareBean2.resId = icon_2[i];
            list2.add(shareBean2);
        }
    }

    /**
     * Fills the visitor rows. Index 4 of the second row is the collect entry whose icon
     * showShareOther swaps.
     */
    private void initShareDataOther() {
        list1.clear();
        list2.clear();
        String title_1[] = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int icon_1[] = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < icon_1.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = title_1[i];
            shareBean.resId = icon_1[i];
            list1.add(shareBean);
        }

        String title_2[] = {"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int icon_2[] = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < icon_2.length; i++) {
            ShareBean shareBean2 = new ShareBean();
            shareBean2.name = title_2[i];
            shareBean2.resId = icon_2[i];
            list2.add(shareBean2);
        }
    }

    /**
     * Resolves both paths canonically, which collapses .. and follows links, then checks for the
     * cache directory prefix. Any IOException counts as outside.
     */
    private boolean isInsideCacheDir(String path) {
        try {
            String basePath = new File(Const.QNYun.DEFAULT_CACHE_DIR_PATH).getCanonicalPath();
            // The trailing separator stops a sibling such as cache2/x.mp4 from matching a base
            // named cache.
            String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
            return new File(path).getCanonicalPath().startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 下载视频到本地
     */
    private void downloadVideo(String videoId, final String path) {
        // Asks the server for the downloadable address of videoId. An existing file reports at
        // once; otherwise an Aria download to path starts behind a progress dialog.
        if (mParams == null) {
            mParams = new HttpParams();
        }
        Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("videoId", videoId);
        String parameter = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.videoapp.example/api.php/Video/getvideowater")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean mData = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        // A non-200 code does nothing, so no dialog is shown and no tip appears.
                        if (mData.code == 200) {
                            DownloadBean downloadBean = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                            DownloadBean.Download download = downloadBean.data;
                            File file = new File(path);
                            // A file already at the path skips the download and goes straight to
                            // openTips.
                            if (file.exists()) {
                                openTips();
                            } else {
                                // The dialog can't be cancelled; only taskComplete or taskFail
                                // dismiss it and null the field.
                                mDialog = new CircleProgressDialog(getContext());
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                mDialog.setCancelable(false);
                                mDialog.showDialog();
                                Aria.download(this)
                                        .load(download.video_path)     //读取下载地址
                                        .setFilePath(path) //设置文件保存的完整路径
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
        int p = task.getPercent();    //任务进度百分比
        String convertSpeed = task.getConvertSpeed(); //转换单位后的下载速度，单位转换需要在配置文件中打开
        long speed = task.getSpeed(); //原始byte长度速度
        if (mDialog != null) {
            mDialog.changeText("保存到本地，" + p + "%");
        }
        Log.e("progress", "" + p);
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        //在这里处理任务完成的状态
        try {
            // The scan request takes a file URI made from the task's saved path.
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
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


    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        //在这里处理任务失败的状态
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            toast("下载出错，请重试");
        }
    }


    /**
     * Chooses the follow-up by share_flag: 1 toasts forwarded; 2 or 3 show the save location and
     * launch QQ if available; 4 or 5 do the same with WeChat; 11 only shows the location. Other
     * values show nothing.
     */
    private void openTips() {
        switch (share_flag) {
            case 1:
                toast("转发成功");
                break;
            case 2://qq好友
            case 3://qq空间
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                if (GeneralUtil.isQQClientAvailable(getContext())) {
                    startActivity(getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
                } else {
                    toast("请安装QQ客户端");
                }
                break;
            case 4://微信
            case 5:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                // The API object is only used here to ask whether WeChat is installed.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                if (null != api && api.isWXAppInstalled()) {
                    PackageManager packageManager = getContext().getPackageManager();
                    Intent it = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                    //创建一个新的Intent
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    //把主启动的activity的category设置成mainIntent
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    // Builds a MAIN/LAUNCHER intent around the component of the package's launch
                    // intent, with NEW_TASK so that the app starts in its own task.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //设置Intent的ComponentName
                    intent.setComponent(it.getComponent());
                    startActivity(intent);

                } else {
                    toast("用户未安装微信");
                }
                break;
            case 11:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
        }

    }


    @Override
    public void onPause() {
        // onPause and onStop both stop the current video, and onResume starts it again.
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
        // The bus is unregistered only if it is registered; Aria is unregistered every time.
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
        // Same as onResume, but with no super call.
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        } else {
            mShouldPlay = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // If the adapter isn't built yet, the flag lets model play automatically once it is.
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        } else {
            mShouldPlay = true;
        }
    }

    @Override
    public void onBackPressed() {
        // Goes through finish so that the exit animation runs.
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
