/*
 * Shows one video in a vertical, page-snapping list and handles its like, follow, comment,
 * collect, forward, visibility, delete and save-to-device actions. initAllMembersView asks the
 * presenter for the video by the "videoId" extra. The presenter answers through model(), which
 * builds the adapter and wires item clicks, and through like() and focus(), which patch the cached
 * item and refresh one row. Share sheets record the tapped entry in share_flag, downloads go
 * through OkGo and then Aria, and openTips reads share_flag once the file is saved. Playback
 * starts and stops with activity, fragment and scroll events.
 */
package com.peldazo.diaoyu.activity;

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
import com.peldazo.diaoyu.adapter.ShowShareAdapter;
import com.peldazo.diaoyu.adapter.VideoInfoAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.BaseBean;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Implements the presenter's view callbacks and the adapter's like listener; pos and position hold
 * the index of the item a pending request acts on, because like() and focus() receive no item
 * index.
 */
public class VideoInfoActivity extends ToolBarColorActivity<VideoInfoPresenter> implements VideoInfoView<VideoListBean.VideoList>, FragmentLifecycle, VideoInfoAdapter.OnLikedListener {

    @Bind(R.id.recycle_view)
    RecyclerView mVideoList;

    private LinearLayoutManager layoutManager;

    private VideoInfoAdapter mShortVideoListAdapter;

