/*
 * Product picker: on setup it asks StorePresenter for the product list and shows it with single
 * selection. The finish label returns the selected product to the caller as the "pro" extra. The
 * adapter exists only after model has delivered the list, and the finish handler checks for that.
 */
package com.peldazo.diaoyu.activity;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.ProsListAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ProListBean;
import com.peldazo.diaoyu.presenter.StorePresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;
import java.util.List;

public class ChooseProActivity extends ToolBarColorActivity<StorePresenter> implements EntityView<ProListBean>, BaseQuickAdapter.OnItemClickListener {
    private ProsListAdapter mAdapter;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_choose_product;
    }

    @Override
    protected String provideTitle() {
        return "选择产品";
    }

    @Override
    protected String provideButton() {
        return "完成";
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        // A non-empty kefu value must be a decimal integer, because it is parsed and passed as the
        // first store argument; when it is empty, 0 is passed instead.
        String kefu = BaseApp.getModel().getKefu();
        if (!TextUtils.isEmpty(kefu)) {
            presenter.store(rootView, Integer.parseInt(kefu), 0);
        } else {
            presenter.store(rootView, 0, 0);
        }
    }

    @Override
    public StorePresenter createPresenter() {
        return new StorePresenter(getContext());
    }

    @Override
    public void model(ProListBean proListBean) {
        // Each delivery creates a new adapter that replaces any earlier one. The empty view shows
        // when the list has no products.
        mAdapter = new ProsListAdapter(getContext(), proListBean.list);
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setEmptyView(R.layout.activity_empty);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection works by unchecking every item and then checking only the tapped one.
        // For example, tapping position 2 after position 0 leaves just item 2 checked.
        List data = adapter.getData();
        Iterator<ProListBean.ProList> iterator = data.iterator();
        while (iterator.hasNext()) {
            ProListBean.ProList next = iterator.next();
            next.is_check = false;
        }
        ((ProListBean.ProList) data.get(position)).is_check = true;
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        // Tapping before the list has loaded closes the screen without setting a result.
        if (mAdapter == null) {
            finish();
            return;
        }
        Iterator<ProListBean.ProList> iterator = mAdapter.getData().iterator();
        while (iterator.hasNext()) {
            ProListBean.ProList next = iterator.next();
            // Only the first checked item is returned. With none checked, no result is set, so the
            // caller gets Android's default RESULT_CANCELED.
            if (next.is_check) {
                Intent intent = new Intent();
                intent.putExtra("pro", next);
                setResult(Activity.RESULT_OK, intent);
                break;
            }
        }
        finish();
    }
}
