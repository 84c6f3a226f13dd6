/*
 * Shows a full-screen vertical feed of short videos that snaps one item at a time and plays the
 * one fully on screen. The first list, start position and page come from the launch extras.
 * Reaching the last item fetches the next page, and pull-to-refresh reloads page 1. Playback is
 * handed to ShortVideoListAdapter and follows scroll and lifecycle events. Item clicks open a
 * profile, follow, a product, comments or a share sheet whose choice, kept in share_flag, decides
 * what happens after an Aria download; EventBus keeps like and comment counts in step across
 * screens.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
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
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.BaseVideoBean;
import com.peldazo.diaoyu.bean.DownloadBean;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.bean.ShareBean;
import com.peldazo.diaoyu.bean.VideoListBean;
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
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * The like and focus callbacks receive results as numeric codes, the same numbers this class
 * passes to the presenter. The like buttons in the rows call liked and unLiked through
 * OnLikedListener.
 */
public class VideosListActivity extends ToolBarColorActivity<VideoInfoPresenter> implements VideoInfoView<VideoListBean.VideoList>, FragmentLifecycle, ShortVideoListAdapter.OnLikedListener {
    @Bind(R.id.recycle_view)
    RecyclerView mVideoList;
    @Bind(R.id.swipe_refresh_widget)
    SwipeRefreshLayout mSwipeRefreshWidget;

