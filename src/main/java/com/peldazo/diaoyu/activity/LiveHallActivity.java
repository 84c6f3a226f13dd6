/*
 * Runs the live hall screen: a horizontal strip of recommended hosts, a two-column grid of live
 * rooms with paging, a row of style tags that filter the grid, and an entry for opening one's own
 * live room. initAllMembersView sets up the layouts, stores the screen size and makes the first
 * list request. The presenter answers through the RoomInfoView callbacks. model rebuilds both
 * adapters and the tag row, and it also asks for the user's own info, which myInfo stores as the
 * review status and fan counts that onViewClicked reads. The shared page counter is reset by
 * pull-to-refresh, tag clicks and the first load, and raised by load-more.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.graphics.Point;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.BCAdapter;
import com.peldazo.diaoyu.adapter.CasterAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.LiveListBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.RoomInfoBean;
import com.peldazo.diaoyu.bean.Style;
import com.peldazo.diaoyu.chat.liveroom.audience.TCAudienceActivity;
import com.peldazo.diaoyu.presenter.LiveListPresenter;
import com.peldazo.diaoyu.utils.ClickUtil;
import com.peldazo.diaoyu.view.RoomInfoView;
import com.peldazo.diaoyu.widget.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 直播大厅Activity
 */
public class LiveHallActivity extends ToolBarColorActivity<LiveListPresenter> implements RoomInfoView<LiveListBean>, BaseQuickAdapter.RequestLoadMoreListener {
    @Bind(R.id.recycle_view_cast)
    RecyclerView mRecycleViewCast;
    @Bind(R.id.id_flowlayout)
    TagFlowLayout mIdFlowlayout;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.iv_headPic)
    CircleImageView mIvHeadPic;
    @Bind(R.id.tv_name)
    TextView mTvName;
    @Bind(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * The last room returned to success; it is only kept when non-null.
     */
    private RoomInfoBean roomInfo;
    /**
     * The request code used when the room screen is opened for a result.
     */
    public static final int START_LIVE_PLAY = 100;
    /**
     * The page number sent with each list request. It starts at 1 and only onLoadMoreRequested
     * raises it.
     */
    private int page=1;
    /**
     * The review status from myInfo. It stays -1 until that callback arrives, so a click on the
     * live entry before then matches no branch and does nothing.
     */
    private int mIsKai=-1;
    /**
     * The screen width in pixels. It sizes the tags and is passed to CasterAdapter together with
     * y.
     */
    private int x;
    private int y;
    /**
     * Both counts stay -1 until myInfo runs, and the status-4 dialog only fills in its text once
     * both are non-negative.
     */
    private int mFenNum=-1;
    private int mFenSi=-1;
    /**
     * Created in model. refresh and more use it without a null check, so they rely on model having
     * run first.
     */
    private CasterAdapter mCasterAdapter;

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_live_hall;
    }

    @Override
    protected void initAllMembersView() {
        initImmersionBar();
        // The recommendation strip scrolls sideways, while the room list below uses a two-column
        // grid.
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleViewCast.setLayoutManager(linearLayoutManager);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        mRecycleView.setLayoutManager(gridLayoutManager);
        // The display size is read once here and is not updated if the window changes size later.
        Display display=getWindowManager().getDefaultDisplay();
        Point outSize=new Point();
        display.getSize(outSize);
        x=outSize.x;
        y=outSize.y;
        //下拉刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
//                页码重置为1
                page=1;
//                Type为1
                presenter.getList(rootView,page,mRefreshLayout,1);
            }
        });
