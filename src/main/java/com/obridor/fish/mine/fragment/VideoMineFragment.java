/*
 * Shows a user's videos in a three-column pull-to-refresh grid. The "type" argument picks the
 * source: 0 loads the user's own uploads, and any other value loads the videos they liked. init
 * reads the arguments, sends the first request and wires the adapter. Refresh and load-more repeat
 * the same request with the inherited page counter. Every list reply reaches onSuc with code 0,
 * and a page value of 1 decides whether the reply replaces data or extends it. A like tap stores
 * the item and sends a ZAN request, and the reply flips that item's like state.
 */
package com.obridor.fish.mine.fragment;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.home.bean.VideoBean;
import com.obridor.fish.mine.adapter.MineVideoAdapter;

import java.util.ArrayList;
import java.util.List;

public class VideoMineFragment extends BaseFragment<IBaseLoadView, AppImpl> {

    /**
     * Backing list shared with the adapter; onSuc changes it in place, so it must stay the same
     * instance after init.
     */
    List<VideoBean> data;
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    MineVideoAdapter adapter;
    int type;
    String userNo;
    /**
     * Request code for like toggles; it differs from the 0 used for list loads so onSuc can route
     * the replies.
     */
    private final int ZAN = 101;
    /**
     * Item whose like toggle is pending; onSuc clears it after each ZAN reply, so a reply with
     * nothing pending changes nothing.
     */
    VideoBean videoBean;

    @Override
    protected void init() {
        initSmartRefresh(refreshLayout);
        // The cast unboxes the raw Bundle value, so missing arguments or a missing "type" key
        // throw here; newInstance supplies both keys.
        type = (int) getArguments().get("type");
        userNo = getArguments().getString("userNo");
        Log.e("obridor","userNo = "+userNo);

        data = new ArrayList<>();

        if (type == 0){
            presenter.getUserVideo(0,userNo,page);
        }else {
            presenter.getZanVideo(0,userNo,page);
        }

        adapter = new MineVideoAdapter(getContext(), data, new MineVideoAdapter.OnClickLikeListener() {
            @Override
            public void onClick(VideoBean video) {
                videoBean = video;
                presenter.zanVideo(ZAN,video.isFavoured(),video.getVideo_no());
            }
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(),3);
        GridSpacingItemDecoration decoration = new GridSpacingItemDecoration(3, 10, false);
        rv.addItemDecoration(decoration);
        rv.setLayoutManager(manager);
        rv.setAdapter(adapter);

    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        Log.e("obridor", "onRefresh userNo = " + type);

        if (type == 0){
            presenter.getUserVideo(0,userNo,page);
        }else {
            presenter.getZanVideo(0,userNo,page);
        }

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        super.onLoadMore(refreshLayout);
        if (type == 0){
            presenter.getUserVideo(0,userNo,page);
        }else {
            presenter.getZanVideo(0,userNo,page);
        }
    }

    @Override
    public void onSuc(int code, Object data) {
        super.onSuc(code, data);
        if (code == 0) {
            List<VideoBean> list = ToolUtils.returnObj(data, new TypeToken<List<VideoBean>>() {
            }.getType());
            // An empty first page clears the grid and shows the empty placeholder; an empty later
            // page tells the layout there is no more to load.
            if (CollectionUtil.isEmpty(list)) {
                if (page == 1) {
                    this.data.clear();
                    showNullMessageLayout("暂无作品~", R.mipmap.icon_none, null);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                if (page == 1) {
                    this.data.clear();
                    refreshLayout.finishRefresh();
                } else {
                    refreshLayout.finishLoadMore();
                }

                this.data.addAll(list);
            }
            adapter.notifyDataSetChanged();
        }else if (code == ZAN){
            if (videoBean!= null){
                // Example: a favoured item with count 5 becomes unfavoured with count 4. The count
                // changes before the flag flips because the branch reads the old flag.
                if (videoBean.isFavoured()){
                    videoBean.setCnt_favour(videoBean.getCnt_favour() - 1);
                }else {
                    videoBean.setCnt_favour(videoBean.getCnt_favour() + 1);
                }
                videoBean.setFavoured(!videoBean.isFavoured());
                adapter.notifyDataSetChanged();
            }
            videoBean = null;
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_list_no_padding;
    }

    /**
     * Stores type and userNo in the argument Bundle so that init can read them back.
     */
    public static VideoMineFragment newInstance(int type,String userNo) {
        Log.e("obridor", "newInstance = " + userNo);
        VideoMineFragment fragment = new VideoMineFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("userNo",userNo);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Writes the new values into the existing Bundle and the userNo field without reloading, so
     * the next refresh or load-more requests with the new userNo.
     */
    public void updateArguments(int type, String userNo) {
        Log.e("obridor", "updateArguments = " + userNo);
        this.userNo = userNo;
        Bundle args = getArguments();
        if (args != null) {
            args.putInt("type",type);
            args.putString("userNo",userNo);
        }
    }

}
