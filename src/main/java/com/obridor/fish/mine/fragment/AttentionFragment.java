/*
 * Shows a paged, pull-to-refresh list of either the users being followed or the user's fans,
 * chosen by the "type" argument. Requests go through AppImpl with request code 0 for follows, 1
 * for fans and 3 for follow or unfollow, and every reply comes back to onSuc. List replies fill
 * data, the list handed to FanAdapter. Any other reply resets to page 1 and reloads the current
 * list.
 */
package com.obridor.fish.mine.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.fragment.BaseFragment;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.adapter.FanAdapter;
import com.obridor.fish.mine.bean.UserFanBean;

import java.util.ArrayList;
import java.util.List;

public class AttentionFragment extends BaseFragment<IBaseLoadView, AppImpl>{


    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    FanAdapter adapter;
    List<UserFanBean> data;
    /**
     * 0 关注 1 粉丝
     */
    int type;

    @Override
    protected void init() {
        // type is read first because the first request, the empty-state text and the adapter all
        // depend on it; a missing argument gives 0, the follow list.
        type = getArguments().getInt("type",0);
        if (type == 0){
            presenter.getAttentions(0,page);//关注
        }else {
            presenter.getFans(1,page);//粉丝
        }
        initSmartRefresh(refreshLayout);
        data = new ArrayList<>();
        adapter = new FanAdapter(getActivity(),data,type,new FanAdapter.OnStateListener(){
            @Override
            public void onClick(UserFanBean fan) {
                // A mutual relation (watching and fan both true) unfollows. Otherwise the tab
                // decides: the follow tab (type 0) unfollows, and the fan tab follows back. For
                // example, watching false, fans true and type 1 calls attentionUser.
                if (fan.getIs_my_watching() && fan.getIs_my_fans()) {
                    presenter.cancelAttention(3,fan.getUser_no());
                }else {
                    if (type == 0){
                        presenter.cancelAttention(3,fan.getUser_no());
                    }else {
                        presenter.attentionUser(3,fan.getUser_no());
                    }
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
    }

    @Override
    public void onSuc(int requestCode, Object object) {
        super.onSuc(requestCode, object);

        // Any code other than 0 or 1, such as 3 from a follow or cancel, reloads from the first page
        // so the states shown are updated.
        if (requestCode == 0 || requestCode == 1){
            List<UserFanBean> dataTemp = (List<UserFanBean>) ToolUtils.returnObj(object,new TypeToken<List<UserFanBean>>(){}.getType());
           // Page 1 replaces the rows and later pages append them. An empty first page shows the
           // empty-state message for the reply's list kind, and an empty later page puts the
           // refresh layout into its no-more-data state.
           if (page == 1) {
                data.clear();
            }
            if (CollectionUtil.isEmpty(dataTemp)) {
                if (page == 1) {
                    if (requestCode == 0) {
                        showNullMessageLayout("暂无关注的人", R.mipmap.icon_none,null);
                    } else {
                        showNullMessageLayout("暂无粉丝", R.mipmap.icon_none,null);
                    }
                } else {
                    refreshLayout.finishRefreshWithNoMoreData();
                }
            } else {
                data.addAll(dataTemp);
            }
            adapter.notifyDataSetChanged();
        }else {
            page = 1;
            if (type == 0){
                presenter.getAttentions(0,page);//关注
            }else {
                presenter.getFans(1,page);//粉丝
            }
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        if (type == 0){
            presenter.getAttentions(0,page);//关注
        }else {
            presenter.getFans(1,page);//粉丝
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        if (type == 0){
            presenter.getAttentions(0,page);//关注
        }else {
            presenter.getFans(1,page);//粉丝
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.frag_list_padding;
    }
}
