package com.peldazo.diaoyu.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.NonNull;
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
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class AttentionFragment extends SwipeRefreshFragment<GzListPresenter, AtAdapter, AttListBean.AttList>
        implements GzView<AttListBean.AttList>, FragmentLifecycle {
    private CircleProgressDialog mDialog;
    private boolean mNeedRestart;   // 主要用于记录当前播放状态
    private int mCurrentPosition = -1;
    private boolean isFirstPlay = true;
    private String mMemberIds;
    private HttpParams mParams;
    int pos;//获取子条目的位置
    private Bundle mBundle;
    List<ShareBean> list1 = new ArrayList<>();
    List<ShareBean> list2 = new ArrayList<>();
    private int share_flag = -1; //第一排 0-5，第二排 10-14，默认-1
    private int type = -1;
    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_attention;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    public GzListPresenter createPresenter() {
        return new GzListPresenter(getActivity(), 1);
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected AtAdapter provideAdapter() {
        return new AtAdapter(getContext(), data);
    }

    private boolean visible = false;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visible = isVisibleToUser;
    }

    @Override
    public void onFragmentPause() {
        if (adapter != null)
            adapter.stopCurVideoView();
    }

    @Override
    public void onFragmentResume() {
        if (adapter != null)
            adapter.startCurVideoView();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null && Const.GUANZHU == 0)
            adapter.startCurVideoView();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter != null)
            adapter.pauseCurVideoView();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (adapter != null)
            adapter.stopCurVideoView();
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
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        EventBus.getDefault().register(this);
        Aria.download(this).register();
        recyclerView.addOnScrollListener(mOnScrollListener);
        initShareData();
        mBundle = new Bundle();
    }

    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            //在SCROLL_STATE_IDLE状态下才会进行判断,否则是滑动过程中,不会进行判断
            if (newState == RecyclerView.SCROLL_STATE_IDLE && visible) {
                startCurVideoView();
            }

        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    };

    @Override
    public void onBackPressed() {

        getActivity().finish();

    }

    @Override
    public void onActivityPause() {
        if (adapter != null) {
            mNeedRestart = adapter.isCurVideoPlaying();
            if (mNeedRestart)
                adapter.pauseCurVideoView();
            else
                adapter.stopCurVideoView();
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
        if (adapter != null)
            adapter.stopCurVideoView();

    }

    private void showShare(final AttListBean.AttList video) {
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
                    public void onShowing(@NonNull final AnyLayer anyLayer) {
                        final RecyclerView rv1 = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        final RecyclerView rv2 = (RecyclerView) anyLayer.getView(R.id.recycle_view2);
                        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
                        manager1.setOrientation(LinearLayoutManager.HORIZONTAL);
                        LinearLayoutManager manager2 = new LinearLayoutManager(getContext());
                        manager2.setOrientation(LinearLayoutManager.HORIZONTAL);
                        rv1.setLayoutManager(manager1);
                        rv2.setLayoutManager(manager2);
                        adapter1 = new ShowShareAdapter(getContext(), list1);
                        if (video.is_collect == 1) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucanghou;
                        } else if (video.is_collect == 2) {
                            list2.get(4).resId = R.mipmap.fenxiang_shoucang;
                        }
                        adapter2 = new ShowShareAdapter(getContext(), list2);
                        rv1.setAdapter(adapter1);
                        rv2.setAdapter(adapter2);
                        String savePath = "";
                        if (video.video_title != null) {
                            savePath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + toFileName(video.video_title) + ".mp4";
                        } else {
                            String untitledName = "video_" + toFileName(String.valueOf(video.videoId));
                            savePath = Const.QNYun.DEFAULT_CACHE_DIR_PATH + "/" + untitledName + ".mp4";
                        }
                        final String finalSavePath = savePath;
                        if (adapter1 != null) {
                            adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                    share_flag = position;//第一排 0-5
                                    String videoUrl = "http://www.app.example/api.php/Detail/share/videoId/" + video.videoId;
                                    switch (position) {
                                        case 0://私信好友
                                            mBundle.clear();
                                            mBundle.putSerializable("video", video);
                                            mBundle.putInt("type",2);
                                            startActivity(ContactChooseActivity.class, mBundle);
                                            break;
                                        case 1://转发
                                            type = 4;
                                            presenter.videoOperate(rootView, video.videoId, type);
                                            break;
                                        case 2://QQ
                                            QQShare(QQ.NAME, videoUrl, "微联优视", "我分享了一个视频");

                                            break;
                                        case 3://QQ空间
                                            QQShare(QZone.NAME, videoUrl, "微联优视", "我分享了一个视频");
                                            break;
                                        case 4://微信
                                            wechatShare(Wechat.NAME, videoUrl, "微联优视", "我分享了一个视频");
                                            break;
                                        case 5://微信朋友圈
                                            wechatShare(WechatMoments.NAME, videoUrl, "微联优视", "我分享了一个视频");
                                            break;
                                        default:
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
                                    share_flag = position + 10;//第二排增加10
                                    switch (position) {
                                        case 0://帮上热门
                                            mBundle.clear();
                                            mBundle.putString("videoId", video.videoId);
                                            startActivity(HotActivity.class, mBundle);
                                            break;
                                        case 1://保存本地
                                            downloadVideo(video.videoId, finalSavePath);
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
                                            if (video.is_collect == 1) {
                                                type = 7;
                                                presenter.videoOperate(rootView, GeneralUtil.getVideoId(video.videoId, video.videoIds), type);
                                            } else if (video.is_collect == 2) {
                                                type = 6;
                                                presenter.videoOperate(rootView, GeneralUtil.getVideoId(video.videoId, video.videoIds), type);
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
                    public void onShown(@NonNull AnyLayer anyLayer) {

                    }
                })
                .show();
    }

    private static String toFileName(String title) {
        return title.replace('/', '_').replace('\\', '_').replace('\u0000', '_');
    }

    private void initShareData() {
        list1.clear();
        list2.clear();
        ShareBean bean1;
        String[] names = new String[]{"私信好友", "转发", "QQ", "QQ空间", "微信", "朋友圈"};
        int[] res = new int[]{R.mipmap.fenxiang_sixinhaoyou, R.mipmap.fenxiang_zhuanfa, R.mipmap.fenxiang_qq, R.mipmap.fenxiang_qqkongjian, R.mipmap.fenxiang_weixin, R.mipmap.fenxiang_pengyouquan};
        for (int i = 0; i < res.length; i++) {
            bean1 = new ShareBean();
            bean1.name = names[i];
            bean1.resId = res[i];
            list1.add(bean1);
        }
        ShareBean bean2;
        String[] names2 = new String[]{"帮上热门", "保存本地", "举报", "复制链接", "收藏"};
        int[] res2 = new int[]{R.mipmap.fenxiang_remen, R.mipmap.fenxiang_baocun, R.mipmap.fenxiang_jubao, R.mipmap.fenxiang_fuzhilianjie, R.mipmap.fenxiang_shoucang};
        for (int i = 0; i < res2.length; i++) {
            bean2 = new ShareBean();
            bean2.name = names2[i];
            bean2.resId = res2[i];
            list2.add(bean2);
        }
    }

    @Override
    public void addDatas(List<AttListBean.AttList> datas, int datasDataCode) {
        super.addDatas(datas, datasDataCode);
        recyclerView.scrollToPosition(1);
        recyclerView.smoothScrollToPosition(0);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AttListBean.AttList list = (AttListBean.AttList) adapter.getData().get(position);
                mMemberIds = list.memberId;
                pos = position;
                switch (view.getId()) {
                    case R.id.ll_share://分享
                        showShare(list);
                        break;
                    case R.id.iv_comment://评论
                        ListBottomSheetDialogFragment fm = ListBottomSheetDialogFragment.newInstance(GeneralUtil.getVideoId(list.videoId, list.videoIds));
                        fm.show(getChildFragmentManager(), "dialogFragment");
                        break;
                    case R.id.iv_headPic://点击头像

                        Bundle bundle = new Bundle();
                        bundle.putString("memberId", mMemberIds);
                        startActivity(UserInfoActivity.class, bundle);
                        break;
                    case R.id.iv_good://点赞
                        if (list.is_good == 1) {//已点赞
                            type = 2;
                            presenter.videoOperate(rootView, GeneralUtil.getVideoId(list.videoId, list.videoIds), type);
                        } else if (list.is_good == 2) {//未点赞
                            type = 1;
                            presenter.videoOperate(rootView, GeneralUtil.getVideoId(list.videoId, list.videoIds), type);
                        }
                        break;
                    case R.id.iv_more://弹出取消关注
                        AnyLayer.with(getContext())
                                .contentView(R.layout.pop_cancel)
                                .backgroundColorRes(R.color.dialog_bg)
                                .gravity(Gravity.CENTER)
                                .cancelableOnTouchOutside(true)
                                .cancelableOnClickKeyBack(true)
                                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                                    @Override
                                    public void onClick(@NonNull AnyLayer anyLayer, @NonNull View view) {
                                        type = 12;
                                        presenter.newsChange(rootView, mMemberIds, type);
                                        anyLayer.dismiss();
                                    }
                                })
                                .show();
                        break;
                    case R.id.ll_buy:
                        mBundle.clear();
                        mBundle.putString("productId", list.productId);
                        startActivity(GoodDetailActivity.class, mBundle);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void like(List<String> datas) {
        if (type == 6) {
            toast("收藏成功");
            //修改isCollect
            ((AtAdapter) adapter).getData().get(pos).is_collect = 1;

        } else if (type == 7) {
            toast("取消收藏成功");
            ((AtAdapter) adapter).getData().get(pos).is_collect = 2;
        } else if (type == 4) {
            toast("转发成功");
            ((AtAdapter) adapter).getData().get(pos).share_count++;
            adapter.notifyItemChanged(pos, "4");//刷新分享
            EventBus.getDefault().post("dynamic");
        } else {//点赞或取消点赞
            List<AttListBean.AttList> data = ((AtAdapter) adapter).getData();
            if (data.get(pos).is_good == 1) {
                data.get(pos).is_good = 2;
                data.get(pos).good_count--;
            } else {
                data.get(pos).good_count++;
                data.get(pos).is_good = 1;
            }
            EventBus.getDefault().post("like");
            EventBus.getDefault().post(new RefreshEvent("zan", data.get(pos).videoId, data.get(pos).good_count, data.get(pos).is_good));
        }
    }

    @Override
    public void cancel(List<String> datas) {
        EventBus.getDefault().post(new FocusEvent("toHome", mMemberIds));
        List<AttListBean.AttList> data = ((AtAdapter) adapter).getData();
        List<AttListBean.AttList> arr = new ArrayList<>();
        arr.clear();
        for (int i = data.size() - 1; i >= 0; i--) {
            if (mMemberIds != null) {
                if (data.get(i).memberId.equals(mMemberIds)) {
                    adapter.remove(i);
                }
            }

        }

    }

    @Override
    public void focus(List<String> datas, int memberFocus) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Subscribe
    public void event(RefreshEvent message) {
        if (adapter == null) return;
        List<AttListBean.AttList> data = ((AtAdapter) adapter).getData();
        String eventType = message.getFlag();
        switch (eventType) {
            case "zan":
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).videoId.equals(message.getVideoId())) {
                        data.get(i).is_good = message.getStatus();
                        data.get(i).good_count = message.getNum();
                        adapter.notifyItemChanged(i, "1");//传值为1 ->刷新点赞
                        break;
                    }
                }

                break;
            case "refresh":
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).videoId.equals(message.getVideoId())) {
                        data.get(i).comment_count++;
                        adapter.notifyItemChanged(i, "2");//传值为2 ->刷新评论
                    }
                }
                break;
        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);//添加空布局
    }

    @Subscribe
    public void focusOrNot(String msg) {
        if (msg.equals("toAttention")) {
            requestDataRefresh();
        }
    }


    private void downloadVideo(String videoId, final String path) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        Map<String, String> map = new HashMap<>();
        map.clear();
        map.put("videoId", videoId);
        String parameter = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.app.example/api.php/Video/getvideowater")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (JsonUtils.GsonToBean(response.body(), BaseBean.class).code == 200) {
                            DownloadBean.Download data = JsonUtils.GsonToBean(response.body(), DownloadBean.class).data;
                            File file = new File(path);
                            if (file.exists()) {
                                openTips();
                            } else {
                                mDialog = new CircleProgressDialog(getContext());
                                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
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
                        LogUtils.e(response.body() + "请求失败");
                    }
                });

    }

    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        int p = task.getPercent();   //任务进度百分比
        task.getConvertSpeed();  //转换单位后的下载速度，单位转换需要在配置文件中打开
        task.getSpeed();  //原始byte长度速度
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

    @Download.onTaskFail
    void taskFail(DownloadTask task, Exception e) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
            toast("下载出错，请重试");
        }
    }


    private void openTips() {
        switch (share_flag) {
            case 1:
                toast("转发成功");
                break;
            case 2:
            case 3:
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                //打开QQ
                if (GeneralUtil.isQQClientAvailable(getContext())) {
                    Intent qq = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    startActivity(qq);
                } else {
                    toast("请安装QQ客户端");
                }
                break;
            case 4:
            case 5:
                //打开微信
                toast("已保存到本地" + Const.QNYun.DEFAULT_CACHE_DIR_PATH);
                IWXAPI wxApi;
                wxApi = WXAPIFactory.createWXAPI(getContext(), "YOUR_WECHAT_APP_ID", true);
                wxApi.registerApp("YOUR_WECHAT_APP_ID");
                if (wxApi != null && wxApi.isWXAppInstalled()) {
                    Intent intent = getContext().getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
                    Intent intent1 = new Intent(Intent.ACTION_MAIN);
                    intent1.addCategory(Intent.CATEGORY_LAUNCHER);
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent1.setComponent(intent.getComponent());
                    startActivity(intent1);
                } else {
                    toast("用户未安装微信");
                }
                break;
            case 6:
                toast("即将上线");
                break;
            case 11:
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

    private void startCurVideoView() {
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int lastItemPosition = lm.findLastVisibleItemPosition();
        int firstItemPosition = lm.findFirstVisibleItemPosition();
        float[] floats = new float[lastItemPosition - firstItemPosition + 1];//创建封装所有显示项可见高度百分比数组.加1是因为角标从0开始。
        if (lastItemPosition >= 0) {
            for (int k = firstItemPosition, j = 0; k <= lastItemPosition; k++, j++) {
                View view = recyclerView.findViewHolderForAdapterPosition(k).itemView;
                int area = 0;
                int[] location = new int[2];
                int[] location1 = new int[2];
                view.getLocationOnScreen(location);
                recyclerView.getLocationOnScreen(location1);
                area = location[1] - location1[1];
                if (area < 0) {
                    area = (int) (100.0 * (view.getHeight() + area) / view.getHeight());
                    floats[j] = area;
                } else if (area + view.getHeight() < recyclerView.getHeight()) {
                    floats[j] = 100;
                } else {
                    area = (int) (100.0 * (recyclerView.getHeight() - area) / view.getHeight());
                    floats[j] = area;
                }

            }
            AtAdapter.ViewHolder holder1;
            // 可见超过60%的条目开始播放
            View view1 = recyclerView.findViewWithTag(firstItemPosition);
            if (null != view1) {
                holder1 = (AtAdapter.ViewHolder) recyclerView.getChildViewHolder(view1);
                if (floats[0] > 60) {
                    if (!holder1.videoView.isPlaying()) {
                        adapter.stopCurVideoView();
                        adapter.setCurViewHolder(holder1);
                        adapter.startCurVideoView();
                    }
                }
            }


            View view2 = recyclerView.findViewWithTag(firstItemPosition + 1);
            if (view2 != null) {
                holder1 = (AtAdapter.ViewHolder) recyclerView.getChildViewHolder(view2);
                if (floats[1] > 60) {
                    if (!holder1.videoView.isPlaying()) {
                        adapter.stopCurVideoView();
                        adapter.setCurViewHolder(holder1);
                        adapter.startCurVideoView();
                    }
                }
            }
        }
    }
}
