/*
 * Lists the offline shops that belong to the shopNo passed in the Intent, page by page, and lets
 * the user delete one after confirming in a dialog. Every fetch goes through getFacShops with
 * request code 0 and a page size of 20. onResume always restarts from page 1, so coming back from
 * AddFactoryShopsActivity shows a freshly loaded list. The Intent's type defaults to 1 and is
 * passed to the adapter along with imgUrl; the add button is enabled only when type is 0. Deletion
 * stores the chosen bean in delFacShop so the success response under request code 100 can remove
 * it from the list.
 */
package com.obridor.fish.shop.activity.factory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.FacShopAdapter;
import com.obridor.fish.shop.bean.FacShopBean;

import java.util.ArrayList;
import java.util.List;

public class FacShopsListActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView       rv;

    List<FacShopBean> data;
    FacShopAdapter  adapter;
    /**
     * Set only when a delete is confirmed and read when the delete succeeds; a later confirmation
     * overwrites it.
     */
    FacShopBean     delFacShop;
    String          shopNo;
    String          imgUrl;
    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("线下店铺");
        initGoBack();

        shopNo=getIntent().getStringExtra("shopNo");
        imgUrl=getIntent().getStringExtra("imgUrl");
        type=getIntent().getIntExtra("type",1);
        initSmartRefresh(refreshLayout);
        data = new ArrayList<>();

        adapter = new FacShopAdapter(this, data,type,imgUrl ,new FacShopAdapter.OnClickListener() {
            @Override
            public void onDel(FacShopBean bean) {
                del(bean);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        enableRightButton("添加", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes only shopNo and no fac_shop extra, so AddFactoryShopsActivity opens in
                // add mode.
                startActivity(new Intent(FacShopsListActivity.this,AddFactoryShopsActivity.class).putExtra("shopNo",shopNo));
            }
        },type==0);

    }

    /**
     * No request is sent until the dialog's confirm button is pressed.
     */
    private void del(FacShopBean bean) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setMsg("确定删除该店铺？");
        dialog.setSureListener("确定",new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                delFacShop=bean;
                presenter.delFacShop(100,bean.getShop_no());
                dialog.dismiss();
            }
        });
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        super.onLoadMore(refreshlayout);
        presenter.getFacShops(0,shopNo,page,20);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        super.onRefresh(refreshlayout);
        presenter.getFacShops(0,shopNo,page,20);
    }

    @Override
    protected void onResume() {
        super.onResume();
        page=1;
        presenter.getFacShops(0,shopNo,page,20);
    }

    @Override
    public void onSuc(int requestCode, Object result) {
        super.onSuc(requestCode, result);
        if (requestCode==0){
            PageBean<FacShopBean> temp = (PageBean<FacShopBean>) ToolUtils.returnObj(result, new TypeToken<PageBean<FacShopBean>>() {
            }.getType());
            if (page == 1) {//刷新
                data.clear();
            }
            // Reads getShops from the page bean, whereas the application list in BindListActivity
            // reads getDatas.
            if (CollectionUtil.isEmpty(temp.getShops())) {
                if (page == 1) {
                    showNullMessageLayout("暂无线下店铺~", R.mipmap.icon_none, null);
                } else {
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            } else {
                data.addAll(temp.getShops());
            }
            adapter.notifyDataSetChanged();
        }else if (requestCode==100){
            toast("删除成功");
            // Removes the confirmed bean locally instead of reloading, so the other loaded items
            // and the page value stay as they are.
            if (delFacShop!=null) {
                data.remove(delFacShop);
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_black_list;
    }
}
