/*
 * Edits a list of brand tags passed in under the "data" extra and hands the edited list back.
 * Tapping the add row opens AddTagActivity through a result launcher, and a returned "name" is
 * appended as a new tag. The "完成" button returns the list under "data" with RESULT_OK and closes.
 * The adapter shows the same list in a three-column grid, so every change is made to that list and
 * then notified.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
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

/**
 * 新增合作品牌
 */

public class ShopBrandEditActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    List<TagBean> data;
    @BindView(R.id.rl_add)
    View rlAdd;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.tv_sure)
    TextView tvSure;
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("添加合作品牌");

        // The extra may be absent, leaving data null until the check below.
        data = (List<TagBean>) getIntent().getSerializableExtra("data");

        initGoBack();
        tvSure.setVisibility(View.GONE);
        // The listener reads the field data when clicked, not now, so it returns the list as it is
        // after any replacement and additions.
        enableRightButtonColor("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("data", (Serializable) data);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, getColor(R.color.login_gold));
        rlAdd.setVisibility(View.VISIBLE);
        // Gives the adapter and the add callback a list they can append to.
        if (CollectionUtil.isEmpty(data)) {
            data = new ArrayList<>();
        }

        adapter = new BrandManageAdapter(this, data, true);
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        rv.setAdapter(adapter);

        // Registered in onCreate, as the Activity Result API requires registration before the
        // activity is started.
        activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (ActivityResult result) -> {
            Log.e("obridor", result.getResultCode() + " === result.getResultCode()");
            if (result.getResultCode() == RESULT_OK) {
                // Only a RESULT_OK reply is read, and its data intent is expected to carry "name".
                String name = result.getData().getStringExtra("name");
                // The name is appended as is; a duplicate name adds a second tag.
                data.add(new TagBean(name));

                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.id.rl_add})
    public void onClick(View v) {
        switch (v.getId()) {
            // rl_add is hooked to this method by the binding class, through a debouncing listener.
            case R.id.rl_add:
                Intent intent = new Intent(ShopBrandEditActivity.this, AddTagActivity.class);
                activityResultLauncher.launch(intent);
                break;
        }
    }
}