//        第一次进来刷新 type为0
        page=1;
        // This first request leads to model, which builds the adapters that every later callback
        // works on.
        presenter.getList(rootView,page,null,0);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    public LiveListPresenter createPresenter() {
        return new LiveListPresenter();
    }

    @OnClick({R.id.iv_back, R.id.ll_live})
    public void onViewClicked(View view) {
        // Clicks that ClickUtil rejects are dropped before the id is checked.
        if (!ClickUtil.canClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_live:
//                开播的条件
                if (mIsKai==0){
//                    未审核 未认证
                   startActivity(Cast1Activity.class);
                }else if(mIsKai==1){
//                    正在审核
                    toast("请等待审核");
                }else if (mIsKai==2){
    //                    审核成功
                    startActivity(CastPreviewActivity.class);
                }else if (mIsKai==3){
//                    审核不通过
                    toast("审核不通过，请重新提交");
                    // After the rejection toast, status 3 reopens the same application screen as
                    // status 0.
                    startActivity(Cast1Activity.class);
                }else if (mIsKai==4){
                    // Status 4 shows a centered dialog that can be closed by tapping outside or
                    // pressing back. Its confirm button leads to PayShopActivity.
                    AnyLayer.with(this)
                    .contentView(R.layout.pop_cast_tip)
                    .backgroundColorRes(R.color.dialog_bg)
                    .gravity(Gravity.CENTER)
                    .cancelableOnTouchOutside(true)
                    .cancelableOnClickKeyBack(true)
                    .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                        @Override
                        public void onShowing(AnyLayer anyLayer) {
                            TextView tvContent = ((TextView)anyLayer.getView(R.id.tv_content));
                            //判空
                            if(mFenNum>=0&&mFenSi>=0){
                                tvContent.setText("尊敬的用户，开通直播间需要粉丝数达到"+mFenNum+"，您当前的粉丝数为"+mFenSi+"，请继续努力吧！");
                            }
                        }

                        @Override
                        public void onShown(AnyLayer anyLayer) {

                        }
                    })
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
                            // The dialog is dismissed first, then the shop screen is started
                            // before finishActivity is called.
                            startActivity(PayShopActivity.class);
                            finishActivity();
                        }
                    })
                    .show();

                }

                break;
        }
    }

    //页面回调 直播间信息不为空时 开始进入直播间
    @Override
    public void success(RoomInfoBean t) {
        // A null result is stored but opens nothing.
        roomInfo=t;
        if (roomInfo != null) {
            startLivePlay(roomInfo);
        }
    }

    //页面回调 直播大厅的信息
    @Override
    public void model(LiveListBean model) {
//        等于获取我的信息
        presenter.my(rootView);
        //推荐轮播 显示推荐主播
        List<LiveListBean.Tui> mCast = model.tui;
        // Every model callback, including those after a tag click, first asks the presenter for
        // the user's info again. It then builds fresh adapters, which replace what was shown
        // before.
        BCAdapter bCAdapter=new BCAdapter(getContext(),mCast);
        mRecycleViewCast.setAdapter(bCAdapter);

//        直播间列表数据显示
         List<LiveListBean.Lists>mLists = model.list;
        mCasterAdapter=new CasterAdapter(getContext(),mLists,x,y);
        mRecycleView.setAdapter(mCasterAdapter);
//        进入直播间事件
        mCasterAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (!ClickUtil.canClick())return;
                Log.e("点击",">>>>>>>>>>>>>>");
                // The room is read from the adapter's current data, so the index still matches
                // after addData or setNewData. The screen itself opens later, from success, once a
                // non-null room arrives.
                LiveListBean.Lists lists = mCasterAdapter.getData().get(i);
                presenter.roomInfo(rootView,lists.roomId);
            }
        });
//        keyi加载更多
        mCasterAdapter.setOnLoadMoreListener(this,mRecycleView);
        // count is compared with the rows received. For example, 6 rooms with count 6 end loading
        // at once, so no second page is requested.
        if (model.list.size()>=model.count){
            mCasterAdapter.loadMoreEnd();
        }
//       获取直播间标签数据
        List<Style> styles = model.style;
        // An extra "更多" tag is appended to the model's own style list, after the server tags. Its
        // styleId is whatever a new Style holds.
        Style more = new Style();
        more.style_name="更多";
        styles.add(more);
