/*
 * Plays a vertically paged video feed, moving one shared VideoView into the selected page and
 * posting a videoOperate request whenever playback starts. At the last page it loads the next
 * page, either from the general feed or, when the intent carried a memberId, from that member's
 * list. Like, follow and share actions go through the presenter. Its results come back in like()
 * and focus(), which patch the adapter's list and post EventBus messages, and incoming
 * RefreshEvents patch the same list. Saving a video fetches a download URL, then an Aria download
 * drives a progress dialog and a closing hint picked by share_flag.
 */
package com.peldazo.diaoyu.activity;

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
import com.peldazo.diaoyu.adapter.TikTokAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.BaseVideoBean;
import com.peldazo.diaoyu.bean.DownloadBean;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.bean.ShareBean;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.presenter.VideoInfoPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.utils.Utils;
import com.peldazo.diaoyu.utils.VerticalViewPager;
import com.peldazo.diaoyu.utils.cache.PreloadManager;
import com.peldazo.diaoyu.view.VideoInfoView;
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
 * Implements VideoInfoView so presenter replies arrive in like(), focus() and model(). It
 * implements TikTokAdapter.OnLikedListener so each page's like button calls liked() or unLiked().
 */
public class VideosPlayActivity extends ToolBarColorActivity<VideoInfoPresenter> implements VideoInfoView<VideoListBean.VideoList>, TikTokAdapter.OnLikedListener {
    private RecyclerView mRecyclerView;
    private VerticalViewPager mViewPager;
    private LinearLayoutManager layoutManager;
    private ViewPagerLayoutManager mLayoutManager;
    private TikTokAdapter mTikTokAdapter;
    private Bundle mBundle;
    private VideoView mVideoView;
    private TikTokController mController;
    /**
     * Index of the page whose container currently holds mVideoView. It starts at 0, so selecting
     * page 0 is ignored until another page has played; the first playback comes from
     * onInitComplete instead.
     */
    private int mCurPos;
    /**
     * Videos handed over in the intent extras; startPlay reads the clip for a page index from this
     * list.
     */
    private List<VideoListBean.VideoList> mData;
    private int mPosition;
    /**
     * Last page number already loaded, seeded from the extras; loadData requests page + 1 and
     * steps back when that request fails.
     */
    private int page;
    /**
     * Null selects the general videoList feed for further pages; otherwise loadData pages through
     * this member's list from userInfo.
     */
    private String mMemberId;
    private PreloadManager mPreloadManager;
    /**
     * Index of the page whose child view was last tapped. like() (collect, forward) and focus()
     * apply their results to this index, so a reply lands on whichever page was tapped last when
     * it arrives.
     */
    private int pos;
    /**
     * Index passed to the latest liked() or unLiked() call; the fallback branch of like() toggles
     * the like state of this item.
     */
    private int position;
    /**
     * One HttpParams reused by every request method here; each one clears it and puts in a single
     * "parameter" entry holding its encrypted map.
     */
    private HttpParams mParams;

    /**
     * Rows of the share sheet, refilled by initShareData or initShareDataOther right before a
     * sheet is shown. The order of items must match the case indexes of the click switches in
     * showShare and showShareOther.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();

    private volatile boolean mShouldPlay = true;

    private int mCurrentPosition = -1;

    /**
     * Records the last share-sheet tap: a first-row index is stored as is, a second-row index plus
     * 10 (row two, item 1 gives 11). openTips picks its message from this value; the starting -1
     * matches none of its cases.
     */
    private int share_flag = -1;

    /**
     * Read from the extras; set to 4 when another member's video is forwarded from showShareOther.
     */
    private int type;
    /**
     * False while a loadData request is in flight, so hitting the bottom again cannot start a
     * second page load; both callbacks set it back to true.
     */
    private boolean request_done = true;

