/*
 * Lists a shop's goods of one type in a paged, pull-to-refresh list. The user can delete items or
 * switch their shelf state after confirming in a dialog. Requests go through the AppImpl presenter
 * with a tag, and onSuc routes each reply by that tag. List pages fill the adapter's data, while
 * delete and state changes trigger a reload from page 1. The page counter is inherited, and the
 * list is reloaded from the first page each time the fragment resumes.
 */
package com.obridor.fish.shop.fragment;

import android.view.View;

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
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.GoodsManageAdapter;
import com.obridor.fish.shop.bean.GoodsBean;

import java.util.ArrayList;
import java.util.List;

public class GoodsListFragment extends BaseFragment<IBaseLoadView, AppImpl> {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    GoodsManageAdapter adapter;
    List<GoodsBean> data;

    int type;
    String shopId;
    /**
     * Request tags, echoed back as the first argument of onSuc so replies can be told apart.
     */
    private final int LIST = 0;
    private final int CHANG_STATE = 1;
    private final int DELETE = 2;

    @Override
    protected void init() {
        // Both arguments must be supplied by whoever creates the fragment; shopNo is sent as the
        // shop id in every list request.
        shopId = getArguments().getString("shopNo");
        type = getArguments().getInt("type");
        initSmartRefresh(refreshLayout);
        data = new ArrayList<>();
        // data is created before the adapter is built from it, and it is the same list that onSuc
        // clears and appends to.
        adapter = new GoodsManageAdapter(getActivity(), data, new GoodsManageAdapter.OnGoodsClickListener() {
            @Override
            public void onDel(String id) {
                //删除商品
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.show();
                dialog.setMsg("确定要删除该商品？");
                dialog.setSureListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        presenter.delGoods(DELETE, id);
                        dialog.dismiss();
                    }
                });
            }

            @Override
            public void onChangeState(String id, int state) {
                //上下架
                CommonDialog dialog = new CommonDialog(getActivity());
                dialog.show();
                dialog.setSureListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // state is passed to the presenter unchanged; 0 selects the take-down
                        // prompt below and any other value the put-up prompt.
                        presenter.editGoodsState(CHANG_STATE, id, state);
                        dialog.dismiss();
                    }
                });
                if (state == 0) {
                    dialog.setMsg("确定要下架该商品？");
                } else {
                    dialog.setMsg("确定要上架该商品？");
                }
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(adapter);
        presenter.getGoodsList(LIST, shopId, type, page);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting to 1 makes onSuc clear the list before adding the reply, so returning to the
        // screen does not append a second copy of the first page.
        page = 1;
        presenter.getGoodsList(LIST, shopId, type, page);
    }

    @Override
    public void onSuc(int tag, Object data) {
        super.onSuc(tag, data);
        try {
            switch (tag) {
                //获取列表
                case LIST:
                    List<GoodsBean> goodsBeans = (List<GoodsBean>) ToolUtils.returnObj(data, new TypeToken<List<GoodsBean>>() {
                    }.getType());
                    // Page 1 replaces the rows; an empty later page keeps the rows and stops
                    // further load-more, so page 3 returning no items leaves pages 1 and 2 on
                    // screen.
                    if (page == 1) {
                        this.data.clear();
                    }
                    if (CollectionUtil.isEmpty(goodsBeans)) {
                        if (page == 1) {
                            showNullMessageLayout("暂无商品", R.mipmap.icon_none, null);
                        } else {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        }
                    } else {
                        this.data.addAll(goodsBeans);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case CHANG_STATE:
                case DELETE:
                    toast("操作成功");
                    // After a delete or state change the list is fetched again from page 1 so the
                    // rows match the server.
                    page = 1;
                    presenter.getGoodsList(LIST, shopId, type, page);
                    break;
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // super runs first, so any page change the base class makes is in place before the request
        // reads page.
        super.onLoadMore(refreshLayout);
        presenter.getGoodsList(LIST, shopId, type, page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getGoodsList(LIST, shopId, type, page);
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
