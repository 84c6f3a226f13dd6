/*
 * Shows a three-column grid of selectable tags built from a string-array resource, and pre-selects
 * the ones passed in the "tags" intent extra. The list of TagBean objects is shared with the
 * adapter, and the confirm handler reads their selected state back from it. On confirm, the
 * selected names are sent to the server as the shop's "tags_service" field under request tag 0.
 * onSuc closes the screen when that request succeeds.
 */
package com.obridor.fish.shop.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.adapter.BrandManageAdapter;
import com.obridor.fish.shop.bean.TagBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ShopTagsActivity extends BaseActivity<IBaseLoadView, AppImpl> {
    @BindView(R.id.rv) RecyclerView rv;
    /**
     * Holds one TagBean per resource string, in resource order. The same list instance is handed
     * to the adapter and is read again in onClick to collect the selection.
     */
    List<TagBean> data;
    BrandManageAdapter adapter;
    /**
     * Holds the list received from the intent, which may be null. It is reused as the outgoing
     * list on submit.
     */
    List<String> tags;
    String shopId;
    @BindView(R.id.rl_add) View rlAdd;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        settitle("设施服务");
        // The add row is hidden, so the grid only ever holds the resource entries.
        rlAdd.setVisibility(View.GONE);
        data = new ArrayList<>();
        shopId = UserManager.sharedInstance(this).getCurrentShop().getShop_no();
        tags = (List<String>) getIntent().getSerializableExtra("tags");
        for (String s : getResources().getStringArray(R.array.servers_tag)) {
            TagBean tagBean = new TagBean(s);
            // An entry is pre-selected only if it appears both in the resource and in the extra.
            // Extra values with no matching resource entry are not shown and are not resent on
            // submit.
            if (!CollectionUtil.isEmpty(tags) && tags.contains(s)) {
                tagBean.setSelected(true);
            }
            data.add(tagBean);
        }

        adapter = new BrandManageAdapter(this, data);
        GridLayoutManager layout = new GridLayoutManager(this, 3);
        rv.setLayoutManager(layout);
        rv.setAdapter(adapter);
    }

    @Override
    public void onSuc(int subTag, Object obj) {
        super.onSuc(subTag, obj);
        // Tag 0 matches the request id passed in onClick, so only the editShopInfo response closes
        // the screen.
        if (subTag == 0) {
            toast("修改成功");
            finish();
        }
    }

    @OnClick(R.id.tv_sure) public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // A null or empty extra gets a fresh list. clear() then empties a non-empty
                // incoming list, so the result holds only the current selection.
                if (CollectionUtil.isEmpty(tags)) {
                    tags = new ArrayList<>();
                }
                tags.clear();
                for (TagBean tagBean : data) {
                    if (tagBean.isSelected()) {
                        tags.add(tagBean.getTagName());
                    }
                }
                // TreeMap keeps the parameter keys in sorted order.
                Map<String, Object> param = new TreeMap<>();
                param.put("tags_service", tags);
                presenter.editShopInfo(0, shopId, param);
                break;
        }
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_shop_tag_manage;
    }
}