    /**
     * Setup order matters here. initRecyclerView must run before model(), which sets the adapter
     * on the RecyclerView that initRecyclerView creates. mData and mPosition must be read before
     * model() and scrollToPosition use them.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        EventBus.getDefault().register(this);
        Aria.download(this).register();
        // The caller must supply extras with data, position, page, memberId and type; with no
        // extras at all mBundle is null and the reads below throw. Missing ints read as 0, and a
        // missing memberId leaves mMemberId null, which selects the general feed.
        mBundle = getIntent().getExtras();
        initVideoView();
        initRecyclerView();
        mPreloadManager = PreloadManager.getInstance(this);
        mData = (List<VideoListBean.VideoList>) mBundle.getSerializable("data");
        mPosition = mBundle.getInt("position");
        page = mBundle.getInt("page");
        mMemberId = mBundle.getString("memberId");
        type = mBundle.getInt("type");
        model(mData, mPosition);
        // Only moves the list; playback of mPosition starts when the layout manager reports
        // onInitComplete.
        mRecyclerView.scrollToPosition(mPosition);
    }

    private void initVideoView() {
        // One VideoView serves every page. It loops the current clip and keeps the same
        // controller, while startPlay attaches each page's own control view.
        mVideoView = new VideoView(this);
        mVideoView.setLooping(true);
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mController = new TikTokController(this);
        mVideoView.setVideoController(mController);
    }

    /**
     * True until the first onInitComplete has started playback, so a repeated onInitComplete does
     * not start playback again.
     */
    private boolean is_play;