    /**
     * Set when a resume arrives before model() has built the adapter; model() consumes it to start
     * playback once the list is laid out.
     */
    private volatile boolean mShouldPlay;
    /**
     * Index of the item last liked or unliked; read only by the fallback branch of like().
     */
    private int position;
    private Bundle mBundle;
    /**
     * Rows of the share sheet's two strips, filled by initShareData or initShareDataOther and
     * reused by every sheet opened later.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();
    private HttpParams mParams;
    private CircleProgressDialog mDialog;
    /**
     * Index of the item whose child view was last clicked in model()'s listener; like() and
     * focus() update this item.
     */
    private int pos;
    /**
     * Owner id of the shown video, compared with the signed-in user's id to choose the owner or
     * visitor share sheet.
     */
    private String mMemberId;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_video_play;
    }

    @Override
    public VideoInfoPresenter createPresenter() {
        return new VideoInfoPresenter();
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Registers with EventBus and Aria before the request so RefreshEvent posts and download
        // callbacks reach this activity; onDestroy undoes both.
        EventBus.getDefault().register(this);
        Aria.download(this).register();
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
        mVideoList.setLayoutManager(layoutManager);
        mVideoList.setHasFixedSize(true);
        // Each scroll settles on one full item, which lets startCurVideoView treat the last
        // completely visible item as the current one.
        new PagerSnapHelper().attachToRecyclerView(mVideoList);

        // Expects the intent to carry extras with a "videoId" string; a missing bundle throws
        // here. The same bundle is later cleared and reused as extras for other screens.
        mBundle = getIntent().getExtras();
        String videoId = mBundle.getString("videoId");
        presenter.videoInfo(rootView, videoId);
    }

    /**
     * Index of the playing item, -1 until startCurVideoView finds one.
     */
    private int mCurrentPosition = -1;

    /**
     * 播放当前窗口视频
     */
    private void startCurVideoView() {
        if (mVideoList == null) return;

        // After a snap only one item is fully visible, so its index is the one to play; -1, for
        // example before layout, leaves everything unchanged.
        int position = ((LinearLayoutManager) mVideoList.getLayoutManager()).findLastCompletelyVisibleItemPosition();
        if (position < 0) return;

        // Stops the previous video before switching so two players don't run at once.
        mShortVideoListAdapter.stopCurVideoView();
        mCurrentPosition = position;
        // Looks up the item view by a tag equal to its position; if no attached view carries that
        // tag, playback stays stopped.
        View view = mVideoList.findViewWithTag(mCurrentPosition);
        if (view == null) return;
        VideoInfoAdapter.ViewHolder holder = (VideoInfoAdapter.ViewHolder) mVideoList.getChildViewHolder(view);
        mShortVideoListAdapter.setCurViewHolder(holder);
        mShortVideoListAdapter.startCurVideoView();
    }

    @Override
    public void liked(LikeButton view, int position) {
        Log.e("喜欢","1");
        if (mShortVideoListAdapter != null) {
            String videoId = mShortVideoListAdapter.mItemList.get(position).videoId;
            presenter.videoOperate(rootView, videoId, 1);
            this.position = position;
        }

    }

    @Override
    public void unLiked(LikeButton view, int position) {
        Log.e("不喜欢","2");
        if (mShortVideoListAdapter != null) {
            String videoId = mShortVideoListAdapter.mItemList.get(position).videoId;
            presenter.videoOperate(rootView, videoId, 2);
            this.position = position;
        }
    }

    @Override
    public void like(List<String> list, int code) {
        if (code == 6) {
            toast("收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 1;
        } else if (code == 7) {
            toast("取消收藏成功");
            mShortVideoListAdapter.mItemList.get(pos).is_collect = 2;
        } else if (code == 4) {
            toast("转发成功");
            mShortVideoListAdapter.mItemList.get(pos).share_count += 1;
            // Passes payload "4" so the adapter can rebind part of the row instead of the whole
            // item.
            mShortVideoListAdapter.notifyItemChanged(pos, "4");
            //转发
            EventBus.getDefault().post("dynamic");
        } else if (code == 13) {
            toast("删除成功");
            EventBus.getDefault().post("work");
            finish();
        } else if (code == 14) {
            toast("设置成功");
        } else {
            // Toggles the like state of the item at position: is_good 1 becomes 2 with goods
            // decremented, anything else becomes 1 with goods incremented. Example: is_good 1 with
            // goods 10 gives is_good 2 with goods 9, and that pair is posted in a "zan"
            // RefreshEvent.
            List<VideoListBean.VideoList> itemList = mShortVideoListAdapter.mItemList;
            if (itemList.get(position).is_good == 1) {//已赞
                itemList.get(position).is_good = 2;
                itemList.get(position).goods--;
            } else {
                itemList.get(position).is_good = 1;
                itemList.get(position).goods++;
            }
            //点赞
            EventBus.getDefault().post("like");
            // This activity is itself subscribed, so its event() receives the "zan" post too,
            // writes the same values again and refreshes the row with payload "1".
            EventBus.getDefault().post(new RefreshEvent("zan", itemList.get(position).videoId, itemList.get(position).goods, itemList.get(position).is_good));
        }
    }

    @Override
    public void focus(List<String> list, int code) {
        List<VideoListBean.VideoList> itemList = mShortVideoListAdapter.mItemList;
        if (code == 12) {
            itemList.get(pos).is_focus = 2;
        } else if (code == 11) {
            itemList.get(pos).is_focus = 1;
        }
        mShortVideoListAdapter.notifyItemChanged(pos, "3");
    }

    @Subscribe
    public void event(RefreshEvent event) {
        switch (event.getFlag()) {
            case "refresh":
                List<VideoListBean.VideoList> itemList = mShortVideoListAdapter.mItemList;
                for (int i = 0; i < itemList.size(); i++) {
                    if (itemList.get(i).videoId.equals(event.getVideoId())) {
                        itemList.get(i).comment += 1;
                        mShortVideoListAdapter.notifyItemChanged(i, "2");
                    }

                }
                //评论提交成功
                break;
            case "zan":
                //点赞成功
                List<VideoListBean.VideoList> itemList1 = mShortVideoListAdapter.mItemList;
                for (int i = 0; i < itemList1.size(); i++) {
                    if (itemList1.get(i).videoId.equals(event.getVideoId())) {
                        itemList1.get(i).is_good = event.getStatus();
                        itemList1.get(i).goods = event.getNum();
                        mShortVideoListAdapter.notifyItemChanged(i, "1");
                        return;
                    }

                }
                break;
            default:
                break;
        }
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        private int lastVisibleItem;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Starts the fully visible video once a drag or fling comes to rest.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                startCurVideoView();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            if (layoutManager instanceof LinearLayoutManager) {
                lastVisibleItem = layoutManager.findLastVisibleItemPosition();
            }
        }
    };

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.scale_in_disappear, R.anim.scale_out_disappear);
    }

    /**
     * Last share-sheet entry tapped: first-strip positions are stored as is (0 to 5), second-strip
     * positions plus 10, so 11 means "save locally" from the second strip. openTips reads it after
     * a save to decide what to open.
     */
    private int share_flag = -1;

    /**
     * Owner's sheet: the first strip messages a friend, forwards, or saves the video before
     * opening a share app; the second strip promotes, saves, copies the id, sets visibility or
     * deletes. Each tap sets share_flag before acting.
     */
    private void showShare(final VideoListBean.VideoList video) {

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
                        RecyclerView recyclerView = anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView2.setLayoutManager(layoutManager2);

                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recyclerView.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);

                        String filepath;
                        // Names the file after the title only when the resulting path stays inside
                        // the cache dir; a title whose separators or parent references lead
                        // outside falls back to a generated name.
                        if (video.video_title != null && isInsideDir(Const.QNYun.DEFAULT_CACHE_DIR_PATH, Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + video.video_title + ".mp4")) {
                            filepath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + video.video_title + ".mp4";
                        } else {
                            // Generated name: num lies in [1, 10), so randomNum lies in [5, 49].
                            // Math.random() of 0.5 gives num 5.5 and randomNum 27, so the file is
                            // "27_<current millis>.mp4".
                            double num = 1 + Math.random() * 9;
                            int randomNum = (int) (num * 5);
                            filepath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + randomNum + "_" + System.currentTimeMillis() + ".mp4";
                        }

                        if (adapter1 != null) {
                            final String finalFilepath = filepath;
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;
                                    switch (position) {
                                        case 0:
                                            //私信好友
                                            mBundle.clear();
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type", 1);
                                            startActivity(ContactChooseActivity.class, mBundle);
                                            break;
                                        case 1:
                                            //转发
                                            presenter.videoOperate(rootView, video.videoId, 4);
                                            break;
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                            // Positions 2 to 5 are the share apps; each first
                                            // saves the video, and openTips then opens the app
                                            // chosen by share_flag.
                                            downloadVideo(video.videoId, finalFilepath);
                                            break;
                                        default:
                                            break;
                                    }
                                    anyLayer.dismiss();
                                }
                            });
                        }

                        if (adapter2 != null) {
                            final String finalFilepath1 = filepath;
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Offset by 10 so openTips can tell second-strip entries from
                                    // first-strip ones at the same position.
                                    share_flag = position + 10;
                                    switch (position) {
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(HotActivity.class, mBundle);
                                            break;
                                        case 1:
                                            //保存到本地
                                            downloadVideo(video.videoId, finalFilepath1);
                                            break;
                                        case 2:
                                            GeneralUtil.getCopy(getContext(), video.videoId);
                                            break;
                                        case 3:
                                            //设置权限
                                            AnyLayer.with(getContext())
                                                    .contentView(R.layout.pop_permission)
                                                    .backgroundColorRes(R.color.dialog_bg)
                                                    .gravity(Gravity.BOTTOM)
                                                    .cancelableOnTouchOutside(true)
                                                    .cancelableOnClickKeyBack(true)
                                                    .onClick(R.id.tv_public, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer1, View v) {
                                                            anyLayer1.dismiss();
                                                            // Visibility levels 1, 2 and 3 come from the public,
                                                            // friends and private buttons; the reply with code
                                                            // 14 reaches like() as a plain confirmation.
                                                            presenter.videoPermission(rootView, 1, video.videoId, 14);
                                                        }
                                                    })
                                                    .onClick(R.id.tv_friend, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer1, View v) {
                                                            anyLayer1.dismiss();
                                                            presenter.videoPermission(rootView, 2, video.videoId, 14);
                                                        }
                                                    })
                                                    .onClick(R.id.tv_private, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer1, View v) {
                                                            anyLayer1.dismiss();
                                                            presenter.videoPermission(rootView, 3, video.videoId, 14);
                                                        }
                                                    })
                                                    .show();
                                            break;
                                        case 4:
                                            // Deletion asks for confirmation in a centered dialog;
                                            // only the affirm button sends code 13, whose reply
                                            // finishes this screen.
                                            AnyLayer.with(getContext())
                                                    .contentView(R.layout.pop_delete)
                                                    .backgroundColorRes(R.color.dialog_bg)
                                                    .gravity(Gravity.CENTER)
                                                    .cancelableOnTouchOutside(true)
                                                    .cancelableOnClickKeyBack(true)
                                                    .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer1, View v) {
                                                            anyLayer1.dismiss();
                                                        }
                                                    })
                                                    .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                                                        @Override
                                                        public void onClick(AnyLayer anyLayer1, View v) {
                                                            anyLayer1.dismiss();
                                                            presenter.videoOperate(rootView, video.videoId, 13);
                                                        }
                                                    })
                                                    .show();
                                            //删除
                                            break;
                                        default:
                                            break;
                                    }
                                    if (anyLayer.isShow())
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
     * Visitor's sheet: same layout and file naming as showShare, but messaging only shows a
     * notice, and the second strip saves, reports, copies the id or toggles collection, while its
     * first entry does nothing.
     */
    private void showShareOther(final VideoListBean.VideoList video) {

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
                        RecyclerView recyclerView = anyLayer.getView(R.id.recycle_view);
                        RecyclerView recyclerView2 = anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
                        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getContext());
                        layoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView2.setLayoutManager(layoutManager2);

                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        // Index 4 is the collect entry from initShareDataOther; its icon follows
                        // is_collect (1 collected, 2 not). list2 is shared, so the swapped icon
                        // stays in place for later sheets.
                        if (video.is_collect == 1) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        // Built after the icon swap so the strip shows the updated collect icon.
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recyclerView.setAdapter(adapter1);
                        recyclerView2.setAdapter(adapter2);
                        String filepath;
                        if (video.video_title != null && isInsideDir(Const.QNYun.DEFAULT_CACHE_DIR_PATH, Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + video.video_title + ".mp4")) {
                            filepath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + video.video_title + ".mp4";
                        } else {
                            double num = 1 + Math.random() * 9;
                            int randomNum = (int) (num * 5);
                            filepath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + randomNum + "_" + System.currentTimeMillis() + ".mp4";
                        }
                        if (adapter1 != null) {
                            final String finalFilepath = filepath;
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;
                                    switch (position) {
                                        case 0:
                                            //私信好友
                                            toast("敬请期待");
                                            break;
                                        case 1:
                                            //转发
                                            presenter.videoOperate(rootView, video.videoId, 4);
                                            break;
                                        case 2:
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                            downloadVideo(video.videoId, finalFilepath);
                                            break;
                                        default:
                                            break;
                                    }
                                    anyLayer.dismiss();
                                }
                            });
                        }

                        if (adapter2 != null) {
                            final String finalFilepath1 = filepath;
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position + 10;
                                    switch (position) {
                                        case 0:
                                            break;
                                        case 1:
                                            //保存到本地
                                            downloadVideo(video.videoId, finalFilepath1);
                                            break;
                                        case 2:
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(ReportReasonActivity.class, mBundle);
                                            //进行举报
                                            break;
                                        case 3:
                                            GeneralUtil.getCopy(getContext(), video.videoId);
                                            break;
                                        case 4:
                                            // is_collect 1 sends 7 to uncollect and 2 sends 6 to
                                            // collect; like() then updates is_collect on the item
                                            // at pos, which the next sheet reads. Other values
                                            // send nothing.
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

                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {
                    }
                })
                .show();
    }


    /**
     * Owner rows: six share targets in the first strip, five owner actions in the second, each
     * title paired with the icon at the same index. The order must match the position cases in
     * showShare, so reordering either array means reordering those cases.
     */
    private void initShareData() {
        list1.clear();
        list2.clear();
        String[] title1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] resId1 = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < resId1.length; i++) {
            ShareBean bean = new ShareBean();
            bean.name = title1[i];
            bean.resId = resId1[i];
            list1.add(bean);
        }

        //recycle list2数据
        String[] title2 = {"帮上热门", "保存本地", "复制链接", "权限设置", "删除"};
        int[] resId2 = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_quanxian, R.mipmap.fenxiang_shanchu};
        for (int i = 0; i < resId2.length; i++) {
            ShareBean bean = new ShareBean();
            bean.name = title2[i];
            bean.resId = resId2[i];
            list2.add(bean);
        }
    }

    /**
     * Visitor rows; only the second strip differs, with report at 2, copy at 3 and collect at 4,
     * as showShareOther's switch and icon swap expect.
     */
    private void initShareDataOther() {
        list1.clear();
        list2.clear();
        String[] title1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] resId1 = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < resId1.length; i++) {
            ShareBean bean = new ShareBean();
            bean.name = title1[i];
            bean.resId = resId1[i];
            list1.add(bean);
        }

        //recycle list2数据
        String[] title2 = {"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int[] resId2 = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < resId2.length; i++) {
            ShareBean bean = new ShareBean();
            bean.name = title2[i];
            bean.resId = resId2[i];
            list2.add(bean);
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the prefix test, and the added
     * separator keeps a sibling such as "/cache2/x.mp4" from passing as inside "/cache". Any
     * IOException counts as outside.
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
     * Asks the server for the video's download URL, then saves it to path with Aria unless a file
     * already exists there. The videoId is packed into one encrypted "parameter" field; mParams is
     * reused and cleared so only this call's value is sent.
     */
    private void downloadVideo(String videoId, final String path) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("videoId", videoId);
        String parameter = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", parameter);

        OkGo.<String>post("http://www.app-server.example/api.php/Video/getvideowater")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        // Parses the body twice: first as BaseBean to check for code 200, then as
                        // DownloadBean for video_path; any other code is dropped without a
                        // message.
                        if (baseBean.code == 200) {
                            DownloadBean downloadBean = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                            DownloadBean.Download data = downloadBean.data;

                            File file = new File(path);
                            // An existing file skips the download and goes straight to openTips
                            // with the current share_flag.
                            if (file.exists()) {
                                openTips();
                            } else {
                                // Non-cancelable, so it stays up until taskComplete or taskFail
                                // dismisses it; running() writes the percentage into it.
                                mDialog = new CircleProgressDialog(getContext());
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                mDialog.setCancelable(false);
                                mDialog.showDialog();
                                Aria.download(this)
                                        .load(data.video_path)
                                        .setFilePath(path)
                                        .start();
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
        // Shows the percentage in the dialog while it exists; a task at 42 percent displays
        // "保存到本地，42%".
        int p = task.getPercent(); // 任务进度百分比
        task.getConvertSpeed(); // 转换单位后的下载速度
        task.getSpeed(); //原始byte长度速度
        if (mDialog != null)
            mDialog.changeText("保存到本地，" + p + "%");
        Log.e("progress", p + "");

    }

    @Download.onTaskComplete
    void taskComplete(final DownloadTask task) {
        try {
            getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + task.getFilePath())));
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (mDialog != null) {
            mDialog.dismiss();
            // Cleared so later callbacks don't touch a dismissed dialog.
            mDialog = null;
        }
        openTips();

    }

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            toast("下载出错，请重试");
        }
    }

    /**
     * Runs after a save: share_flag 2 or 3 opens QQ if installed, 4 or 5 opens WeChat at its
     * launcher screen, 11 only reports the save location, 1 shows a forward message, and other
     * values do nothing.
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
                    Intent launchIntentForPackage = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(launchIntentForPackage);
                } else {
                    toast("请安装QQ客户端");
                }
                break;

            case 4:
            case 5:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                // Registers the app with the WeChat SDK before asking whether WeChat is installed.
                IWXAPI api = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                // 将该app注册到微信
                api.registerApp("YOUR_WECHAT_APP_ID");

                if (api != null && api.isWXAppInstalled()) {

                    PackageManager packageManager = getContext().getPackageManager();
                    Intent intent1 = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                    //打开微信首页
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(intent1.getComponent());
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

    @Override
    public void onPause() {
        super.onPause();
        // onPause and onStop both stop the current video; onResume restarts it, or sets
        // mShouldPlay when model() hasn't run yet.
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
        // Unregisters only when registered, mirroring initAllMembersView, and detaches Aria so
        // download callbacks no longer reach this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Aria.download(this).unRegister();
    }

    @Override
    public void onFragmentPause() {
        // Fragment pause stops playback; fragment resume starts it or defers the start through
        // mShouldPlay, as the activity hooks do.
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
        if (mShortVideoListAdapter != null) {
            mShortVideoListAdapter.startCurVideoView();
        } else {
            mShouldPlay = true;
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onActivityPause() {
        // Pauses rather than stops the current video; onActivityResume starts it again.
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

    @Override
    public void model(VideoListBean.VideoList data) {
        mMemberId = data.memberId;
        if (BaseApp.getModel().getIds().equals(mMemberId)) {
            initShareData();
        } else {
            initShareDataOther();
        }
        List<VideoListBean.VideoList> mList = new ArrayList<>();
        mList.add(data);
        mShortVideoListAdapter = new VideoInfoAdapter(getContext(), mList);
        mVideoList.setAdapter(mShortVideoListAdapter);
        mVideoList.addOnScrollListener(mOnScrollListener);
        // A resume that came earlier set mShouldPlay; posting waits until the list has laid out
        // its item so startCurVideoView finds a fully visible position.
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
        mShortVideoListAdapter.setOnItemChildClickListener(new VideoInfoAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(VideoInfoAdapter adapter, View view, int position) {
                VideoListBean.VideoList video = adapter.mItemList.get(position);
                // Stores the clicked index so the presenter's reply in like() or focus() updates
                // this item.
                pos = position;
                switch (view.getId()) {
                    case R.id.iv_headPic:
                        //头像
                        mBundle.clear();
                        mBundle.putString("memberId", video.memberId);
                        startActivity(UserInfoActivity.class, mBundle);
                        break;
                    case R.id.iv_status:
                        String memberId = video.memberId;
                        //关注
                        int is_focus = video.is_focus;
                        // is_focus 1 means followed, so a tap sends 12 to unfollow; any other
                        // value sends 11 to follow.
                        if (is_focus == 1) {//关注状态点击取消关注
                            presenter.newsChange(rootView, memberId, 12);
                        } else {//未关注状态点击关注
                            presenter.newsChange(rootView, memberId, 11);
                        }
                        break;
                    case R.id.ll_comment:
                        ListBottomSheetDialogFragment.newInstance(video.videoId).show(getSupportFragmentManager(), "dialogFragment");
                        //评论列表

                        break;
                    case R.id.ll_forward:
                        //转发
                        if (BaseApp.getModel().getIds().equals(mMemberId)) {
                            showShare(video);
                        } else {
                            showShareOther(video);
                        }

                        break;
                    default:
                        break;
                }
            }
        });

    }

}
