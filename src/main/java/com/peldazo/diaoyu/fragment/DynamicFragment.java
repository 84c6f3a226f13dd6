/*
 * Shows an auto-playing list of the videos of the member named by the memberId argument and
 * handles each row's buttons. DtListPresenter loads pages and runs video operations, and the view
 * callbacks refresh, loadMore, addDatas and like apply the results. The fields type, pos and
 * position tell like which operation and row a result is for. The more button opens a share sheet
 * whose two rows, list1 and list2, are filled either for the member's own videos or for another
 * member's. Saving a video hands a server-supplied path to Aria, which drives a progress dialog,
 * while EventBus posts and the scroll listener steer playback.
 */
package com.peldazo.diaoyu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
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
import com.peldazo.diaoyu.activity.ReportReasonActivity;
import com.peldazo.diaoyu.adapter.DynamicAdapter;
import com.peldazo.diaoyu.adapter.ShowShareAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.RecycleViewFragment;
import com.peldazo.diaoyu.bean.AttListBean;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.DownloadBean;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.bean.ShareBean;
import com.peldazo.diaoyu.interfaces.FragmentLifecycle;
import com.peldazo.diaoyu.presenter.DtListPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.view.GzView;
import com.peldazo.diaoyu.widget.ListBottomSheetDialogFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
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
 * 动态
 */
