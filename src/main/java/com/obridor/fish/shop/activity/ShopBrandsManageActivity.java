/*
 * Manages the shop's partner brands. It starts from the "tags" extra, a list of names that each
 * becomes a selected TagBean. The right-hand "添加" button opens ShopBrandEditActivity with the
 * current list, and the list returned under "data" replaces the contents. tv_sure gathers the
 * names of the selected tags and sends them to editShopInfo as "brands_contracted" under tag 0.
 * onSuc answers tag 0 with a toast and closes the screen. The adapter, the edit screen and the
 * submit step all work on the same data list.
 */
package com.obridor.fish.shop.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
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

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * 合作品牌管理
 */

public class ShopBrandsManageActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    List<TagBean> data;
    @BindView(R.id.rl_add)
    View rlAdd;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_common_btn)
    TextView tvRight;
    BrandManageAdapter adapter;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_shop_tag_manage;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    private ActivityResultLauncher<Intent> activityResultLauncher;
    /**
     * The current shop's number, read once in onCreate and used as the target of the edit request.
     */
    String shopId;
    /**
     * Holds the incoming names at first; the submit step clears and refills it with the selected
     * names.
     */
    List<String> brands;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        shopId = UserManager.sharedInstance(this).getCurrentShop().getShop_no();
        brands = (List<String>) getIntent().getSerializableExtra("tags");
        data = new ArrayList<>();
        rlAdd.setVisibility(View.GONE);
        if (!CollectionUtil.isEmpty(brands)) {
            for (String s : brands) {
                TagBean tb = new TagBean(s);
                // Each brand passed in starts selected, so submitting without changes sends the
                // same names back.
                tb.setSelected(true);
                data.add(tb);
            }
        }

        adapter = new BrandManageAdapter(this, data);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);
        tvRight.setVisibility(View.VISIBLE);
        initRight();
        // The listener uses activityResultLauncher, which is assigned below; this works because a
        // click can only arrive after onCreate has finished.
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ShopBrandsManageActivity.this, ShopBrandEditActivity.class);
                intent.putExtra("data", (Serializable) data);
                activityResultLauncher.launch(intent);
            }
        });

        // Registered in onCreate, as the Activity Result API requires registration before the
        // activity is started.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            Log.e("obridor", result.getResultCode() + " === result.getResultCode()");
            if (result.getResultCode() == RESULT_OK) {
                // The returned list replaces the contents in place, so the adapter keeps its
                // reference; a RESULT_OK with an empty or absent list leaves no brands shown.
                List<TagBean> newList = (List<TagBean>) result.getData().getSerializableExtra("data");
                data.clear();
                if (!CollectionUtil.isEmpty(newList)) {
                    data.addAll(newList);
                    hideExpectionPages();
                }
                CollectionUtil.isEmpty(data);

                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.tv_sure})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:
                // Reuses the incoming list when it has items, otherwise creates one, then fills it
                // only with selected tags: data [A selected, B unselected, C selected] gives
                // brands [A, C].
                if (CollectionUtil.isEmpty(brands)) {
                    brands = new ArrayList<>();
                } else {
                    brands.clear();
                }
                if (!CollectionUtil.isEmpty(data)) {
                    for (TagBean tb : data) {
                        if (tb.isSelected()) {
                            brands.add(tb.getTagName());
                        }
                    }
                }
                // With nothing selected no request is sent; the user is asked to pick a brand.
                if (CollectionUtil.isEmpty(brands)) {
                    toast("请选择合作品牌");
                    return;
                }

                Map<String, Object> map = new TreeMap<>();
                map.put("brands_contracted", brands);

                // Tag 0 is what onSuc matches to confirm the save.
                presenter.editShopInfo(0, shopId, map);
                break;
        }
    }

    @Override
    public void onSuc(int type, Object msg) {
        super.onSuc(type, msg);
        // Only the save reply is handled; other tags fall through to the super call.
        switch (type) {
            case 0:
                toast("修改成功");
                finish();
                break;
        }
    }

    /**
     * Turns the shared right-hand button into an "添加" action with a leading add icon, and hides
     * the in-list add row.
     */
    private void initRight() {
        tvRight.setText("添加");
        rlAdd.setVisibility(View.GONE);
        tvRight.setTextColor(getColor(R.color.login_gold));
        tvRight.setCompoundDrawablePadding(10);
        @SuppressLint("UseCompatLoadingForDrawables")
        Drawable icon = getResources().getDrawable(R.mipmap.icon_add);
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first or the icon would not show at a usable size.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight()); // 设置边界
        tvRight.setCompoundDrawables(icon, null, null, null);
    }
}
