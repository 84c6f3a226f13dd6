/*
 * Shows a paged list of bind applications and lets the user agree to or refuse each one. Both
 * adapter callbacks send shopApplyOperation with request code SHOP_APPLY_OPERATION and differ only
 * in the status value passed through. When that call succeeds, page is reset to 1 and the list is
 * reloaded. Every list response arrives in onSuc under SHOP_APPLY_LIST, where page 1 replaces the
 * contents and later pages are appended, using the page counter inherited from the base class.
 */
package com.obridor.fish.shop.activity.factory;

import android.os.Bundle;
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
import com.obridor.fish.shop.adapter.BindListAdapter;
import com.obridor.fish.shop.bean.ShopApplyListBean;

import java.util.ArrayList;
import java.util.List;

public class BindListActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    /**
     * onSuc uses these two request codes to tell list responses from agree or refuse results, so
     * they must stay different.
     */
    private final int SHOP_APPLY_LIST=1;//列表
    private final int SHOP_APPLY_OPERATION = 2;//同意拒绝
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView       rv;

    List<ShopApplyListBean> data;
    BindListAdapter              adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("申请绑定");
        initGoBack();
        initSmartRefresh(refreshLayout);
        data = new ArrayList<>();
        adapter = new BindListAdapter(this, data, new BindListAdapter.OnButtonClickListener() {
            @Override
            public void onAgree(int id,int status) {
                presenter.shopApplyOperation(SHOP_APPLY_OPERATION,id,status);
            }

            @Override
            public void onRefuse(int id,int status) {
                presenter.shopApplyOperation(SHOP_APPLY_OPERATION,id,status);
            }
        });
        // Item clicks are accepted but do nothing, and long clicks return false so they are not
        // consumed.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object obj, int position) {

            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object obj, int position) {
                return false;
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume from page 1, which replaces the list.
        page=1;
        presenter.shopApplyList(SHOP_APPLY_LIST,page);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        // Reloads with whatever page value the base class holds after its own onRefresh runs;
        // onSuc clears the list only when that value is 1.
        presenter.shopApplyList(SHOP_APPLY_LIST,page);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        // Sends the same request as refresh, so the page fetched depends on the page value left by
        // the base class's onLoadMore.
        presenter.shopApplyList(SHOP_APPLY_LIST,page);
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    public void onSuc(int requestCode, Object data) {
        super.onSuc(requestCode, data);
        if (requestCode==SHOP_APPLY_LIST){
            // Converts the raw result into a PageBean of applications through ToolUtils, using a
            // Gson TypeToken so the generic element type is kept.
            PageBean<ShopApplyListBean> temp = (PageBean<ShopApplyListBean>) ToolUtils.returnObj(data, new TypeToken<PageBean<ShopApplyListBean>>() {
            }.getType());
            if (page == 1) {//刷新
                this.data.clear();
            }
            // An empty first page shows the empty-state layout, while an empty later page marks
            // the end of the data so no further load-more is offered.
            if (CollectionUtil.isEmpty(temp.getDatas())) {
                if (page == 1) {
                    showNullMessageLayout("暂无申请", R.mipmap.icon_none, null);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                this.data.addAll(temp.getDatas());
            }
            adapter.notifyDataSetChanged();
        }else if (requestCode== SHOP_APPLY_OPERATION){
            // After an agree or refuse, the whole list is fetched again from page 1 instead of
            // being edited locally.
            page=1;
            presenter.shopApplyList(SHOP_APPLY_LIST,page);
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_list_no_padding;
    }
}