    private void initRecyclerView() {
        is_play = true;//第一次进来需要播放视频
        mRecyclerView = (RecyclerView) findViewById(R.id.rv);
        // The custom layout manager reports page events to the listener below, which drives
        // playback, release and paging.
        mLayoutManager = new ViewPagerLayoutManager(this, OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                //首次进入自动播放选中位置的视频
                if (is_play) {
                    startPlay(mPosition);
                    is_play = false;
                }
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player only when the page leaving the screen is the one playing, so
                // releasing a neighbour never stops the current clip.
                if (mCurPos == position) {
                    mVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // Reselecting the playing page does nothing. Otherwise playback switches pages,
                // and if the new page is the bottom one and no request is pending, the next page
                // is fetched.
                if (mCurPos == position) return;
                startPlay(position);

                if (isBottom && request_done) {
                    loadData();
                }
            }
        });
    }


    /**
     * 开始播放
     *
     * @param position 播放第几个视频
     */
    private void startPlay(int position) {
        // Takes the holder from the tag of the first attached child, which relies on the selected
        // page being child 0 of the RecyclerView when this runs.
        TikTokAdapter.ViewHolder holder = (TikTokAdapter.ViewHolder) mRecyclerView.getChildAt(0).getTag();
        // The player is released and detached from its old container first: a view may have only
        // one parent, so addView below would throw if it were still attached elsewhere.
        mVideoView.release();//停止上一个视频
        Utils.removeViewFormParent(mVideoView);
        VideoListBean.VideoList item = mData.get(position);
        //使用缓存功能
        String playUrl = item.video_path;
        playUrl = PreloadManager.getInstance(this).getPlayUrl(playUrl);
        Log.e("startPlay", "startPlay: position: " + position + "  url: " + playUrl);
        mVideoView.setUrl(playUrl); //设置视频地址
        mController.addControlComponent(holder.mTikTokView, true);
        // Index 0 places the player beneath the container's other children, so the page's overlays
        // stay drawn on top.
        holder.mPlayerContainer.addView(mVideoView, 0);

        mVideoView.start();
        int[] videoSize = mVideoView.getVideoSize();
        int videoWidth = videoSize[0];
        int videoHeight = videoSize[1];
        // mCurPos is updated only after the new clip starts, so onPageRelease and onPageSelected
        // compare against this page from now on.
        mCurPos = position;
        playTimes(item.videoId);
    }

    /**
     * Posts videoId with type 5 to videoOperate and is called on each playback start. A reply with
     * code 200 is just logged as +1, and failures are only logged.
     */
    private void playTimes(String videoId) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        paramsMap.put("type", 5);
        String params = GeneralUtil.encryptParams(paramsMap);

        // The shared mParams is cleared first so fields from the previous request are not sent
        // again; the encrypted map becomes its only "parameter" field.
        mParams.clear();
        mParams.put("parameter", params, new boolean[0]);

        OkGo.<String>post("http://www.video-app.example/api.php/Video/videoOperate")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (JsonUtils.GsonToBean(response.body(), BaseBean.class).code == 200) {
                            Log.d("播放", "+1");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        String error = response.body() + "请求失败";
                        LogUtils.e(error);
                    }
                });
    }

    @Override
    public VideoInfoPresenter createPresenter() {
        return new VideoInfoPresenter();
    }

    /**
     * Fetches the next page and appends it to the adapter's list. Example: with page = 2 it
     * requests page 3; a non-200 reply or an error drops page back to 2, so the next bottom hit
     * asks for page 3 again.
     */
    private void loadData() {

        //标记请求进行中，避免重复加载
        request_done = false;

        page = page + 1;
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.clear();
        // The viewer's id is sent as memberId by default. For a member's list it moves to
        // memberIds, and memberId becomes the member being viewed.
        paramsMap.put("memberId", BaseApp.getModel().getIds());
        paramsMap.put("page", page);
        // 从某人的作品、喜欢列表打开时，接着翻那个列表（Video/userInfo）；"type" 取自 intent，字段 type 转发时会改成 4
        if (mMemberId != null) {
            paramsMap.put("memberId", mMemberId);
            paramsMap.put("memberIds", BaseApp.getModel().getIds());
            paramsMap.put("type", getIntent().getIntExtra("type", 1));
        }
        String params = GeneralUtil.encryptParams(paramsMap);

        mParams.clear();
        mParams.put("parameter", params, new boolean[0]);

        // The endpoint follows the same null check as the parameters: videoList for the general
        // feed, userInfo for a member's list.
        OkGo.<String>post("http://www.video-app.example/api.php/Video/" + (mMemberId == null ? "videoList" : "userInfo"))
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        // Reset before the reply is checked, so loading is re-enabled whether or
                        // not the code is 200.
                        request_done = true;
                        if (JsonUtils.GsonToBean(response.body(), BaseBean.class).code == 200) {


                            // Each reply is parsed twice: first as BaseBean for the code, then as
                            // BaseVideoBean for the list.
                            BaseVideoBean base = JsonUtils.GsonToBean(response.body(), BaseVideoBean.class);
                            List<VideoListBean.VideoList> videoses = base.data.list;
                            // An empty page appends nothing but keeps the advanced page number, so
                            // the next bottom hit asks for the page after it.
                            if (videoses.size() > 0) {
                                mTikTokAdapter.videos.addAll(videoses);
                                mTikTokAdapter.notifyDataSetChanged();
                            }
                        } else {
                            page = page - 1;
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        page = page - 1;
                        request_done = true;
                        String error = response.body() + "请求失败";
                        LogUtils.e(error);
                    }
                });
    }

    /**
     * Reloads page 1 of the general feed and, on code 200, swaps the adapter's whole list for it.
     * It ignores mMemberId and request_done, and on failure the list stays as it was.
     */
    public void requestDataRefresh() {

        page = 1;
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.put("memberId", BaseApp.getModel().getIds());
        paramsMap.put("page", page);
        String params = GeneralUtil.encryptParams(paramsMap);

        mParams.clear();
        mParams.put("parameter", params, new boolean[0]);

        OkGo.<String>post("http://www.video-app.example/api.php/Video/videoList")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (JsonUtils.GsonToBean(response.body(), BaseBean.class).code == 200) {
                            BaseVideoBean base = JsonUtils.GsonToBean(response.body(), BaseVideoBean.class);
                            List<VideoListBean.VideoList> videoses = base.data.list;
                            mTikTokAdapter.videos.clear();
                            mTikTokAdapter.videos.addAll(videoses);

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        String error = response.body() + "请求失败";
                        LogUtils.e(error);
                    }
                });
    }

    /**
     * Sends operation 1 for the video on this page; position is stored so the fallback branch of
     * like() toggles this item when the reply comes back.
     */
    @Override
    public void liked(LikeButton likeButton, int position) {
        Log.e("喜欢", "1");
        if (mTikTokAdapter != null) {
            String videoId = mTikTokAdapter.videos.get(position).videoId;
            presenter.videoOperate(rootView, videoId, 1);
            this.position = position;
        }

    }

    /**
     * Works like liked() but sends operation 2. like() toggles from the item's current state, not
     * from which operation was sent.
     */
    @Override
    public void unLiked(LikeButton likeButton, int position) {
        Log.e("不喜欢", "2");
        if (mTikTokAdapter != null) {
            String videoId = mTikTokAdapter.videos.get(position).videoId;
            presenter.videoOperate(rootView, videoId, 2);
            this.position = position;
        }

    }


    /**
     * Applies an operation reply by status. 6 and 7 set is_collect of the tapped video to 1 or 2,
     * and 4 adds one to its share count. 13 posts "work" and closes the screen, and 14 only shows
     * a toast. Any other status toggles the like state of the item at position.
     */
    @Override
    public void like(List<String> likeStatus, int status) {
        if (status == 6) {
            toast("收藏成功");
            mTikTokAdapter.videos.get(pos).is_collect = 1;
        } else if (status == 7) {
            toast("取消收藏成功");
            mTikTokAdapter.videos.get(pos).is_collect = 2;
        } else if (status == 4) {
            toast("转发成功");
            // Passing a payload to notifyItemChanged delivers it to the adapter's bind as a
            // partial update instead of a full rebind; "dynamic" is posted for other subscribers.
            mTikTokAdapter.videos.get(pos).share_count = mTikTokAdapter.videos.get(pos).share_count + 1;
            mTikTokAdapter.notifyItemChanged(pos, "4");
            EventBus.getDefault().post("dynamic");
        } else if (status == 13) {
            toast("删除成功");
            // "work" is posted before finish(), so subscribers elsewhere learn of the deletion;
            // finish() also plays the exit animation.
            EventBus.getDefault().post("work");
            finish();
        } else if (status == 14) {
            toast("设置成功");
        } else {
            List<VideoListBean.VideoList> videos = mTikTokAdapter.videos;
            // Toggle example: is_good 1 with goods 10 becomes is_good 2 with goods 9; otherwise
            // is_good becomes 1 and goods goes up by one. The new values then go out in a "zan"
            // RefreshEvent, which this activity's own event() also receives.
            if (videos.get(position).is_good == 1) {
                videos.get(position).is_good = 2;
                videos.get(position).goods--;
            } else {
                videos.get(position).is_good = 1;
                videos.get(position).goods++;
            }
            mTikTokAdapter.notifyItemChanged(position, "1");
            EventBus.getDefault().post("like");
            EventBus.getDefault().post(new RefreshEvent("zan", videos.get(position).videoId, videos.get(position).goods, videos.get(position).is_good));
        }


    }

    /**
     * Applies a follow reply to every video by the tapped page's author: code 12 sets is_focus to
     * 2, code 11 sets it to 1, and other codes leave it alone. "toAttention" is posted once per
     * matching video, so three videos by that author post it three times.
     */
    @Override
    public void focus(List<String> stringList, int code) {
        List<VideoListBean.VideoList> videos = mTikTokAdapter.videos;
        String memberId = videos.get(pos).memberId;
        for (int i = 0; i < videos.size(); i++) {
            if (memberId.equals(videos.get(i).memberId)) {
                if (code == 12) {
                    videos.get(i).is_focus = 2;
                } else if (code == 11) {
                    videos.get(i).is_focus = 1;
                }
                EventBus.getDefault().post("toAttention");
                mTikTokAdapter.notifyItemChanged(i, "3");
            }
        }

    }

    /**
     * Creates the adapter over the given list, registers this activity for like callbacks and
     * handles taps on child views of each page.
     */
    public void model(List<VideoListBean.VideoList> videos, int position) {
        mTikTokAdapter = new TikTokAdapter(getContext(), videos);
        mRecyclerView.setAdapter(mTikTokAdapter);
        mTikTokAdapter.setOnLikedListener(this);
        mTikTokAdapter.setOnItemChildClickListener(new TikTokAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(TikTokAdapter adapter, View view, int positionT) {
                VideoListBean.VideoList videos = adapter.videos.get(positionT);
                // pos is set before the login check, so even a tap that only leads to the login
                // screen becomes the page that later replies apply to.
                pos = positionT;
                // An empty id means no one is logged in; every child action then opens
                // LoginActivity instead.
                if (TextUtils.isEmpty(BaseApp.getModel().getIds())) {
                    startActivity(LoginActivity.class);
                    return;
                }

                switch (view.getId()) {
                    case R.id.ll_buy:
                        // mBundle is reused as scratch space for outgoing extras. getExtras()
                        // returned a copy and its values were already copied into fields, so
                        // clearing it does not touch the intent extra that loadData still reads.
                        mBundle.clear();
                        mBundle.putString("productId", videos.productId);
                        startActivity(GoodDetailActivity.class, mBundle);
                        break;

                    case R.id.iv_headPic:
                        mBundle.clear();
                        mBundle.putString("memberId", videos.memberId);
                        startActivity(UserInfoActivity.class, mBundle);
                        break;

                    case R.id.ll_forward:
                        String memberId = BaseApp.getModel().getIds();
                        // Own videos get the owner sheet (permissions, delete) and anyone else's
                        // get the other sheet (report, collect). The matching lists must be filled
                        // before the sheet is shown.
                        if (memberId.equals(videos.memberId)) {
                            initShareData();
                            showShare(videos);
                        } else {
                            initShareDataOther();
                            showShareOther(videos);
                        }
                        break;

                    case R.id.ll_comment:
                        ListBottomSheetDialogFragment.newInstance(videos.videoId).show(getSupportFragmentManager(), "dialogFragment");
                        break;

                    case R.id.iv_status:
                        String memberId1 = videos.memberId;
                        // Follow state is toggled through the presenter: is_focus 1 sends 12,
                        // anything else sends 11, and focus() applies the reply.
                        if (videos.is_focus == 1) {
                            //已关注--取消操作
                            presenter.newsChange(rootView, memberId1, 12);
                            break;
                        }

                        //未关注--关注
                        presenter.newsChange(rootView, memberId1, 11);
                        break;
                }
            }
        });

    }

    @Override
    public void model(VideoListBean.VideoList result) {

    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_videos_play;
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
     * Patches the list from events posted elsewhere. "refresh" adds one comment to every copy of
     * the video. "zan" copies the like state and count into the first match only, because of the
     * return.
     */
    @Subscribe
    public void event(RefreshEvent event) {
        switch (event.getFlag()) {

            case "refresh":
                List<VideoListBean.VideoList> videos = mTikTokAdapter.videos;
                for (int i = 0; i < videos.size(); i++) {
                    if (videos.get(i).videoId.equals(event.getVideoId())) {
                        videos.get(i).comment = videos.get(i).comment + 1;
                        mTikTokAdapter.notifyItemChanged(i, "2");
                    }
                }
                break;

            case "zan":
                List<VideoListBean.VideoList> videos1 = mTikTokAdapter.videos;
                for (int i = 0; i < videos1.size(); i++) {
                    if (videos1.get(i).videoId.equals(event.getVideoId())) {
                        videos1.get(i).is_good = event.getStatus();
                        videos1.get(i).goods = event.getNum();
                        mTikTokAdapter.notifyItemChanged(i, "1");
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
     * Every exit through finish(), including iv_back and the delete reply, plays the scale-out
     * transition.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.scale_in_disappear, R.anim.scale_out_disappear);
    }

    /**
     * 自己的视频分享预览
     */
    private void showShare(final VideoListBean.VideoList video) {

        // Opens the owner's share sheet as a bottom layer. The rows are bound to list1 and list2
        // in onShowing, and each tap records share_flag before acting.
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
                    public void onShown(AnyLayer anyLayer) {

                    }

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

                        //自定义分享视频的名字
                        final String result_path = videoFilePath(video.video_title);
                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;
                                    String url = "http://www.video-app.example/api.php/Detail/share/videoId/" + video.videoId;
                                    String title = null;
                                    // A missing or empty title falls back to a fixed caption for
                                    // the external shares.
                                    if (StringUtils.isEmpty(video.video_title)) {
                                        title = "我分享了一个视频";
                                    } else {
                                        title = video.video_title;
                                    }
                                    switch (position) {

                                        case 0://私信好友

                                            mBundle.clear();
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type", 1);
                                            startActivity(ContactChooseActivity.class, mBundle);

                                            break;

                                        case 1://转发

                                            // Operation 4 forwards the video; like() answers
                                            // status 4 by bumping the share count of the tapped
                                            // page.
                                            presenter.videoOperate(rootView, video.videoId, 4);
                                            break;

                                        case 2://QQ
                                            // Image URLs are the site root followed by the
                                            // relative video_img path.
                                            QQShare(QQ.NAME, url, "http://www.video-app.example/" + video.video_img, title);
                                            break;

                                        case 3://QQ空间
                                            QQShare(QZone.NAME, url, "http://www.video-app.example/" + video.video_img, title);
                                            break;

                                        case 4://微信
                                            wechatShare(Wechat.NAME, url, "http://www.video-app.example/" + video.video_img, title);
                                            break;

                                        case 5://朋友圈
                                            wechatShare(WechatMoments.NAME, url, "http://www.video-app.example/" + video.video_img, title);
                                            break;
                                    }
                                    // Any tap on the first row closes the sheet, including an
                                    // index that no case handles.
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null) {
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Second-row taps are offset by 10 so openTips can tell them
                                    // from first-row ones; saving (index 1) becomes 11.
                                    share_flag = position + 10;
                                    switch (position) {

                                        case 0://帮上热门
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(HotActivity.class, mBundle);
                                            break;

                                        case 1://保存本地
                                            // Saves into result_path, worked out once per opening
                                            // from the title; share_flag is already 11, so
                                            // openTips later shows the save-path hint.
                                            downloadVideo(video.videoId, result_path);
                                            break;

                                        case 2://复制链接
                                            GeneralUtil.getCopy(getContext(), video.videoId);
                                            break;

                                        case 3://权限设置
                                            // Visibility opens a second layer: public, friends and
                                            // private send 1, 2 and 3. Each is sent with 14, the
                                            // status that like() answers with a settings toast.
                                            AnyLayer.with(getContext())
                                                    .contentView(R.layout.pop_permission)
                                                    .backgroundColorRes(R.color.dialog_bg)
                                                    .gravity(Gravity.BOTTOM)
                                                    .cancelableOnTouchOutside(true)
                                                    .cancelableOnClickKeyBack(true)
                                                    .onClick(R.id.tv_public, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View view) {
                                                            anyLayer.dismiss();
                                                            presenter.videoPermission(rootView, 1, video.videoId, 14);
                                                        }
                                                    })
                                                    .onClick(R.id.tv_friend, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View view) {
                                                            anyLayer.dismiss();
                                                            presenter.videoPermission(rootView, 2, video.videoId, 14);
                                                        }
                                                    })
                                                    .onClick(R.id.tv_private, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View view) {
                                                            anyLayer.dismiss();
                                                            presenter.videoPermission(rootView, 3, video.videoId, 14);
                                                        }
                                                    })
                                                    .show();
                                            break;

                                        case 4://删除
                                            // Delete asks for confirmation in a centered layer;
                                            // only tv_affirm sends operation 13, whose reply posts
                                            // "work" and closes this screen.
                                            AnyLayer.with(getContext())
                                                    .contentView(R.layout.pop_delete)
                                                    .backgroundColorRes(R.color.dialog_bg)
                                                    .gravity(Gravity.CENTER)
                                                    .cancelableOnTouchOutside(true)
                                                    .cancelableOnClickKeyBack(true)
                                                    .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View view) {
                                                            anyLayer.dismiss();
                                                        }
                                                    })
                                                    .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer, View view) {
                                                            anyLayer.dismiss();
                                                            presenter.videoOperate(rootView, video.videoId, 13);
                                                        }
                                                    })
                                                    .show();
                                            break;
                                    }
                                    // The sub-layers opened above are separate layers, so closing
                                    // this sheet leaves them on screen.
                                    if (anyLayer.isShow()) {
                                        anyLayer.dismiss();
                                    }
                                }
                            });
                        }


                    }

                })
                .show();


    }

    /**
     * 他人视频分享预览
     */
    private void showShareOther(final VideoListBean.VideoList video) {
        // Opens the share sheet for someone else's video. It has the same first row as the owner
        // sheet plus slide animations, and its second row has report and collect in place of
        // permissions and delete.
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
                    public void onShown(AnyLayer anyLayer) {

                    }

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

                        // Slot 4 is the collect item only when initShareDataOther filled list2
                        // just before. Its icon shows the current state, and is_collect values
                        // other than 1 and 2 keep the icon from the last fill.
                        if (video.is_collect == 1) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);

                        recyclerView1.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);

                        //自定义分享视频的名字
                        final String result_path = videoFilePath(video.video_title);
                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;
                                    String url = "http://www.video-app.example/api.php/Detail/share/videoId/" + video.videoId;
                                    String title = null;
                                    if (StringUtils.isEmpty(video.video_title)) {
                                        title = "我分享了一个视频";
                                    } else {
                                        title = video.video_title;
                                    }
                                    switch (position) {

                                        case 0://私信好友

                                            mBundle.clear();
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type", 1);
                                            startActivity(ContactChooseActivity.class, mBundle);

                                            break;

                                        case 1://转发

                                            type = 4;
                                            presenter.videoOperate(rootView, video.videoId, type);
                                            break;

                                        case 2://QQ
                                            QQShare(QQ.NAME, url, "http://www.video-app.example/" + video.video_img, title);
                                            break;

                                        case 3://QQ空间
                                            QQShare(QZone.NAME, url, "http://www.video-app.example/" + video.video_img, title);
                                            break;

                                        case 4://微信

                                            wechatShare(Wechat.NAME, url, "http://www.video-app.example/" + video.video_img, title);
                                            break;

                                        case 5://朋友圈
                                            wechatShare(WechatMoments.NAME, url, "http://www.video-app.example/" + video.video_img, title);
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
                                    share_flag = position + 10;
                                    switch (position) {

                                        case 0://帮上热门
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(HotActivity.class, mBundle);
                                            break;

                                        case 1://保存本地
                                            downloadVideo(video.videoId, result_path);
                                            break;

                                        case 2://举报

                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(ReportReasonActivity.class, mBundle);

                                            break;

                                        case 3://复制链接
                                            GeneralUtil.getCopy(getContext(), video.videoId);

                                            break;

                                        case 4://收藏

                                            // Collect toggles: is_collect 1 sends 7 and 2 sends 6,
                                            // and like() then flips is_collect on the tapped page.
                                            // Any other is_collect value sends nothing.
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

                })
                .show();
    }


    /**
     * Fills the owner sheet: six sharing targets on the first row, then hot, save, copy link,
     * permissions and delete on the second, in the order showShare's switch expects.
     */
    private void initShareData() {
        list1.clear();
        list2.clear();

        String names1[] = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] pics1 = {
                R.mipmap.fenxiang_sixinhaoyou,
                R.mipmap.fenxiang_zhuanfa,
                R.mipmap.fenxiang_qq,
                R.mipmap.fenxiang_qqkongjian,
                R.mipmap.fenxiang_weixin,
                R.mipmap.fenxiang_pengyouquan
        };

        // Each row loops over the icon array and indexes names with the same i, so both arrays
        // must stay the same length.
        for (int i = 0; i < pics1.length; i++) {
            ShareBean bean = new ShareBean();
            bean.name = names1[i];
            bean.resId = pics1[i];
            list1.add(bean);
        }

        String names[] = {"帮上热门", "保存本地", "复制链接", "权限设置", "删除"};
        int[] pics = {
                R.mipmap.fenxiang_remen,
                R.mipmap.fenxiang_baocun,
                R.mipmap.fenxiang_fuzhilianjie,
                R.mipmap.fenxiang_quanxian,
                R.mipmap.fenxiang_shanchu
        };
        for (int i = 0; i < pics.length; i++) {
            ShareBean bean = new ShareBean();
            bean.name = names[i];
            bean.resId = pics[i];
            list2.add(bean);
        }

    }

    /**
     * Fills the other-member sheet. The first row matches initShareData; the second holds hot,
     * save, report, copy link and collect, with the uncollected icon that showShareOther may swap
     * at index 4.
     */
    private void initShareDataOther() {
        list1.clear();
        list2.clear();

        String names1[] = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] pics1 = {
                R.mipmap.fenxiang_sixinhaoyou,
                R.mipmap.fenxiang_zhuanfa,
                R.mipmap.fenxiang_qq,
                R.mipmap.fenxiang_qqkongjian,
                R.mipmap.fenxiang_weixin,
                R.mipmap.fenxiang_pengyouquan
        };

        for (int i = 0; i < pics1.length; i++) {
            ShareBean bean = new ShareBean();
            bean.name = names1[i];
            bean.resId = pics1[i];
            list1.add(bean);
        }

        String names[] = {"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int[] pics = {
                R.mipmap.fenxiang_remen,
                R.mipmap.fenxiang_baocun,
                R.mipmap.fenxiang_jubao,
                R.mipmap.fenxiang_fuzhilianjie,
                R.mipmap.fenxiang_shoucang
        };
        for (int i = 0; i < pics.length; i++) {
            ShareBean bean = new ShareBean();
            bean.name = names[i];
            bean.resId = pics[i];
            list2.add(bean);
        }
    }

    /**
     * Progress dialog of the running save; null when no save is running, which every download
     * callback checks before touching it.
     */
    private CircleProgressDialog mDialog;

    /**
     * Picks where a saved video goes inside the cache directory: title + ".mp4" when that path
     * stays inside the directory, else a random UUID name. Examples: "fishing" gives
     * <dir>/fishing.mp4, while "../fishing" resolves above <dir> and gets a UUID name. A null
     * title or an IOException also takes the UUID branch.
     */
    private static String videoFilePath(String title) {
        if (title != null) {
            String path = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + title + ".mp4";
            try {
                String basePath = new File(Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/").getCanonicalPath();
                // The trailing separator keeps the prefix test strict: without it, a sibling such
                // as <dir>2/x.mp4 would pass a startsWith check against <dir>.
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
        return Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + random + ".mp4";
    }

    /**
     * Asks getvideowater for the download URL of videoId, then saves the video to path with Aria.
     * An existing file at path skips the download and goes straight to openTips.
     */
    private void downloadVideo(String videoId, String path) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, Object> paramsMap = new HashMap<>();
        paramsMap.clear();
        paramsMap.put("videoId", videoId);
        String params = GeneralUtil.encryptParams(paramsMap);

        mParams.clear();
        mParams.put("parameter", params, new boolean[0]);

        OkGo.<String>post("http://www.video-app.example/api.php/Video/getvideowater")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Only a code-200 reply proceeds; other codes do nothing, and errors are
                        // only logged.
                        if (JsonUtils.GsonToBean(response.body(), BaseBean.class).code == 200) {
                            DownloadBean.Download download = JsonUtils.GsonToBean(response.body(), DownloadBean.class).data;
                            File file = new File(path);
                            if (file.exists()) {
                                openTips();
                            } else {
                                mDialog = new CircleProgressDialog(getContext());
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                // The dialog cannot be cancelled; only taskComplete or taskFail
                                // closes it.
                                mDialog.setCancelable(false);
                                mDialog.showDialog();
                                Aria.download(this)
                                        .load(download.video_path)
                                        .setFilePath(path)
                                        .start();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        String error = response.body() + "请求失败";
                        LogUtils.e(error);
                    }
                });

    }

    /**
     * Shows the download percent in the progress dialog when one is open; for example, 42 appears
     * as 保存到本地，42%.
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        int p = task.getPercent();
        task.getConvertSpeed();
        task.getSpeed();
        if (mDialog != null) {
            mDialog.changeText("保存到本地，" + p + "%");
        }
        Log.e("progress", p + "");
    }

    /**
     * After a finished download, asks the media scanner to index the file, waits half a second,
     * closes the dialog and shows the follow-up hint.
     */
    @Download.onTaskComplete
    void taskComplete(final DownloadTask task) {
        try {
            getContext().sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + task.getFilePath())));
            // The 500 ms sleep blocks the calling thread before the dialog closes; any exception
            // from these two steps is only printed.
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
     * On failure, closes the dialog; the retry toast appears only when a dialog was open.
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
     * Shows a hint picked by share_flag after a save. 1 gives a forward toast; 2 and 3 show the
     * save path then open QQ; 4 and 5 show the save path then open WeChat; 11 shows only the save
     * path. Any other value, including the starting -1, shows nothing.
     */
    private void openTips() {
        switch (share_flag) {
            case 1://转发
                toast("转发成功");
                break;
            case 2://QQ
            case 3://QQ空间
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                if (GeneralUtil.isQQClientAvailable(getContext())) {
                    //跳转qq
                    Intent intent = getContext().getPackageManager().
                            getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(intent);
                } else
                    toast("请安装QQ客户端");
                break;
            case 4://微信
            case 5://朋友圈
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                api.registerApp("YOUR_WECHAT_APP_ID");
                if (api != null && api.isWXAppInstalled()) {
                    //跳转微信
                    PackageManager packageManager = getContext().getPackageManager();// 打开微信
                    Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                    // WeChat is opened through a new launcher intent that reuses the component of
                    // its launch intent and starts in a new task.
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setComponent(intent.getComponent());
                    startActivity(intent1);
                } else
                    toast("用户未安装微信");
                break;
            // 11 is the second-row save item (index 1 plus 10).
            case 11://保存本地
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                break;
        }
    }


    /**
     * Resumes and pauses the shared player with the activity; the null checks cover a player that
     * has not been created yet.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (mVideoView != null) {
            mVideoView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mVideoView != null) {
            mVideoView.pause();
        }
    }

    /**
     * Tears down what initAllMembersView set up: releases the player, drops the EventBus and Aria
     * registrations, and cancels pending preload tasks.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mVideoView != null) {
            mVideoView.release();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Aria.download(this).unRegister();
        mPreloadManager.removeAllPreloadTask();
    }

    /**
     * The player gets the back press first; the activity handles it only when there is no player
     * or the player declines it.
     */
    @Override
    public void onBackPressed() {
        if (mVideoView == null || !mVideoView.onBackPressed()) {
            super.onBackPressed();
        }
    }
}