//       布局填充器LayoutInflater
        final LayoutInflater mInflater = LayoutInflater.from(getContext());
        mIdFlowlayout.setAdapter(new TagAdapter<Style>(styles)
        {
            @Override
            public View getView(FlowLayout parent, int position, Style s)
            {
                // Inflating with the parent but without attaching keeps the layout params from
                // R.layout.tv, so their width and height can be changed below.
                TextView tv = (TextView) mInflater.inflate(R.layout.tv,
                        mIdFlowlayout, false);
                tv.setText(s.style_name);
                ViewGroup.LayoutParams layoutParams=tv.getLayoutParams();
                // The width fits five tags and four 25-pixel gaps in one screen row. For example,
                // x = 1080 gives (1080 - 100) / 5 = 196 pixels, with a fixed height of 100 pixels.
                layoutParams.width=(x-4*25)/5;
                layoutParams.height=100;
                tv.setLayoutParams(layoutParams);
//               给样式应用背景色和颜色
                switch (position){
                    case 0:
                        tv.setTextColor(getResources().getColor(R.color.colorTag1));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_1);
                        break;
                    case 1:
                        tv.setTextColor(getResources().getColor(R.color.colorTag2));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_2);
                        break;
                    case 2:
                        tv.setTextColor(getResources().getColor(R.color.colorTag3));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_3);
                        break;
                    case 3:
                        tv.setTextColor(getResources().getColor(R.color.colorTag4));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_4);
                        break;
                    case 4:
                        tv.setTextColor(getResources().getColor(R.color.colorTag5));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_5);
                        break;
                    case 5:
                        tv.setTextColor(getResources().getColor(R.color.colorTag6));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_6);
                        break;
                    case 6:
                        tv.setTextColor(getResources().getColor(R.color.colorTag7));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_7);
                        break;
                    case 7:
                        tv.setTextColor(getResources().getColor(R.color.colorTag8));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_8);
                        break;
                    case 8:
                        tv.setTextColor(getResources().getColor(R.color.colorTag9));
                        tv.setBackgroundResource(R.drawable.selector_tag_bg_9);
                        break;
                    case 9:
                        tv.setTextColor(getResources().getColor(R.color.colorTag10));
                        tv.setBackgroundResource(R.drawable.shape_tag_bg_10);
                        break;
                }
                return tv;
            }
        });
//        标签的点击事件
        mIdFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                //点第几个标签
               int styleId= styles.get(position).styleId;
               presenter.setStyleId(styleId);
//                重置页数
               page=1;
               // The page goes back to 1 and the request repeats the first load with type 0, so
               // the answer arrives in model and rebuilds the grid and the tags.
               presenter.getList(rootView,page,null,0);
                return false;
            }
        });
    }

    @Override
    public void refresh(LiveListBean model) {
        // The grid is replaced with the freshly loaded rows, keeping the adapter and its
        // listeners.
        mCasterAdapter.setNewData(model.list);
    }


    @Override
    public void myInfo(MyBean myBean) {
        // The wallet value is stored on the app model only when the response carries one.
        if (myBean.wallet!=null){
//            请求到的金额 放到缓存里
            BaseApp.getModel().setQianming(myBean.wallet);
        }
        // These three values drive the branches and the dialog text in onViewClicked.
        mIsKai=myBean.is_kai;
        mFenNum=myBean.fen_num;
        mFenSi=myBean.fensi;

    }

    @Override
    public void more(LiveListBean model) {
        // New rows are appended, then the pending load is marked done. For example, 20 shown plus
        // 5 more against count 25 gives 25 >= 25, which ends loading.
        mCasterAdapter.addData(model.list);
        mCasterAdapter.loadMoreComplete();
        if (mCasterAdapter.getData().size()>=model.count){
            mCasterAdapter.loadMoreEnd();
        }
    }


    //进入直播间
    private void startLivePlay(RoomInfoBean model) {
        // The whole RoomInfoBean is passed to the audience screen under the key "roomInfo", tagged
        // with START_LIVE_PLAY.
        Intent intent=new Intent(this,TCAudienceActivity.class);
        intent.putExtra("roomInfo",model);
        this.startActivityForResult(intent,START_LIVE_PLAY);
    }

    @Override
    public void onLoadMoreRequested() {
//        加载更多
        page++;
        presenter.getList(rootView,page,null,2);

    }
}
