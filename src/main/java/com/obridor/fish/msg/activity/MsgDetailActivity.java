/*
 * Lists system messages in a pull-to-refresh list and opens whatever a tapped message points to.
 * onResume resets page to 1, reloads the first page and sends a mark-all-read request. Refresh and
 * load-more repeat the list request with the inherited page counter. SYS_LIST replies are appended
 * to data, which is cleared first when page is 1. Tapping a message whose operation URL names a
 * video fetches that video under the VIDEO code, and onSuc then opens the short-video screen with
 * a one-item list.
 */
package com.obridor.fish.msg.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.adapter.OnItemClickListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.msg.adapter.MsgItemAdapter;
import com.obridor.fish.msg.bean.MsgBean;
import com.obridor.fish.shop.activity.factory.BindListActivity;
import com.obridor.fish.video.activity.ShortVideoActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MsgDetailActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_list_no_padding;
    }

    /**
     * Request codes that onSuc uses to tell replies apart; READ_ALL has no branch there, so its
     * reply changes nothing on screen.
     */
    private final int SYS_LIST = 1;
    private final int READ_ALL = 2;
    private final int VIDEO = 3;

    MsgItemAdapter adapter;
    List<MsgBean> data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("系统消息");
        initGoBack();
        initSmartRefresh(refreshLayout);
        data = new ArrayList<>();
        adapter = new MsgItemAdapter(this, data);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                MsgBean msgBean = (MsgBean) o;
                if (msgBean != null) {
                    // This is not an else-if: a type 8 message with a video URL both opens
                    // BindListActivity and requests the video.
                    if (msgBean.getType() == 8){
                        startActivity(new Intent(MsgDetailActivity.this,BindListActivity.class));
                    }
                    if (!TextUtils.isEmpty(msgBean.getOperation_url())
                            && msgBean.getOperation_url().startsWith("video")
                            && msgBean.getOperation_url().contains("video_no")){
                        //视频
                        try {
                            // Example: "video?video_no=42&x=1" splits on "=" to give "42&x", then
                            // on "&" to give "42". Only the text between the first and second "="
                            // is used. A URL without "=" makes the index throw, and the empty
                            // catch turns that into a tap that does nothing.
                            String[] urls = msgBean.getOperation_url().split("=")[1].split("&");
                            presenter.getVideoUrl(VIDEO,urls[0]);
                        } catch (Exception e) {
                        }
                    }
                }
            }

            @Override
            public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                return false;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);


    }

    /**
     * Every return to the foreground reloads from the first page and marks all messages read.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Resetting here makes each resume replace the list instead of appending to the last page
        // loaded.
        page = 1;
        presenter.getSysList(SYS_LIST, page);
        presenter.readAll(READ_ALL);

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getSysList(SYS_LIST, page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        presenter.getSysList(SYS_LIST, page);
    }


    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    public void onSuc(int code, Object data) {
        super.onSuc(code, data);
        if (code == SYS_LIST) {
            PageBean pageBean = ToolUtils.returnObj(data, new TypeToken<PageBean<MsgBean>>() {
            }.getType());
            // The clear runs before the emptiness check, so an empty first page leaves the list
            // blank behind the placeholder.
            if (page == 1) {
                this.data.clear();
            }
            if (CollectionUtil.isEmpty(pageBean.getList())) {
                if (page == 1) {
                    showNullMessageLayout("暂无消息", R.mipmap.icon_none, null);
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                this.data.addAll(pageBean.getList());
            }
            adapter.notifyDataSetChanged();
        }else if (code == VIDEO){
            VideoBean bean = ToolUtils.returnObj(data, VideoBean.class);
            // If the reply does not parse to a video, a toast is shown instead of opening the
            // player.
            if (bean != null) {
                List<VideoBean> list = new ArrayList<>();
                list.add(bean);
                // The single-item list travels as a Serializable extra, and position 0 selects its
                // only entry.
                startActivity(new Intent(this, ShortVideoActivity.class)
                        .putExtra("videos", (Serializable) list)
                        .putExtra("position", 0));
            }else {
                toast("暂无视频信息");
            }
        }
    }
}
