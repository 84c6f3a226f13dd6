/*
 * Shows a vertically paged feed of short videos that plays whichever item is last completely
 * visible, and lets a user with stored ids follow authors, like, comment, buy, share, save and
 * report videos. The presenter delivers pages and operation results through addDatas, refresh,
 * loadMore, like and focus. The first list builds a ShortVideoListAdapter, whose mItemList is then
 * edited in place and repainted with payload-tagged notifyItemChanged calls. Taps record the item
 * index in pos or position, and the chosen share-panel entry in share_flag, so later callbacks
 * know which item to update and which follow-up to show. Saving fetches a download path, starts an
 * Aria download and reports through the annotated download callbacks, while EventBus handlers and
 * lifecycle hooks keep item state and playback in step.
 */
package com.peldazo.diaoyu.fragment;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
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
import com.peldazo.diaoyu.bean.VideoListBean.VideoList;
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

/**
 * Implementing VideosView lets the presenter hand lists and operation results back here, and the
 * FragmentLifecycle hooks stop or restart the adapter's current video when their callers invoke
 * them.
 */
public class SVideoFragment extends ToolBarFragment<VideoListPresenter> implements VideosView<VideoListBean.VideoList>, FragmentLifecycle, View.OnClickListener,
        ShortVideoListAdapter.OnItemChildClickListener, ShortVideoListAdapter.OnLikedListener {
    @Bind(R.id.recycle_view)
    RecyclerView mVideoList;

    private HttpParams mParams;
    private Bundle mBundle;

    /**
     * Rows of the share panel: list1 fills the top strip and list2 the bottom strip. initShareData
     * builds both, and showShare swaps the icon of list2's entry at index 4 for each video before
     * showing it.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();

    /**
     * 视频列表数据
     */
    private ArrayList<VideoItem> mItemList;

    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;

    private ShortVideoListAdapter mShortVideoListAdapter;
    /**
     * 当前自动播放的position
     */
    private int mCurrentPosition = -1;
    /**
     * Set by onFragmentResume while no adapter exists yet, and set by refresh. addDatas and
     * refresh then post a start of the settled video and clear the flag.
     */
    private volatile boolean mShouldPlay;
    /**
     * Page number sent to the presenter. It is reset to 1 on refresh and incremented before each
     * load-more request, so after two end-of-list loads it is 3.
     */
    private int page = 1;

    /**
     * Last share-panel tap: top-strip index as is, bottom-strip index plus 10 (saving, at index 1,
     * becomes 11), and -1 before any tap. openTips switches on this value.
     */
    private int share_flag = -1;

    /**
     * Progress dialog for a save download. running updates its text, and taskComplete or taskFail
     * dismisses it and resets the field to null.
     */
    private CircleProgressDialog mDialog;
    @Override
    protected String provideTitle() {
        return null ;
    }

    @Override
    public VideoListPresenter createPresenter() {
        return new VideoListPresenter( getActivity() ) ;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_svideo;
    }

    /**
     * One-time setup: registers with EventBus and Aria, requests page 1 with mode 0, then
     * configures the list, pull-to-refresh and the share panel data.
     */
    @Override
    protected void initAllMembersView(final View view) {
        super.initAllMembersView(view);

        // Registered here, unregistered in onDestroy. The handlers skip until a list is loaded.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // Registers this fragment with Aria so its @Download-annotated methods receive task
        // events; onDestroy unregisters it.
        Aria.download(this).register();

        // Location comes from the Const globals on every page-1 request. loadData does not set it,
        // so load-more requests reuse the last values held by the presenter.
        presenter.setLat(Const.LATITUDE);
        presenter.setLng(Const.LONGITUDE);
        presenter.setCity(Const.CITY);
        // The last argument is 0 here, 1 for pull-to-refresh and 2 for load-more. The presenter
        // decides which view callback each mode leads to.
        presenter.getList(rootView, page, Const.VIDEO_COUNT, 0 );

        LinearLayoutManager manager = new LinearLayoutManager( getContext() , LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager( manager );
        mVideoList.setHasFixedSize( true );
        // A vertical LinearLayoutManager with PagerSnapHelper makes a fling settle on a single
        // item, so after each scroll one item is the last completely visible one for
        // startCurVideoView to play.
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mVideoList);
        if( mSwipeRefreshWidget != null ) {
            mSwipeRefreshWidget.setColorSchemeResources(R.color.refresh_progress_3, R.color.refresh_progress_2,
                    R.color.refresh_progress_1) ;
            mSwipeRefreshWidget.setOnRefreshListener( new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    requestDataRefresh();
                }
            });
        }

        // A single Bundle is reused for every activity start. Each use clears it first, so extras
        // from an earlier tap don't reach the next screen.
        mBundle = new Bundle();

        // Must run before any share panel opens, because showShare indexes list2 at 4.
        initShareData();
    }

    //下拉刷新
    public void requestDataRefresh(){
        page = 1;
        // presenter can still be null when setUserVisibleHint fires early in the fragment's life;
        // in that case nothing is requested.
        if( presenter != null ) {
            presenter.setLat(Const.LATITUDE);
            presenter.setLng(Const.LONGITUDE);
            presenter.setCity(Const.CITY);
            presenter.getList(rootView, page, Const.VIDEO_COUNT, 1);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if ( isVisibleToUser ){ //对用户可见时刷新
            requestDataRefresh();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Each of these playback hooks does nothing until the first list has created the adapter.
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.pauseCurVideoView();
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
        // Undoes both registrations from initAllMembersView, so neither the event bus nor Aria
        // delivers to a destroyed fragment.
        super.onDestroy();

        if(EventBus.getDefault().isRegistered(this)){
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

        // Playback restarts on resume only while Const.CURRENT is 1. For any other value the video
        // stays as onPause left it.
        if (mShortVideoListAdapter != null && Const.CURRENT == 1){
            mShortVideoListAdapter.startCurVideoView();
        }
    }

    @Override
    public void onBackPressed() {
        // Back press finishes the hosting activity instead of popping this fragment.
        getActivity().finish();
    }

    @Override
    public void onActivityPause() {
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.stopCurVideoView();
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

    /**
     * page is incremented before the request, so the first load-more asks for page 2 with mode 2.
     */
    private void loadData() {
        page++;
        if( presenter != null ) {
            presenter.getList(rootView, page, Const.VIDEO_COUNT, 2);
        }
    }

    /**
     * Plays the last completely visible item: stops the current player, records the position,
     * finds the item view by tag and gives its ViewHolder to the adapter before starting. With no
     * fully visible item (position -1) nothing happens. If no view carries the tag, the old video
     * is stopped and nothing new starts. The tag lookup matches an Integer equal to the position,
     * so item views must be tagged that way.
     */
    private void startCurVideoView() {
        int position = ((LinearLayoutManager) mVideoList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (position >= 0) {
            mShortVideoListAdapter.stopCurVideoView();
            mCurrentPosition = position;
            View itemView = mVideoList.findViewWithTag(mCurrentPosition);
            if (itemView != null) {
                ShortVideoListAdapter.ViewHolder holder = (ShortVideoListAdapter.ViewHolder) mVideoList.getChildViewHolder(itemView);
                mShortVideoListAdapter.setCurViewHolder(holder);
                mShortVideoListAdapter.startCurVideoView();
            }
        }
    }

    /**
     * Starts the settled video whenever scrolling stops. lastVisibleItem is refreshed on every
     * scroll event and is used to detect the end of the list.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        /**
         * 最后一个可见条目的位置
         */
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                startCurVideoView();
            }

            // Loads more only when scrolling stops with the final item visible. For example, with
            // 10 items and index 9 showing, 9 + 1 == 10 triggers loadData.
            if(newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == mShortVideoListAdapter.getItemCount()){
                loadData();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        }
    };

    /**
     * Only the cast button is handled, and it opens the live hall.
     */
    @Override
    public void onClick(View view) {
        switch ( view.getId() ) {
            case R.id.iv_cast:
                startActivity( LiveHallActivity.class );
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemChildClick(ShortVideoListAdapter adapter, View view, int position) {
        switch (view.getId()) {

        }
    }

    /**
     * Index of the item last tapped through a child view. like and focus read it when the
     * presenter's result arrives, so a newer tap before that result redirects the update.
     */
    private int pos;
    /**
     * Creates the adapter from the first list, attaches it and the scroll listener, and wires the
     * child-click and like handlers. refresh calls this while no adapter exists.
     */
    @Override
    public void addDatas(List<VideoListBean.VideoList> videoList, int flag) {
        mShortVideoListAdapter = new ShortVideoListAdapter(getContext(), videoList);
        mVideoList.setAdapter(mShortVideoListAdapter);
        mVideoList.addOnScrollListener(mOnScrollListener);

        mShortVideoListAdapter.setOnItemChildClickListener(new ShortVideoListAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(ShortVideoListAdapter adapter, View view, int position) {
                VideoList videoList = adapter.mItemList.get(position);
                pos = position;
                // Without stored ids the user is sent to log in, and the tapped action is not
                // performed.
                if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {

                    startActivity(LoginActivity.class);

                }else{
                    switch (view.getId()){
                        case R.id.iv_status:
                            // is_focus 1 sends 12 and any other value sends 11. focus later
                            // applies the result to every video by this author.
                            String memberId = videoList.memberId;
                            if(videoList.is_focus==1){//关注-->未关注
                                presenter.newsChange(rootView, memberId, 12);
                            }else {//未关注-->关注
                                presenter.newsChange(rootView, memberId, 11);
                            }
                            break;
                        case R.id.iv_headPic:
                            mBundle.clear();
                            mBundle.putString("memberId",videoList.memberId);
                            startActivity(UserInfoActivity.class,mBundle);
                            break;
                        case R.id.ll_comment:
                            // Opens the comment sheet for this video as a child fragment, so it is
                            // tied to this fragment's lifetime.
                            ListBottomSheetDialogFragment.newInstance(videoList.videoId).show(getChildFragmentManager(), "dialogFragment");
                            break;
                        case R.id.ll_buy:
                            mBundle.clear();
                            mBundle.putString("productId",videoList.productId);
                            startActivity(GoodDetailActivity.class,mBundle);
                            break;
                        case R.id.ll_forward:
                            // Opens the share panel for this video; every choice made in it is
                            // handled inside showShare.
                            showShare(videoList);
                            break;
                        default:break;
                    }
                }
            }
        });

        // 点赞监听
        mShortVideoListAdapter.setOnLikedListener(this);


        // Posting defers the start until the list has laid out its first items, so
        // startCurVideoView can find a completely visible item and its tagged view.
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

    //转发，分享
    private void showShare(VideoListBean.VideoList videoList) {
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
                    public void onShowing(AnyLayer anyLayer) {
                        RecyclerView recyclerView = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = (RecyclerView) anyLayer.getView(R.id.recycle_view2);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView2.setLayoutManager(layoutManager2);

                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        // Index 4 of list2 is the collect entry. It gets the collected icon for
                        // is_collect 1, the uncollected icon for 2, and keeps its current icon for
                        // any other value.
                        if(videoList.is_collect == 1){
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        }else if(videoList.is_collect == 2){
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);

                        recyclerView.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);

                        String filePath = "";

                        // The save target is the cache directory plus the title as one path
                        // segment, so the title a/b gives a_b.mp4. Without a title a number is
                        // used: Math.random()*9+1 lies in [1,10), times 5 in [5,50), and
                        // truncation gives 5 to 49.
                        if (videoList.video_title != null) {
                            filePath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + toFileName(videoList.video_title) + ".mp4";
                        } else {
                            double n=Math.random()*9+1;
                            int num = (int) (5*n);
                            filePath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + num + ".mp4";
                        }

                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;
                                    // Share link built from the video id and passed to the QQ and
                                    // WeChat share calls below.
                                    String url = "http://www.video-share.example/api.php/Detail/share/videoId/"+videoList.videoId;//详情链接videoid
                                    // Positions follow names1 in initShareData: 0 private message,
                                    // 1 forward, 2 QQ, 3 QZone, 4 WeChat, 5 Moments.
                                    switch (position) {
                                        case 0://私信好友
                                            mBundle.clear();
                                            mBundle.putSerializable("video", videoList);
                                            mBundle.putInt("type", 1);
                                            startActivity(ContactChooseActivity.class, mBundle);
                                            break;
                                        case 1://转发
                                            // The result of mode 4 comes back through like, which
                                            // adds one to share_count for the item at pos.
                                            presenter.videoOperate(rootView, videoList.videoId,4);
                                            break;
                                        case 2://QQ
                                            QQShare(QQ.NAME, url ,"示例视频","我分享了一个视频");
                                            break;
                                        case 3://QQ空间
                                            QQShare(QZone.NAME, url,"示例视频","我分享了一个视频");
                                            break;
                                        case 4://微信
                                            wechatShare(Wechat.NAME,url,"示例视频","我分享了一个视频");
                                            break;
                                        case 5://朋友圈
                                            wechatShare(WechatMoments.NAME,url,"示例视频","我分享了一个视频");
                                            break;
                                    }
                                    // Every tap dismisses the layer, whichever case ran.
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null) {
                            // filePath is reassigned above, so it is copied into an effectively
                            // final local that the inner listener can capture.
                            String finalFilePath = filePath;
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The offset of 10 keeps bottom-strip values apart from
                                    // top-strip values in openTips. Index 0 has no case below and
                                    // only dismisses the layer.
                                    share_flag = position+10;
                                    switch (position) {
                                        case 1://保存本地
                                            downloadVideo(videoList.videoId, finalFilePath);
                                            break;
                                        case 2://举报
                                            mBundle.clear();
                                            mBundle.putString("videoId", videoList.videoId);
                                            startActivity(ReportReasonActivity.class,mBundle);
                                            break;
                                        case 3://复制链接
                                            GeneralUtil.getCopy(getContext(),videoList.videoId);
                                            break;
                                        case 4://收藏
                                            // Sends 7 when is_collect is 1 and 6 when it is 2, and
                                            // sends nothing for other values. like then sets
                                            // is_collect at pos.
                                            if(videoList.is_collect == 1){
                                               //已收藏-->取消收藏
                                             presenter.videoOperate(rootView, videoList.videoId,7);
                                            }else if(videoList.is_collect == 2){
                                                //未收藏-->收藏
                                                presenter.videoOperate(rootView, videoList.videoId,6);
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
                }).show();
    }

    //视频标题转为单级文件名
    private static String toFileName(String title) {
        return title.replace('/', '_').replace('\\', '_');
    }

    //分享面板数据
    private void initShareData() {
        list1.clear();
        list2.clear();

        String[] names1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] imageIds1 = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq,
                R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < imageIds1.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = names1[i];
            shareBean.resId = imageIds1[i];
            list1.add(shareBean);
        }

        String[] names2 = {"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int[] imageIds2 = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao,
                R.mipmap.fenxiang_fuzhilianjie,R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < imageIds2.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = names2[i];
            shareBean.resId = imageIds2[i];
            list2.add(shareBean);
        }
    }

    @Override
    public void refresh(final List<VideoList> videoList, int flag) {
        if (mShortVideoListAdapter == null) {
            addDatas(videoList, flag);
        } else {
            mShortVideoListAdapter.mItemList.clear();
            mShortVideoListAdapter.mItemList.addAll( videoList ) ;
        }
        mVideoList.setAdapter( mShortVideoListAdapter );
        mSwipeRefreshWidget.setRefreshing(false);
        mShouldPlay = true;
        // Cleared so the next playback start takes its position from the layout again.
        mCurrentPosition = -1;

        if (mShouldPlay) {
            // Runs after the new items are laid out, then clears mShouldPlay.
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
    public void loadMore(List<VideoList> videoList, int flag) {
        // Requires an adapter, which exists once a first list has arrived. The new page is
        // appended and the whole list is redrawn.
        mShortVideoListAdapter.mItemList.addAll( videoList ) ;
        mShortVideoListAdapter.notifyDataSetChanged();
    }

    /**
     * Index of the item last liked or unliked, read by like for results that are neither collect
     * nor forward.
     */
    private int position;

    /**
     * 点赞和取消点赞
     * @param view
     * @param position
     */
    @Override
    public void liked(LikeButton view, int position) {
        if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            startActivity(LoginActivity.class);
        }else {
            if( mShortVideoListAdapter != null ) {
                String videoId = mShortVideoListAdapter.mItemList.get(position).videoId;
                presenter.videoOperate(rootView, videoId,1);
                this.position = position;
            }

        }
    }

    /**
     * Same as liked, but sends mode 2. like decides the new state by flipping is_good, not from
     * the mode.
     */
    @Override
    public void unLiked(LikeButton view, int position) {
        if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
            startActivity(LoginActivity.class);
        }else {
            if( mShortVideoListAdapter != null ) {
                String videoId = mShortVideoListAdapter.mItemList.get(position).videoId;
                presenter.videoOperate(rootView, videoId,2);
                this.position = position;
            }
        }
    }

    /**
     * 点赞、收藏、转发操作成功
     * @param strings
     * @param flag
     */
    @Override
    public void like(List<String> strings, int flag) {

        if(flag == 6){//未收藏-->收藏
            toast("收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 1;
        }else  if(flag == 7){//收藏-->取消收藏
            toast("取消收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 2;
        }else if(flag == 4){
            toast("转发成功");
            mShortVideoListAdapter.mItemList.get(pos).share_count+=1;

            mShortVideoListAdapter.notifyItemChanged(pos,"4");
            EventBus.getDefault().post("dynamic");
        }else {
            List<VideoList> videoLists = mShortVideoListAdapter.mItemList;
            if (videoLists.get(position).is_good == 1) {//若是点赞的话
                videoLists.get(position).is_good = 2;//将点赞设置为已取消
                videoLists.get(position).goods -= 1;//点赞数-1
            } else {
                videoLists.get(position).is_good = 1;
                videoLists.get(position).goods += 1;
            }
            EventBus.getDefault().post("like");
            // This fragment's own event handler also receives the RefreshEvent; it writes the same
            // values back and repaints that item with payload "1".
            EventBus.getDefault().post(new RefreshEvent("zan", videoLists.get(position).videoId, videoLists.get(position).goods, videoLists.get(position).is_good));
        }
    }
    /**
     * 关注和取消关注
     * @param strings
     * @param flag
     */
    @Override
    public void focus(List<String> strings, int flag) {

        List<VideoList> videoLists = mShortVideoListAdapter.mItemList;
        String authorId = mShortVideoListAdapter.mItemList.get(pos).memberId;
        for (int i = 0; i < videoLists.size(); i++) {//同一作者的所有视频都更新关注状态
            if(authorId.equals(videoLists.get(i).memberId)){
                if(flag == 12){//关注-->取消关注
                    videoLists.get(i).is_focus = 2;
                }else  if(flag == 11){//未关注-->关注
                    videoLists.get(i).is_focus = 1;
                }
                EventBus.getDefault().post("toAttention");
                mShortVideoListAdapter.notifyItemChanged(i,"3");
            }
        }
    }

    //保存视频
    private void downloadVideo(String videoId, final String name) {

        if (mParams == null)
            mParams = new HttpParams();

        HashMap<String, String> map = new HashMap<>();
        map.clear();
        map.put("videoId", videoId);
        String params = GeneralUtil.encryptParams(map);
        // mParams is reused across saves, so it is cleared before the new field is added.
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.video-share.example/api.php/Video/getvideowater")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        // The body is parsed twice: first as BaseBean to check for code 200, then
                        // as DownloadBean to get its data. For any other code the callback does
                        // nothing.
                        if (baseBean.code == 200) {
                            DownloadBean downloadBean = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                            final DownloadBean.Download downloadlist = downloadBean.data;

                            File videoFile = new File(name);
                            if (videoFile.exists()) {
                                openTips();
                            } else {
                                Aria.download(this).load(downloadlist.video_path).setFilePath(name).start();
                                mDialog = new CircleProgressDialog( getContext() );
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                // The dialog cannot be cancelled, so it stays up until
                                // taskComplete or taskFail dismisses it.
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

    //下载中显示进度
    @Download.onTaskRunning
    protected void running(DownloadTask task) {

        // The percent is cast to int for the dialog text, and the text changes only while a dialog
        // is open.
        int p = (int) task.getPercent();
        String convertSpeed = task.getConvertSpeed(); // 转换单位后的下载速度
        long speed = task.getSpeed(); //原始byte长度速度
        if (mDialog != null) {
            mDialog.changeText("保存到本地，" + p + "%");
        }
        Log.e( "progress", task.getPercent()+"" ) ;
    }

    //下载完成提示信息
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        // Asks the media scanner to index the saved file and sleeps 500 ms on the calling thread.
        // It then closes the dialog and runs openTips with whatever share_flag the last panel tap
        // set.
        Log.e("下载地址", task.getFilePath());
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

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        // The error toast appears only while a dialog is open, so a failure after the dialog has
        // gone shows no message.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            toast("下载出错，请重试");
        }
    }


    //点赞、评论、关注状态同步
    @Subscribe
    public void event(RefreshEvent event) {
        if (mShortVideoListAdapter == null) {
            return;
        }
        List<VideoList> videoLists = mShortVideoListAdapter.mItemList;
        switch (event.getFlag()){
            case "refresh":
                for (int i = 0; i < videoLists.size(); i++) {
                    if(videoLists.get(i).videoId.equals(event.getVideoId())){
                        videoLists.get(i).comment += 1;
                        mShortVideoListAdapter.notifyItemChanged(i,"2");
                    }
                }
            break;
            case "zan":
                for (int i = 0; i < videoLists.size(); i++) {
                    if(videoLists.get(i).videoId.equals(event.getVideoId())){
                        videoLists.get(i).is_good = event.getStatus();
                        videoLists.get(i).goods = event.getNum();
                        mShortVideoListAdapter.notifyItemChanged(i,"1");
                        return;
                    }
                }
                break;
                case "gz":
                    for (int i = 0; i < videoLists.size(); i++) {
                        // For "gz" the event's video id field is compared against memberId, so it
                        // carries a member id.
                        if(event.getVideoId().equals(videoLists.get(i).memberId)){
                            if(event.getStatus() == 12){//关注-->取消关注
                                videoLists.get(i).is_focus = 2;
                            }else  if(event.getStatus() == 11){//未关注-->关注
                                videoLists.get(i).is_focus = 1;
                            }
                            EventBus.getDefault().post("toAttention");
                            mShortVideoListAdapter.notifyItemChanged(i,"3");
                        }
                    }
                    break;
        }
    }

    //操作完成提示
    private void openTips() {

        switch (share_flag){
            case 1://转发
                toast("转发成功");
                break;
            case 11://保存本地
                toast("已保存到本地"+Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
            case 2://QQ
            case 3://QQ空间
                toast("已保存到本地"+Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                if(GeneralUtil.isQQClientAvailable(getContext())){
                    PackageManager packageManager = getContext().getPackageManager();
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(intent);
                }else {
                    toast("请安装QQ客户端");
                }
                break;
            case 4://微信
            case 5://朋友圈
                toast("已保存到本地"+Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                IWXAPI iwxapi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID",
                        true);
                // The WeChat API object is created and registered with the same id string before
                // the installation check.
                iwxapi.registerApp("YOUR_WECHAT_APP_ID");
                if (iwxapi != null && iwxapi.isWXAppInstalled()) {
                    Intent intent = getContext().getPackageManager()
                            .getLaunchIntentForPackage("com.tencent.mm");
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // Only the component of WeChat's launch intent is reused, inside a new
                    // MAIN/LAUNCHER intent with FLAG_ACTIVITY_NEW_TASK.
                    ComponentName cmp = intent.getComponent();
                    intent1.setComponent(cmp);
                    startActivity(intent1);
                }else {
                    toast("用户未安装微信");
                }
                break;
            default:
                break;
        }
    }

    @Subscribe
    public void focusOrNot(FocusEvent event){
        if (mShortVideoListAdapter == null) return;
        if(event.getFlag().equals("toHome")){
            List<VideoList> videoLists = mShortVideoListAdapter.mItemList;
            for (int i = 0; i < videoLists.size(); i++) {
                if(event.getMemberId().equals(videoLists.get(i).memberId)){
                    mShortVideoListAdapter.mItemList.get(i).is_focus = 2;
                    mShortVideoListAdapter.notifyItemChanged(i,"3");
                }
            }
        }
    }
    //个人信息关注与否
    @Subscribe
    public void focusUser(FocUserEvent event){
        if (mShortVideoListAdapter == null) return;

        if(event.getFlag().equals("userTo")){
            mShortVideoListAdapter.mItemList.get(pos).is_focus = event.getFocus();
            mShortVideoListAdapter.notifyItemChanged(pos,"3");
        }
    }
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }
}
