/*
 * Pick list of shop categories that hands the chosen one back to its caller. The generic base
 * class pairs TypeListPresenter, TypelistAdapter and TypeListBean, and the rows are shown in a
 * vertical list. Tapping a row returns that row's name and id as the activity result, then closes
 * the screen.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.TypelistAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.TypeListBean;
import com.peldazo.diaoyu.presenter.TypeListPresenter;
import com.peldazo.diaoyu.view.base.ArrayView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public class TypeListActivity extends SwipeRefreshColorActivity<TypeListPresenter, TypelistAdapter, TypeListBean> implements ArrayView<TypeListBean> {

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected TypelistAdapter provideAdapter() {
        // data comes from the base class and is handed to the adapter as its backing list.
        return new TypelistAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row is read from the adapter's own list, so the position matches the row that was
        // tapped.
        List data = adapter.getData();
        Intent intent = new Intent();
        // The extras "type" (style_name) and "styleId" form the contract with the screen that
        // started this one for a result; renaming them breaks that caller.
        intent.putExtra("type", ((TypeListBean) data.get(position)).style_name);
        intent.putExtra("styleId", ((TypeListBean) data.get(position)).styleId);
        // The result is set before finish so that the caller receives RESULT_OK along with the
        // intent.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public TypeListPresenter createPresenter() {
        return new TypeListPresenter();
    }

    @Override
    protected String provideTitle() {
        return "店铺分类";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_typelist;
    }
}