    /**
     * Starts as the launch extras and is then reused. Click handlers clear it and fill it with
     * arguments for the next activity, so the original extras are gone after the first such click.
     */
    private Bundle mBundle;
    /**
     * Items for the two rows of the share sheet. initShareData or initShareDataOther rebuilds both
     * lists each time the forward item is tapped, and the sheet reads them when it is shown.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();
    private ShortVideoListAdapter mShortVideoListAdapter;
    /**
     * Each posted startCurVideoView sets this back to false. onResume and onFragmentResume set it
     * to true only when no adapter exists yet.
     */
    private volatile boolean mShouldPlay = true;
    /**
     * Adapter position of the video last started; -1 means none, as right after a refresh.
     */
    private int mCurrentPosition = -1;
    /**
     * Id from the launch extras. It is compared with the logged-in id to choose between the owner
     * share sheet and the viewer share sheet.
     */
    private String mMemberId;
    /**
     * Progress dialog of the running download, or null when none is shown. The download callbacks
     * check it before using it.
     */
    private CircleProgressDialog mDialog;
    /**
     * False while a loadData request is pending, so repeated end-of-list scrolls cannot start a
     * second one. Both onSuccess branches and onError set it back to true.
     */
    private boolean request_done = true;
    private LinearLayoutManager layoutManager;
    /**
     * Last page requested. loadData raises it before sending and lowers it again on failure, and
     * requestDataRefresh resets it to 1.
     */
    private int page;
    private HttpParams mParams;
    /**
     * Item index last liked or unliked; the default branch of like() toggles this item.
     */
    private int position;
    /**
     * Item index of the last child click; like() codes 4, 6 and 7 and focus() act on this item.
     */
    private int pos;
    private int type;
    /**
     * Choice made in the share sheet: the item position in the first row, or the position plus 10
     * in the second row. openTips switches on it, and it stays -1 until a choice is made.
     */
    private int share_flag = -1;
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_play;
    }

    /**
     * Drives both playback and paging. When a scroll settles, the fully visible video starts, and
     * if that item is the last one the next page is fetched.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        // Refreshed on every scroll from the last completely visible position, so it is -1 while
        // no item is fully on screen.
        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                startCurVideoView();
            }

            // Example: with 10 items and lastVisibleItem 9, 9 + 1 == 10 and loadData runs, unless
            // request_done shows a request still pending.
            if (newState == RecyclerView.SCROLL_STATE_IDLE
                    && lastVisibleItem + 1 == mShortVideoListAdapter.getItemCount()) {
                if (request_done) {
                    loadData();
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            if (layoutManager instanceof LinearLayoutManager) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                //获取最后一个完全可见view的位置
                lastVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition();
                Log.e("lastVisibleItem", lastVisibleItem + ">>>>");
            }
        }
    };

    /**
     * Registers this activity for EventBus and Aria download events, and onDestroy undoes both. It
     * then sets up a vertical list with a PagerSnapHelper so scrolling settles on a single item,
     * reads the launch extras and hands the list to model().
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        EventBus.getDefault().register(this);
        Aria.download(this).register();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(layoutManager);
        mVideoList.setHasFixedSize(true);
        PagerSnapHelper pagerSnapHelper = new PagerSnapHelper();
        pagerSnapHelper.attachToRecyclerView(mVideoList);

        // The extras must hold the serialized list under "data" plus position, page, memberId and
        // type. A launch without extras makes getExtras return null and the next line throw.
        mBundle = getIntent().getExtras();
        List<VideoListBean.VideoList> videoList = (List<VideoListBean.VideoList>) mBundle.getSerializable("data");
        int position = mBundle.getInt("position");
        page = mBundle.getInt("page");
        mMemberId = mBundle.getString("memberId");
        type = mBundle.getInt("type");
        model(videoList, position);

        if (mSwipeRefreshWidget != null) {
            mSwipeRefreshWidget.setColorSchemeResources(R.color.refresh_progress_3, R.color.refresh_progress_2,
                    R.color.refresh_progress_1);
            mSwipeRefreshWidget.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    // The current video is paused first, so it does not keep playing while the
                    // list is replaced.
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
     * 开始当前视频
     */
    private void startCurVideoView() {
        // Plays the video at the last completely visible position; with the pager snap that is the
        // one item filling the screen. The view is looked up by a tag equal to the boxed Integer
        // position, so it is found only if the item view carries such a tag.
        if (null != mVideoList) {
            LinearLayoutManager llm = (LinearLayoutManager) mVideoList.getLayoutManager();
            int visibleItemPosition = llm.findLastCompletelyVisibleItemPosition();
            Log.e("visibleItemPosition", visibleItemPosition + ">>>>");
            Log.e("mCurrentPosition", mCurrentPosition + ">>>>");
            // -1 means no item is fully on screen yet, for example during layout, so nothing is
            // stopped or started.
            if (visibleItemPosition == -1) {
                return;
            }

            if (visibleItemPosition >= 0) {
                // The old video stops and mCurrentPosition moves even when no view is found below.
                // In that case nothing plays until the next idle scroll or a later call.
                mShortVideoListAdapter.stopCurVideoView();
                mCurrentPosition = visibleItemPosition;
                View view = mVideoList.findViewWithTag(mCurrentPosition);
                if (null == view) {
                    return;
                }
                // getChildViewHolder needs a direct child of the recycler. The holder is handed to
                // the adapter before its startCurVideoView, which takes no position argument.
                ShortVideoListAdapter.ViewHolder viewHolder =
                        (ShortVideoListAdapter.ViewHolder) mVideoList.getChildViewHolder(view);
                mShortVideoListAdapter.setCurViewHolder(viewHolder);
                mShortVideoListAdapter.startCurVideoView();
            }
        }
    }

    /**
     * Fetches the next page and appends it to the list. The request sends the encrypted map of the
     * logged-in id (not mMemberId) and the page as a single "parameter" field.
     */
    private void loadData() {
        request_done = false;
        // Example: page 3 requests page 4. A non-200 code or an error puts it back to 3, so the
        // next end-of-list scroll asks for page 4 again.
        page++;
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap map = new HashMap<>();
        map.clear();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("page",page);
        String json = GeneralUtil.encryptParams(map);
        // mParams is shared with requestDataRefresh and downloadVideo, so it is cleared before the
        // new parameter is put.
        mParams.clear();
        mParams.put("parameter", json);
        OkGo.<String>post("http://www.api-host.example/api.php/Video/videoList")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // BaseBean is parsed only to read code; the body is parsed again as
                        // BaseVideoBean only when code is 200.
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            request_done = true;
                            BaseVideoBean videoBean = JsonUtils.GsonToBean(response.body(), BaseVideoBean.class);
                            List<VideoListBean.VideoList> list = videoBean.data.list;
                            // An empty page leaves the list unchanged but keeps the raised page
                            // number, so a later scroll to the end asks for the page after it.
                            if (list.size() > 0) {
                                mShortVideoListAdapter.mItemList.addAll(list);
                                mShortVideoListAdapter.notifyDataSetChanged();
                                // Runs again after the data change so the item on screen starts
                                // playing with the new rows in place.
                                startCurVideoView();
                            }
                        } else {
                            page--;
                            request_done = true;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page--;
                        request_done = true;
                        LogUtils.e(response.body()+"请求失败");
                    }
                });
    }


    /**
     * Reloads page 1 for pull-to-refresh and replaces the whole list. The spinner stops on every
     * response, and with a non-200 code the old items stay as they were.
     */
    public void requestDataRefresh() {
        page = 1;
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap map = new HashMap<>();
        map.clear();
        map.put("memberId", BaseApp.getModel().getIds());
        map.put("page",page);
        String json = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", json);
        OkGo.<String>post("http://www.api-host.example/api.php/Video/videoList")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        mSwipeRefreshWidget.setRefreshing(false);
                        if (baseBean.code == 200) {
                            BaseVideoBean videoBean = JsonUtils.GsonToBean(response.body(), BaseVideoBean.class);
                            List<VideoListBean.VideoList> list = videoBean.data.list;
                            // The adapter's own list is cleared and refilled, then setAdapter is
                            // called again with the same adapter so the recycler rebuilds all its
                            // views.
                            mShortVideoListAdapter.mItemList.clear();
                            mShortVideoListAdapter.mItemList.addAll(list);

                            mVideoList.setAdapter(mShortVideoListAdapter);
                            mSwipeRefreshWidget.setRefreshing(false);
                            // mCurrentPosition goes back to -1 and playback is posted, so it runs
                            // after the new layout, when a fully visible item can be found.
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
                        mSwipeRefreshWidget.setRefreshing(false);
                        LogUtils.e(response.body()+"请求失败");
                    }
                });
    }

    @Override
    public void model(VideoListBean.VideoList data) {

    }
    /**
     * Sends operation 1 for the item at pos and stores pos in position, which like() later
     * toggles. unLiked does the same with operation 2.
     */
    @Override
    public void liked(LikeButton likeButton, int pos) {
        Log.e("喜欢","1");
        if (mShortVideoListAdapter != null){
            VideoListBean.VideoList videoList = mShortVideoListAdapter.mItemList.get(pos);
            String videoId = videoList.videoId;
            presenter.videoOperate(rootView,videoId,1);
            position = pos;
        }
    }
    @Override
    public void unLiked(LikeButton likeButton, int pos) {
        Log.e("不喜欢","2");
        if (mShortVideoListAdapter != null){
            VideoListBean.VideoList videoList = mShortVideoListAdapter.mItemList.get(pos);
            String videoId = videoList.videoId;
            presenter.videoOperate(rootView,videoId,2);
            position = pos;
        }
    }

    /**
     * Handles a result code. 6 and 7 come from the collect item, 4 from forward, 13 from delete
     * and 14 from the permission choice; these act on the item at pos or on the screen. Any other
     * code, such as the 1 or 2 sent by liked and unLiked, toggles the like state of the item at
     * position.
     */
    @Override
    public void like(List<String> data, int code) {
        if (code == 6){
            toast("收藏成功");
            // Only the field changes here; the next viewer share sheet reads is_collect to pick
            // the collect icon and the operation to send.
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 1;
        }else if (code == 7){
            toast("取消收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 2;
        }else if (code == 4){
            toast("转发成功");
            mShortVideoListAdapter.mItemList.get(pos).share_count++;
            mShortVideoListAdapter.notifyItemChanged(pos,"4");
            // String events such as "dynamic" and "work" are for other subscribers; the only
            // handler in this class takes RefreshEvent.
            EventBus.getDefault().post("dynamic");
        }else if (code == 13){
            toast("删除成功");
            EventBus.getDefault().post("work");
            // A deleted video closes this screen, through the overridden finish and its animation.
            finish();
        }else if (code == 14){
            toast("设置成功");
        }
        else {
            // Toggles from the current is_good, not from the code. Example: is_good 1 with goods 5
            // becomes is_good 2 with goods 4, and is_good 2 with goods 4 becomes 1 with 5.
            List<VideoListBean.VideoList> itemList = mShortVideoListAdapter.mItemList;
            if (itemList.get(position).is_good == 1){
                itemList.get(position).is_good = 2;
                itemList.get(position).goods --;
            }else {
                itemList.get(position).is_good = 1;
                itemList.get(position).goods ++;
            }
            EventBus.getDefault().post("like");
            // This activity is registered too, so its own event() gets the "zan" event and rebinds
            // the first item with the matching videoId.
            EventBus.getDefault().post(new RefreshEvent("zan",itemList.get(position).videoId,itemList.get(position).goods,itemList.get(position).is_good));
        }
    }

    /**
     * Code 12, sent when is_focus was 1, sets it to 2, and code 11 sets it to 1. Any other code
     * changes nothing but still rebinds the item at pos with payload "3".
     */
    @Override
    public void focus(List<String> data, int code) {
        List<VideoListBean.VideoList> itemList = mShortVideoListAdapter.mItemList;
        if (code == 12){
            itemList.get(pos).is_focus = 2;
        }else if (code == 11){
            itemList.get(pos).is_focus = 1;
        }
        mShortVideoListAdapter.notifyItemChanged(pos,"3");
    }

    /**
     * Applies changes posted from other screens or from this one. "zan" copies status and count
     * onto the first item with the matching videoId. "refresh" adds one comment to every matching
     * item. Each change is announced with a payload string, and other flags are ignored.
     */
    @Subscribe
    public void event(RefreshEvent refreshEvent){
        switch (refreshEvent.getFlag()){
            case "zan":
                List<VideoListBean.VideoList> itemList = mShortVideoListAdapter.mItemList;
                for (int i = 0; i <itemList.size() ; i++) {
                    if (itemList.get(i).videoId.equals(refreshEvent.getVideoId())){
                        itemList.get(i).is_good = refreshEvent.getStatus();
                        itemList.get(i).goods = refreshEvent.getNum();
                        mShortVideoListAdapter.notifyItemChanged(i,"1");
                        break;
                    }
                }
                break;
            case "refresh":
                List<VideoListBean.VideoList> itemList2 = mShortVideoListAdapter.mItemList;
                for (int i = 0; i < itemList2.size(); i++) {
                    if (itemList2.get(i).videoId.equals(refreshEvent.getVideoId())){
                        itemList2.get(i).comment ++;
                        mShortVideoListAdapter.notifyItemChanged(i,"2");
                    }

                }
                break;
        }
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return null;
    }


    /**
     * Builds the adapter over the given list, scrolls to the starting item and posts the first
     * playback. It also routes every child click: each click records pos, and without a logged-in
     * id it opens LoginActivity and nothing else.
     */
    public void model(List<VideoListBean.VideoList> videoList, int position) {
        mShortVideoListAdapter = new ShortVideoListAdapter(getContext(), videoList);
        mVideoList.setAdapter(mShortVideoListAdapter);

        mVideoList.addOnScrollListener(mOnScrollListener);

        // scrollToPosition takes effect on the next layout pass, so startCurVideoView is posted
        // instead of called right away.
        mVideoList.scrollToPosition(position);
        if (mShouldPlay) {
            mVideoList.post(new Runnable() {
                @Override
                public void run() {
                    startCurVideoView();
                    mShouldPlay = false;
                }
            });
        }
        mShortVideoListAdapter.setOnLikedListener(this);
        mShortVideoListAdapter.setOnItemChildClickListener((adapter, view, position1) -> {
            VideoListBean.VideoList videoList1 = adapter.mItemList.get(position1);
            pos = position1;
            if(TextUtils.isEmpty(BaseApp.getModel().getIds())){
                startActivity(LoginActivity.class);
            }else {
                switch (view.getId()){
                    case R.id.iv_headPic:
                        // mBundle is cleared first so leftover extras don't travel to the next
                        // screen.
                        mBundle.clear();
                        mBundle.putString("memberId",videoList1.memberId);
                        startActivity(UserInfoActivity.class,mBundle);

                        break;
                    case R.id.iv_status:
                        String memberId = videoList1.memberId;

                        // is_focus 1 sends 12 and any other value sends 11; focus() then applies
                        // the result to the item at pos.
                        if (videoList1.is_focus == 1){
                            presenter.newsChange(rootView,memberId,12);
                        }else {
                            presenter.newsChange(rootView,memberId,11);
                        }

                        break;
                    case R.id.ll_buy:

                        mBundle.clear();
                        mBundle.putString("productId",videoList1.productId);
                        startActivity(GoodDetailActivity.class,mBundle);
                        break;
                    case R.id.ll_comment:
                        ListBottomSheetDialogFragment listBottomSheet =  ListBottomSheetDialogFragment.newInstance(videoList1.videoId);
                        listBottomSheet.show(getSupportFragmentManager(),"dialogFragment");
                        break;
                    case R.id.ll_forward:
                        // If the logged-in id equals the id from the extras, the owner sheet with
                        // permission and delete items opens; otherwise the sheet with report and
                        // collect opens. The share lists must be rebuilt first because both sheets
                        // read list1 and list2.
                        if (BaseApp.getModel().getIds().equals(mMemberId)){
                            initShareData();
                            showShare(videoList1);
                        }else {
                            initShareDataOther();
                            showShareOther(videoList1);
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The back button, iv_back and a completed delete all call finish, so every one of them uses
     * this closing animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.scale_in_disappear, R.anim.scale_out_disappear);
    }

    /**
     * Owner share sheet. Both rows are built in onShowing from list1 and list2, which
     * initShareData fills just before this is called. savePath is worked out once when the sheet
     * is shown and used by every download item.
     */
    private void showShare(VideoListBean.VideoList video) {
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
                    public void onShowing(AnyLayer anyLayer) {
                        RecyclerView recyclerView = anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = anyLayer.getView(R.id.recycle_view2);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(OrientationHelper.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter1 = new ShowShareAdapter(getContext(),list1);
                        adapter2 = new ShowShareAdapter(getContext(),list2);

                        recyclerView.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);
                        String savePath = buildSavePath(video.video_title);
                        if (adapter1 != null){
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Recorded before the switch so that openTips, which runs
                                    // after the download or at once if the file exists, knows
                                    // which item started it.
                                    share_flag = position;
                                    switch (position){
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putSerializable("video",video);
                                            mBundle.putInt("type",1);
                                            startActivity(ContactChooseActivity.class,mBundle);
                                            break;
                                        // Forward sends operation 4; like() then raises
                                        // share_count on the item at pos.
                                        case 1:
                                            presenter.videoOperate(rootView,video.videoId,4);
                                            break;
                                        // Each of these items downloads the same file; what
                                        // happens after saving depends on share_flag in openTips.
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                            downloadVideo(video.videoId,savePath);
                                            break;
                                    }
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null){

                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Second-row items are offset by 10 so openTips can tell them
                                    // apart from the first row; openTips has a branch only for 11,
                                    // the save item.
                                    share_flag = position+10;
                                    switch (position){
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putString("videoId",video.videoId);
                                            startActivity(HotActivity.class,mBundle);
                                            break;
                                        case 1:
                                            downloadVideo(video.videoId,savePath);
                                            break;
                                        case 2:
                                            GeneralUtil.getCopy(getContext(),video.videoId);
                                            break;
                                        case 3:
                                            // Opens a second layer with three visibility options.
                                            // Each one sends 1, 2 or 3 with code 14, and like()
                                            // answers that code with a toast.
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
                                                            presenter.videoPermission(rootView,1,video.videoId,14);
                                                        }
                                                    })
                                                    .onClick(R.id.tv_friend, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View v) {
                                                            anyLayer.dismiss();
                                                            presenter.videoPermission(rootView,2,video.videoId,14);
                                                        }
                                                    })
                                                    .onClick(R.id.tv_private, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View v) {
                                                            anyLayer.dismiss();
                                                            presenter.videoPermission(rootView,3,video.videoId,14);
                                                        }
                                                    })
                                                    .show();
                                            break;
                                        case 4:
                                            // Delete needs confirmation in a centered layer:
                                            // tv_dismiss only closes it, while tv_affirm sends
                                            // operation 13, after which like() closes the screen.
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
                                                            presenter.videoOperate(rootView,video.videoId,13);
                                                        }
                                                    })
                                                    .show();
                                            break;
                                    }
                                    // The sheet closes after any second-row choice; the permission
                                    // and delete layers opened above are separate layers and stay
                                    // up.
                                    if (anyLayer.isShow()){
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
     * 其他人分享
     */
    private void showShareOther(VideoListBean.VideoList video) {
        // Viewer share sheet with the same structure as showShare, plus slide animations and
        // report and collect in the second row. It needs initShareDataOther to have run first,
        // since the icon at index 4 of list2 is swapped to match is_collect.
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
                        RecyclerView recyclerView = anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = anyLayer.getView(R.id.recycle_view2);

                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(OrientationHelper.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(OrientationHelper.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView2.setLayoutManager(layoutManager2);
                        adapter1 = new ShowShareAdapter(getContext(),list1);
                        if (video.is_collect == 1){
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        }else if (video.is_collect == 2){
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(),list2);

                        recyclerView.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);
                        String savePath = buildSavePath(video.video_title);
                        if (adapter1 != null){
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;
                                    switch (position){
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putSerializable("video",video);
                                            mBundle.putInt("type",1);
                                            startActivity(ContactChooseActivity.class,mBundle);
                                            break;
                                        case 1:
                                            // Overwrites the type field read from the extras
                                            // before sending operation 4.
                                            type = 4;
                                            presenter.videoOperate(rootView,video.videoId,type);
                                            break;
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                            downloadVideo(video.videoId,savePath);
                                            break;
                                    }
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null){

                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag =position+10;
                                    switch (position){
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putString("videoId",video.videoId);
                                            startActivity(HotActivity.class,mBundle);
                                            break;
                                        case 1:
                                            downloadVideo(video.videoId, savePath);
                                            break;
                                        case 2:
                                            mBundle.clear();
                                            mBundle.putString("videoId",video.videoId);
                                            startActivity(ReportReasonActivity.class,mBundle);
                                            break;
                                        case 3:
                                            GeneralUtil.getCopy(getContext(),video.videoId);
                                            break;
                                        // Collect works as a toggle: is_collect 1 sends 7 and 2
                                        // sends 6, while any other value sends nothing. like()
                                        // then updates is_collect on the item at pos.
                                        case 4:
                                            if (video.is_collect == 1){
                                                presenter.videoOperate(rootView,video.videoId,7);
                                            }else if (video.is_collect == 2){
                                                presenter.videoOperate(rootView,video.videoId,6);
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
     * Gives the .mp4 path for a title inside the cache directory. Example: title "clip" gives
     * base/clip.mp4. A title like "../x" resolves outside base, so it falls back to a random UUID
     * name, as do a null title and an IOException.
     */
    private String buildSavePath(String title) {
        String base = Const.QNYun.DEFAULT_CACHE_DIR_PATH;
        if (title != null) {
            String path = base + "/" + title + ".mp4";
            try {
                String basePath = new File(base + "/").getCanonicalPath();
                // Adding the separator stops a sibling directory whose name starts with base's
                // name from passing the prefix test.
                if (!basePath.endsWith(File.separator)) {
                    basePath = basePath + File.separator;
                }
                if (new File(path).getCanonicalPath().startsWith(basePath)) {
                    return path;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String random = UUID.randomUUID().toString();
        return base + "/" + random + ".mp4";
    }

    /**
     * Rebuilds both share rows for the owner. The label and icon arrays run in parallel and the
     * loop counts icons, so each label array must be at least as long. The row order is what the
     * switch cases in showShare rely on.
     */
    private void initShareData(){
        list1.clear();
        list2.clear();
        String[] text1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] resId = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < resId.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = text1[i];
            shareBean.resId = resId[i];
            list1.add(shareBean);
        }
        String[] text2 = {"帮上热门", "保存本地", "复制链接", "权限设置", "删除"};
        int[] resId2 = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_quanxian, R.mipmap.fenxiang_shanchu};
        for (int i = 0; i < resId2.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = text2[i];
            shareBean.resId = resId2[i];
            list2.add(shareBean);
        }
    }

    /**
     * Viewer version: the second row has report and collect in place of permission and delete, and
     * showShareOther swaps the collect icon at index 4.
     */
    private void initShareDataOther(){
        list1.clear();
        list2.clear();
        String[] text1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] resId = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < resId.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = text1[i];
            shareBean.resId = resId[i];
            list1.add(shareBean);
        }
        String[] text2 = {"帮上热门", "保存本地","举报", "复制链接", "收藏" };
        int[] resId2 = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < resId2.length; i++) {
            ShareBean shareBean = new ShareBean();
            shareBean.name = text2[i];
            shareBean.resId = resId2[i];
            list2.add(shareBean);
        }
    }
    /**
     * Gets the download address for videoId from the server, then saves the file to path with
     * Aria. If path already exists nothing is downloaded and openTips runs at once. A non-200 code
     * does nothing and errors are only logged.
     */
    private void downloadVideo(String videoId,String path) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap map = new HashMap<>();
        map.clear();
        map.put("videoId", videoId);
        String json = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", json);
        OkGo.<String>post("http://www.api-host.example/api.php/Video/getvideowater")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            DownloadBean downloadBean = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                            DownloadBean.Download data = downloadBean.data;
                            File file = new File(path);
                            if (file.exists()) {
                                openTips();
                            } else {
                                mDialog = new CircleProgressDialog(getContext());
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                // Not cancelable, so it stays up until taskComplete or taskFail
                                // dismisses it and clears mDialog.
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
                        LogUtils.e(response.body()+"请求失败");
                    }
                });
    }

    /**
     * Puts the percent into the dialog text, e.g. 42 followed by %, while a dialog is open.
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        int p = task.getPercent();
        String convertSpeed = task.getConvertSpeed();
        long speed = task.getSpeed();
        if (mDialog != null){
            mDialog.changeText("保存到本地，" + p + "%");
        }
        Log.e("progress",p+"");
    }

    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        try {
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mDialog != null){
            mDialog.dismiss();
            mDialog = null;

        }
        openTips();

    }
    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        // The error toast shows only when a dialog was open. mDialog is cleared so no later
        // callback dismisses it again.
        if (mDialog != null){
            mDialog.dismiss();
            mDialog = null;
            toast("下载出错，请重试");
        }
    }

    /**
     * Follow-up for the share choice. 1 shows the forward toast. 2 and 3 show the save folder and
     * open the QQ client if it is installed. 4 and 5 do the same for WeChat. 11, the second-row
     * save, only shows the folder. Any other value, including -1, does nothing.
     */
    private void openTips() {
        switch (share_flag){
            case 1:
                toast("转发成功");
                break;
            case 2:
            case 3:
                toast("已保存到本地"+Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                if (GeneralUtil.isQQClientAvailable(getContext())) {
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(intent);
                } else {
                    toast("请安装QQ客户端");
                }
                break;
            case 4:
            case 5:
                toast("已保存到本地"+Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                IWXAPI wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                if (wxApi == null || !wxApi.isWXAppInstalled()) {
                    toast("用户未安装微信");
                } else {
                    Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    // A new launcher intent in its own task, taking only the component from the
                    // package's launch intent.
                    Intent it = new Intent(Intent.ACTION_MAIN);
                    it.addCategory(Intent.CATEGORY_LAUNCHER);
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    it.setComponent(launchIntent.getComponent());
                    startActivity(it);
                }
                break;
            case 11:
                toast("已保存到本地"+Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the current video whenever the activity leaves the foreground; onResume starts it
        // again.
        if (null != mShortVideoListAdapter) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null != mShortVideoListAdapter) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    /**
     * Undoes both registrations made in initAllMembersView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        Aria.download(this).unRegister();
    }

    @Override
    public void onFragmentPause() {
        if (null != mShortVideoListAdapter) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
        if (null != mShortVideoListAdapter) {
            mShortVideoListAdapter.startCurVideoView();
        } else {
            mShouldPlay = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // With an adapter the current video restarts. Before model() has made one, only
        // mShouldPlay is set for the first posted start.
        if (null != mShortVideoListAdapter) {
            mShortVideoListAdapter.startCurVideoView();
        } else {
            mShouldPlay = true;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    /**
     * Pauses rather than stops, unlike onPause and onFragmentPause; the pull-to-refresh listener
     * also calls it before reloading.
     */
    @Override
    public void onActivityPause() {
        if (null != mShortVideoListAdapter) {
            mShortVideoListAdapter.pauseCurVideoView();
        }
    }

    @Override
    public void onActivityResume() {
        if (null != mShortVideoListAdapter) {
            mShortVideoListAdapter.startCurVideoView();
        }
    }

    @Override
    public void onActivityDestroy() {
        if (null != mShortVideoListAdapter) {
            mShortVideoListAdapter.stopCurVideoView();
        }
    }

}