public class DynamicFragment extends RecycleViewFragment<DtListPresenter, DynamicAdapter, AttListBean.AttList>
        implements
        GzView<AttListBean.AttList>, FragmentLifecycle,
        BaseQuickAdapter.RequestLoadMoreListener {

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_dynamic;
    }


    private int mCurrentPosition = -1;
    private boolean isFirstPlay = true;

    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * True until the first onResume, which only clears it; every later resume triggers an
     * auto-refresh.
     */
    private boolean is_first = true;

    /**
     * Operation code of the last videoOperate call. like() reads it to decide how to update the
     * list, so it must be set before each call.
     */
    private int type;
    /**
     * Row of the last child click; like() uses it for collect, forward and delete results.
     */
    private int pos;
    /**
     * Row of the last like-button press; like() uses it only for like toggles.
     */
    private int position;
    /**
     * Page to request next: it is reset to 1 on pull-to-refresh and incremented before each
     * load-more request.
     */
    private int page = 1;

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);

        // The fragment subscribes to string and RefreshEvent posts, and Aria reports download
        // progress to the annotated methods below; onDestroy unregisters both.
        EventBus.getDefault().register(this);
        Aria.download(this).register();
        // Autoplay selection runs each time scrolling settles; see startCurVideoView.
        recyclerView.addOnScrollListener(mOnScrollListener);

        // Loads the first page. The last argument is 0 here, 1 on pull-to-refresh and 2 on load
        // more.
        presenter.getList(rootView, page, 100, 0);

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resets paging so that later load-more requests continue from page 2.
                page = 1;
                presenter.getList(rootView, page, 100, 1);
            }
        });
        // One bundle is reused for every startActivity call, so each user clears it before adding
        // extras.
        mBundle = new Bundle();

        // Compares the signed-in member's id with mMemberId to choose which share lists to build.
        // The iv_more handler makes the same check, so the sheet it opens uses lists built for the
        // same case.
        if (BaseApp.getModel().getIds().equals(mMemberId)) {
            initShareData();
        } else {
            initShareDataOther();
        }
    }

    @Override
    protected void setLoadMore() {
        // Lets the adapter call onLoadMoreRequested as the recycler view nears its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public DtListPresenter createPresenter() {
        // Sets mMemberId from the fragment arguments; initAllMembersView and the more button
        // compare it with the signed-in member's id.
        mMemberId = getArguments().getString("memberId");
        return new DtListPresenter(getActivity(), 2, mMemberId);
    }

    private String mMemberId;

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected DynamicAdapter provideAdapter() {
        return new DynamicAdapter(getContext(), data);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // pos is stored on every child click so that collect, forward and delete results in like()
        // can find this row.
        AttListBean.AttList bean = (AttListBean.AttList) adapter.getData().get(position);
        pos = position;
        String video_id = bean.videoId;
        String video_ids = null;
        // Only a non-empty videoIds is passed on; otherwise null goes to GeneralUtil.getVideoId
        // together with videoId.
        if (!TextUtils.isEmpty(bean.videoIds)) {
            video_ids = bean.videoIds;
        }
        switch (view.getId()) {
            case R.id.ll_buy:
                mBundle.clear();
                mBundle.putString("productId", bean.productId);
                startActivity(GoodDetailActivity.class, mBundle);
                break;
            case R.id.iv_good:
                // is_good 1 sends type 2 and is_good 2 sends type 1; any other value does nothing.
                // like() later flips is_good and good_count for this.position.
                if (bean.is_good == 1) { //取消点赞
                    type = 2;
                    presenter.videoOperate(rootView, GeneralUtil.getVideoId(video_id, video_ids), type);
                    this.position = position;
                } else if (bean.is_good == 2) { //点赞
                    type = 1;
                    presenter.videoOperate(rootView, GeneralUtil.getVideoId(video_id, video_ids), type);
                    this.position = position;
                }
                break;
            case R.id.iv_comment:
                ListBottomSheetDialogFragment.newInstance(GeneralUtil.getVideoId(video_id, video_ids)).show(getChildFragmentManager(), "dialogFragment");
                break;
            case R.id.iv_more:
                // Own videos get the delete sheet; other members' videos get the save, report,
                // copy and collect sheet.
                if (BaseApp.getModel().getIds().equals(mMemberId)){
                    showShare(bean);
                }else{
                    showShareOther(bean);
                }
                break;
            default:
                break;
        }

    }
    /**
     * Entries of the share sheet's top and bottom rows. initShareData or initShareDataOther fills
     * them, and the click handlers switch on each entry's position in these lists.
     */
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();
    /**
     * 底部弹出
     */
    private void showShare(AttListBean.AttList video) {
        // Own-video sheet. Top-row items 0 to 5 open a contact picker, forward with type 4, or
        // share to QQ, QZone, WeChat or Moments. The single bottom item asks for confirmation
        // before sending type 13.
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
                        RecyclerView recycleView = anyLayer.getView(R.id.recycle_view);
                        RecyclerView recycleView2 = anyLayer.getView(R.id.recycle_view2);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
                        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

                        recycleView.setLayoutManager(linearLayoutManager);
                        recycleView2.setLayoutManager(linearLayoutManager2);

                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recycleView.setAdapter(adapter1);
                        recycleView2.setAdapter(adapter2);
                        String str;
                        if (video.video_title != null) {
                            // The title is made into a file name by videoFileName. For example,
                            // the title a/b gives a_b.mp4 in the cache directory.
                            str = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + videoFileName(video.video_title) + ".mp4";
                        } else {
                            // (Math.random() * 9 + 1) * 5 lies in [5, 50), so the cast gives a
                            // whole number from 5 to 49.
                            int a = (int) ((Math.random() * 9 + 1) * 5);
                            str = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + a + ".mp4";
                        }

                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Records the top-row position for openTips, which reacts to
                                    // values 1 to 5.
                                    share_flag = position;
                                    String url = "http://www.video-app.example/api.php/Detail/share/videoId/" + video.videoId;
                                    switch (position) {
                                        case 0:
                                            mBundle.clear();
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type", 2);
                                            // Hands the whole video bean and type 2 to the contact
                                            // picker.
                                            startActivity(ContactChooseActivity.class, mBundle);
                                            break;
                                        case 1:
                                            // like() treats type 4 as a forward: it adds one to
                                            // share_count at pos and posts "dynamic".
                                            type = 4;
                                            presenter.videoOperate(rootView, video.videoId, type);
                                            break;
                                        case 2:
                                            QQShare(QQ.NAME, url, "示例应用", "我分享了一个视频");
                                            break;
                                        case 3:
                                            QQShare(QZone.NAME, url, "示例应用", "我分享了一个视频");

                                            break;
                                        case 4:
                                            wechatShare(Wechat.NAME, url, "示例应用", "我分享了一个视频");

                                            break;
                                        case 5:
                                            wechatShare(WechatMoments.NAME, url, "示例应用", "我分享了一个视频");

                                            break;
                                    }
                                    // Runs for every position, including ones with no case, so any
                                    // click closes the sheet.
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null) {
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    // Bottom-row clicks store their position plus 10, keeping them
                                    // apart from the top row's values 0 to 5.
                                    share_flag = position + 10;
                                    switch (position) {
                                        case 0:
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
                                                            // type must be set before the call so that like()
                                                            // removes row pos and posts "my" when the result
                                                            // arrives.
                                                            type = 13;
                                                            presenter.videoOperate(rootView, GeneralUtil.getVideoId(video.videoId, video.videoIds), type);

                                                        }
                                                    }).show();
                                            break;
                                    }
                                    // Closes the share sheet right after the confirmation layer is
                                    // shown. That layer stays up until its own dismiss or affirm
                                    // handler closes it.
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
     * 底部弹出
     */
    private void showShareOther(AttListBean.AttList video) {
        // Sheet for another member's video. It works like showShare but adds slide animations,
        // only shows a toast for top position 0, and uses a bottom row for save, report, copy and
        // collect.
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
                        RecyclerView recycleView = anyLayer.getView(R.id.recycle_view);
                        RecyclerView recycleView2 = anyLayer.getView(R.id.recycle_view2);

                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

                        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(getContext());
                        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);

                        recycleView.setLayoutManager(linearLayoutManager);
                        recycleView2.setLayoutManager(linearLayoutManager2);

                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        // Index 4 is the last bottom entry built by initShareDataOther. Its icon
                        // is set from is_collect before the adapter is made, and the change stays
                        // in list2 for later sheets.
                        if (video.is_collect == 1) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        recycleView.setAdapter(adapter1);
                        recycleView2.setAdapter(adapter2);

                        String str;
                        // Without a title, the name is video_ plus the sanitised id, for example
                        // video_123.mp4.
                        if (video.video_title != null) {
                            str = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + videoFileName(video.video_title) + ".mp4";
                        } else {
                            String a = "video_" + videoFileName(String.valueOf(video.videoId));
                            str = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + a + ".mp4";
                        }

                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;
                                    String url = "http://www.video-app.example/api.php/Detail/share/videoId/" + video.videoId;
                                    switch (position) {
                                        case 0:
                                            toast("敬请期待");
                                            break;
                                        case 1:
                                            type = 4;
                                            presenter.videoOperate(rootView, video.videoId, type);
                                            break;
                                        case 2:
                                            QQShare(QQ.NAME, url, "示例应用", "我分享了一个视频");
                                            break;
                                        case 3:
                                            QQShare(QZone.NAME, url, "示例应用", "我分享了一个视频");
                                            break;
                                        case 4:
                                            wechatShare(Wechat.NAME, url, "示例应用", "我分享了一个视频");
                                            break;
                                        case 5:
                                            wechatShare(WechatMoments.NAME, url, "示例应用", "我分享了一个视频");
                                            break;
                                    }
                                    anyLayer.dismiss();
                                }
                            });
                        }
                        if (adapter2 != null) {
                            String finalStr = str;
                            adapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position + 10;
                                    switch (position) {
                                        // Position 1 downloads to the computed path. Position 0
                                        // has no case and only closes the sheet.
                                        case 1:
                                            downloadVideo(video.videoId, finalStr);
                                            break;
                                        case 2:
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            // Opens the report screen with the video id.
                                            startActivity(ReportReasonActivity.class, mBundle);
                                            break;
                                        case 3:
                                            GeneralUtil.getCopy(getContext(), video.videoId);
                                            break;
                                        case 4:
                                            // is_collect 1 sends type 7 and is_collect 2 sends
                                            // type 6. like() then sets is_collect at pos to 2 or 1
                                            // respectively and shows a toast.
                                            if (video.is_collect == 1) {
                                                type = 7;
                                                presenter.videoOperate(rootView, GeneralUtil.getVideoId(video.videoId, video.videoIds), type);
                                            } else if (video.is_collect == 2) {
                                                type = 6;
                                                presenter.videoOperate(rootView, GeneralUtil.getVideoId(video.videoId, video.videoIds), type);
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
     * Fills list1 with six entries in the order the showShare switch expects: contact, forward,
     * QQ, QZone, WeChat, Moments. It fills list2 with the one bottom entry that showShare handles
     * at position 0 as a delete.
     */
    private void initShareData() {
        list1.clear();
        list2.clear();
        String[] colors2 = {"私信好友", "转发",  "QQ", "QQ空间", "微信", "朋友圈",};
        int[] ResId2 = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa,  R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan,};
        // The names and icons are paired by index, and the loop bound is the icon array, so both
        // arrays must keep the same length.
        for (int i = 0; i < ResId2.length; i++) {
            ShareBean share = new ShareBean();
            share.name = colors2[i];
            share.resId = ResId2[i];
            list1.add(share);
        }

        String[] colors1 = {"删除"};
        int[] ResId1 = {R.mipmap.fenxiang_shanchu};
        for (int i = 0; i < ResId1.length; i++) {
            ShareBean share = new ShareBean();
            share.name = colors1[i];
            share.resId = ResId1[i];
            list2.add(share);
        }

    }

    /**
     * Builds the same top row as initShareData. The bottom row has five entries; showShareOther
     * handles positions 1 to 4 and rewrites the icon at index 4, so this order must stay in step
     * with those switches.
     */
    private void initShareDataOther() {
        list1.clear();
        list2.clear();
        String[] colors1 = {"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈",};
        int[] ResId1 = {R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan,};
        for (int i = 0; i < ResId1.length; i++) {
            ShareBean share = new ShareBean();
            share.name = colors1[i];
            share.resId = ResId1[i];
            list1.add(share);
        }
        String[] colors2 = {"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int[] ResId2 = {R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < ResId2.length; i++) {
            ShareBean share = new ShareBean();
            share.name = colors2[i];
            share.resId = ResId2[i];
            list2.add(share);
        }
    }

    private Bundle mBundle;

    /**
     * Created on the first download and cleared on each later one.
     */
    private HttpParams mParams;

    /**
     * Replaces every slash and backslash with an underscore so the title stays one file-name
     * segment; a/b\c becomes a_b_c.
     */
    private static String videoFileName(String title) {
        return title.replace('/', '_').replace('\\', '_');
    }

    /**
     * Posts the encrypted video id to the server. On reply code 200, an existing file at str goes
     * straight to openTips; otherwise a non-cancelable progress dialog is shown and Aria downloads
     * the returned video_path to str. Other reply codes do nothing, and request errors are only
     * logged.
     */
    private void downloadVideo(String video_id, String str) {
        if (null == mParams) {
            mParams = new HttpParams();
        }
        HashMap params = new HashMap<>();
        params.clear();
        params.put("videoId", video_id);
        // The id is put in a map, and GeneralUtil.encryptParams turns the map into one string sent
        // as the parameter field.
        String parameter = GeneralUtil.encryptParams(params);
        // Clearing first means the reused params hold only this call's field.
        mParams.clear();
        mParams.put("parameter", parameter);

        OkGo.<String>post("http://www.video-app.example/api.php/Video/getvideowater")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as BaseBean to check the code, then as
                        // DownloadBean for the path.
                        BaseBean baseBean = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (baseBean.code == 200) {
                            DownloadBean bean = JsonUtils.GsonToBean(response.body(), DownloadBean.class);
                            DownloadBean.Download data = bean.data;
                            File file = new File(str);
                            if (file.exists()) {
                                openTips();
                            } else {
                                mDialog = new CircleProgressDialog(getContext());
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                                // The dialog cannot be cancelled by the user; taskComplete or
                                // taskFail closes it.
                                mDialog.setCancelable(false);
                                mDialog.showDialog();
                                Aria.download(this)
                                        .load(data.video_path)
                                        .setFilePath(str)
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

    /**
     * Set only while a download started here runs. running updates its text, and taskComplete and
     * taskFail dismiss and clear it; with no dialog, those updates are skipped.
     */
    private CircleProgressDialog mDialog;

    /**
     * Aria calls this while a task runs. The percent is appended to the dialog label, for example
     * 42 gives a label ending in 42%, and it is also logged.
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        int p = task.getPercent();  //任务进度百分比
        String speed = task.getConvertSpeed();  //转换单位后的下载速度
        long speed1 = task.getSpeed(); //原始byte长度速度
        if (mDialog != null) {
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
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        openTips();
    }

    /**
     * The error toast only appears when a progress dialog was showing.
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
     * Acts on share_flag. Value 1 toasts a forward message; 2 and 3 toast the save folder and
     * launch QQ if it is installed; 4 and 5 do the same with WeChat. Any other value, including
     * the initial -1, shows nothing.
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
                    startActivity(getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq"));
                } else {
                    toast("请安装QQ客户端");
                }
                break;
            case 4:
            case 5:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                // Registers with the WeChat SDK so that isWXAppInstalled can report whether the
                // app is present.
                IWXAPI wx = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                wx.registerApp("YOUR_WECHAT_APP_ID");
                if (wx != null && wx.isWXAppInstalled()) {
                    Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    // Rebuilds the launch intent as a new-task ACTION_MAIN/CATEGORY_LAUNCHER
                    // intent aimed at WeChat's launcher component.
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setComponent(launchIntent.getComponent());
                    startActivity(intent);
                } else {
                    toast("用户未安装微信");
                }
                break;
        }
    }

    /**
     * FragmentLifecycle callbacks stop or start the current row's video as the fragment is hidden
     * or shown.
     */
    @Override
    public void onFragmentPause() {
        if (adapter != null) {
            adapter.stopCurVideoView();
        }
    }

    @Override
    public void onFragmentResume() {
        if (adapter != null) {
            adapter.startCurVideoView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipping the first resume avoids a second load on top of the request made in
        // initAllMembersView.
        if (!is_first) {
            mRefreshLayout.autoRefresh();
        } else {
            is_first = false;
        }
    }

    /**
     * "stop" and "play" control the current video, and "dynamic" triggers an auto-refresh; any
     * other string is ignored. like() posts "dynamic" after a forward, and this fragment receives
     * that post too.
     */
    @Subscribe
    public void event(String value) {
        if ("stop".equals(value)) {
            if (adapter != null) {
                adapter.stopCurVideoView();
            }
        } else if ("play".equals(value)) {
            if (adapter != null) {
                adapter.startCurVideoView();
            }
        } else if ("dynamic".equals(value)) {
            if (mRefreshLayout != null) {
                mRefreshLayout.autoRefresh();
            }
        }
    }

    @Subscribe
    public void event(RefreshEvent event) {
        // "refresh" adds one to comment_count on every row with the event's videoId and redraws it
        // with payload "2". "zan" copies the status and count to the first matching row only, then
        // stops. Other flags are ignored.
        switch (event.getFlag()) {
            case "refresh":

                List<AttListBean.AttList> data = ((DynamicAdapter) adapter).getData();
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).videoId.equals(event.getVideoId())) {
                        data.get(i).comment_count++;
                        adapter.notifyItemChanged(i,"2");
                    }
                }
                break;
            case "zan":
                List<AttListBean.AttList> data1 = ((DynamicAdapter) adapter).getData();
                for (int i = 0; i < data1.size(); i++) {
                    if (data1.get(i).videoId.equals(event.getVideoId())) {
                        data1.get(i).is_good = event.getStatus();
                        data1.get(i).good_count = event.getNum();
                        adapter.notifyItemChanged(i, "1");
                        break;
                    }
                }
                break;
        }
    }

    /**
     * Undoes the EventBus and Aria registrations made in initAllMembersView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        Aria.download(this).unRegister();
    }

    /**
     * Starts or stops the current video as the fragment becomes visible or hidden; before the
     * adapter exists, nothing happens.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (adapter != null) {
                adapter.startCurVideoView();
            }
        } else {
            if (adapter != null) {
                adapter.stopCurVideoView();
            }
        }
    }

    /**
     * Pausing keeps the video position, whereas onStop stops playback.
     */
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


    /**
     * After the base class adds the page, the list jumps to item 1 and smooth-scrolls to item 0 so
     * that it ends at the top. Paging ends once the adapter holds total rows or more; for example,
     * 35 rows with total 35 end it.
     */
    @Override
    public void addDatas(List<AttListBean.AttList> data, int total) {
        super.addDatas(data, total);
        recyclerView.scrollToPosition(1);
        recyclerView.smoothScrollToPosition(0);

        if (((DynamicAdapter) adapter).getData().size() >= total) {
            adapter.loadMoreEnd();
        }
    }

    /**
     * Replaces all rows with the new page and stops the pull-to-refresh spinner.
     */
    @Override
    public void refresh(List<AttListBean.AttList> data, int total) {
        ((DynamicAdapter) adapter).setNewData(data);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }
    }

    /**
     * Appends the page and ends paging once the row count reaches total. For example, 200 rows
     * with total 230 leave load-more on.
     */
    @Override
    public void loadMore(List<AttListBean.AttList> data, int total) {
        ((DynamicAdapter) adapter).addData(data);
        adapter.loadMoreComplete();
        if (((DynamicAdapter) adapter).getData().size() >= total) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Increments page before the request, so the first load-more asks for page 2.
        page++;
        presenter.getList(rootView, page, 100, 2);
    }

    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * Remembers whether the current video was playing. A playing video is paused so it can be
     * restarted later; otherwise it is stopped.
     */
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
        // Restarts only a video that was playing at the last pause, then clears the flag so
        // another resume does nothing.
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

    private boolean mNeedRestart;
    /**
     * When scrolling settles into the idle state, picks which visible row should play.
     */
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                startCurVideoView();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    /**
     * Computes how much of each visible row is inside the list, as a percentage. It then checks
     * the first two visible rows, found by a view tag equal to their adapter position. A row over
     * 60 that is not already playing becomes the current video. The second row is checked last, so
     * if both qualify, the second one wins.
     */
    private void startCurVideoView() {
        LinearLayoutManager linearLayoutManager =
                (LinearLayoutManager) recyclerView.getLayoutManager();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        // A negative last position means no row is visible.
        if (last < 0) {
            return;
        }
        // One rate for each visible position, indexed from first.
        float[] rates = new float[last - first + 1];
        for (int i = first; i <= last; i++) {
            View view = recyclerView.findViewHolderForAdapterPosition(i).itemView;
            int[] viewLoaction = new int[2];
            int[] recycleLoaction = new int[2];
            view.getLocationOnScreen(viewLoaction);
            recyclerView.getLocationOnScreen(recycleLoaction);
            //这里是top到top的距离
            int locationY = viewLoaction[1] - recycleLoaction[1];
            //处理综合距离，若顶部布局过大，可减去距离
            if (locationY < 0) {
                // Integer arithmetic: a row 400 tall with locationY -100 gives (400 - 100) * 100 /
                // 400 = 75.
                rates[i - first] = (view.getHeight() + locationY) * 100 / view.getHeight();
            } else {
                //item的bottom是否在列表内
                if (view.getHeight() + locationY < recyclerView.getHeight()) {
                    rates[i - first] = 100;
                } else {
                    // Row cut off at the bottom: a list 1000 tall, locationY 800 and a row 400
                    // tall give (1000 - 800) * 100 / 400 = 50.
                    rates[i - first] = (recyclerView.getHeight() - locationY) * 100 / view.getHeight();
                }
            }
        }
        View firstView = recyclerView.findViewWithTag(first);
        if (firstView != null) {
            DynamicAdapter.ViewHolder viewHolder
                    = (DynamicAdapter.ViewHolder) recyclerView.getChildViewHolder(firstView);
            // A rate above 60 switches playback by stopping the old holder, setting this one and
            // starting it.
            if (rates[0] > 60 && !viewHolder.videoView.isPlaying()) {
                adapter.stopCurVideoView();
                adapter.setCurViewHolder(viewHolder);
                adapter.startCurVideoView();
            }
        }
        View secondView = recyclerView.findViewWithTag(first + 1);
        if (secondView != null) {
            DynamicAdapter.ViewHolder viewHolder
                    = (DynamicAdapter.ViewHolder) recyclerView.getChildViewHolder(secondView);
            if (rates[1] > 60 && !viewHolder.videoView.isPlaying()) {
                adapter.stopCurVideoView();
                adapter.setCurViewHolder(viewHolder);
                adapter.startCurVideoView();
            }
        }
    }

    @Override
    public void focus(List<String> data, int state) {

    }

    @Override
    public void cancel(List<String> data) {

    }

    /**
     * Applies a videoOperate result according to type. Types 6, 7, 4 and 13 update row pos; any
     * other type toggles the like state of row position.
     */
    @Override
    public void like(List<String> data) {
        List<AttListBean.AttList> datas = ((DynamicAdapter)adapter).getData();
        if (type == 6){
            toast("收藏成功");
            datas.get(pos).is_collect = 1;
        }else if (type == 7){
            toast("取消收藏成功");
            datas.get(pos).is_collect = 2;
        }else if (type == 4){
            toast("转发成功");
            datas.get(pos).share_count++;
            adapter.notifyItemChanged(pos,"4");
            // This fragment receives the post too, and event(String) then auto-refreshes the list.
            EventBus.getDefault().post("dynamic");
        }else if (type == 13){
            toast("删除成功");
            adapter.remove(pos);
            EventBus.getDefault().post("my");
        }else{
            // Toggles is_good between 1 and 2 and moves good_count by one in the same direction;
            // for example, 1 with 10 likes becomes 2 with 9.
            if (datas.get(position).is_good == 1) {
                datas.get(position).is_good = 2;
                datas.get(position).good_count--;

            } else {
                datas.get(position).is_good = 1;
                datas.get(position).good_count++;
            }
            EventBus.getDefault().post("my");
            EventBus.getDefault().post("like");
            // This fragment also receives the "zan" event, which writes the same values again and
            // redraws the row with payload "1".
            EventBus.getDefault().post(new RefreshEvent("zan",datas.get(position).videoId,datas.get(position).good_count,datas.get(position).is_good));
        }

    }

    /**
     * -1 until a share-sheet item is clicked; openTips reads it.
     */
    private int share_flag = -1;

}
