/*
 * Shows the shopping cart grouped by shop, with per-item selection, a select-all box, a running
 * total and a manage mode for deleting. The cart is reloaded in onResume, on refresh, and after
 * each count change or deletion. Outside manage mode, onSuc replaces data and carries selections
 * across the reload by item id through selectedItemIds. refreshBottom derives the select-all state
 * and total from the items' own selection flags, so it must follow any change to them.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.order.activity.ConfirmOrderCartActivity;
import com.obridor.fish.shop.adapter.CartAdapter;
import com.obridor.fish.shop.bean.CartBean;
import com.obridor.fish.shop.bean.CartObjsBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class CartActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.cb_all)
    CheckBox cbAll;
    @BindView(R.id.tv_all_money)
    TextView tvAllMoney;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.ll_all_money)
    LinearLayout llAllMoney;
    // 管理按钮
    private TextView manageBtn;
    /**
     * Alias of tvDelete, visible only in manage mode.
     */
    private TextView deleteBtn;
    /**
     * In manage mode the pay button and total are hidden, and leaving the mode clears every
     * selection.
     */
    private boolean isManageMode = false;

    CartAdapter adapter;
    /**
     * Groups of cart items by shop, replaced in place on each list result.
     */
    List<CartBean> data;

    /**
     * Request codes passed to the presenter and matched in onSuc.
     */
    final int LIST = 0;
    // 刷新前选中商品的ID，用于刷新后恢复选中状态
    private Set<Integer> selectedItemIds = new HashSet<>();
    final int UPDATE_CART_COUNT = 1;
    final int REMOVE_CART = 2;
    //选中的
    List<CartBean> selectData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("购物车");
        initGoBack();

        initManageButton();

        initSmartRefresh(refreshLayout);
        refreshLayout.setEnableLoadMore(false);
        data = new ArrayList<>();
        selectData = new ArrayList<>();
        // A selection toggle in a row redraws the list and recomputes the bottom bar. A count
        // change goes straight to the server, and its success reloads the list.
        adapter = new CartAdapter(this, data, new CartAdapter.OnSelectListener() {
            @Override
            public void onSelect() {
                adapter.notifyDataSetChanged();
                refreshBottom();
            }
        }, new CartAdapter.OnClickListener() {
            @Override
            public void onUpdateCount(int cartId, int count) {
                presenter.updateShopCart(UPDATE_CART_COUNT, String.valueOf(cartId), count);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);


        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only user taps change the items. The setChecked call in refreshBottom also fires
                // this listener and must not overwrite the selection.
                if (!buttonView.isPressed()) return;
                if (CollectionUtil.isEmpty(data))return;
                for (CartBean cartBean : data) {
                    for (CartObjsBean cartObjsBean : cartBean.getCart_objs()) {
                        cartObjsBean.setSelected(isChecked);
                    }
                }
                refreshBottom();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_cart;
    }

    /**
     * Reloading here also refreshes the cart after returning from order confirmation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getCartList(LIST);
    }

    /**
     * Select-all is checked only when at least one item exists and every item is selected; for
     * example, 3 items with 2 selected leave it unchecked. The total adds ToolUtils.mul of
     * price_then and count for each selected item.
     */
    private void refreshBottom() {
        if (CollectionUtil.isEmpty(data)) {
            cbAll.setChecked(false);
            // With no cart rows, the total shows zero and select-all is cleared.
            tvAllMoney.setText(getString(R.string.dou_money, 0.0));
            return;
        }
        double totalPrice = 0.0;
        int totalItems = 0;
        int selectedItems = 0;
        for (CartBean cartBean : data) {
            for (CartObjsBean cartObjsBean : cartBean.getCart_objs()) {
                totalItems++;
                if (cartObjsBean.isSelected()) {
                    selectedItems++;
                    totalPrice += ToolUtils.mul(cartObjsBean.getPrice_then(), cartObjsBean.getCount());
                }
            }
        }
        boolean isAllSelected = totalItems > 0 && selectedItems == totalItems;
        cbAll.setChecked(isAllSelected);
        // In manage mode the total is hidden and not recomputed on screen.
        if (isManageMode) {
            llAllMoney.setVisibility(View.GONE); // 隐藏合计部分
        } else {
            llAllMoney.setVisibility(View.VISIBLE); // 显示合计部分
            tvAllMoney.setText(getString(R.string.dou_money, totalPrice));
        }
    }

    @Override
    public void onSuc(int type, Object data) {
        super.onSuc(type, data);
        if (type == LIST) {
            // Selections exist only on the old item objects, so they are saved before data is
            // cleared; in manage mode they are neither saved nor restored.
            if (!isManageMode) saveSelectedItemIds();
            this.data.clear();
            List<CartBean> carts = (List<CartBean>) ToolUtils.returnObj(data, new TypeToken<List<CartBean>>() {
            }.getType());
            if (CollectionUtil.isEmpty(carts)) {
                // For an empty cart, the adapter and bottom bar still refresh below, so stale rows
                // and the old total disappear.
                showNullMessageLayout("什么都没有~", R.mipmap.ic_null, null);
            } else {
                this.data.addAll(carts);
                // 恢复选中状态（仅在非管理模式下）
                if (!isManageMode) restoreSelectedItemIds();
            }
            adapter.notifyDataSetChanged();
            refreshBottom();
        } else if (type == UPDATE_CART_COUNT) {
            // Count changes and deletions refetch the whole list instead of editing rows locally.
            presenter.getCartList(LIST);
        } else if (type == REMOVE_CART) {
            toast("删除成功");
            presenter.getCartList(LIST);
        }
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        super.onRefresh(refreshLayout);
        presenter.getCartList(LIST);
    }

    @OnClick({R.id.tv_pay, R.id.tv_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_pay:
                // Builds selectData from groups that have at least one selected item. Each such
                // group's own item list is replaced by its selected items before being passed on,
                // so the displayed groups hold only those items until the next reload.
                if (CollectionUtil.isEmpty(data))return;
                selectData.clear();
                for (CartBean bean : data) {
                    final List<CartObjsBean> cartObjs = new ArrayList<>();
                    for (CartObjsBean cartObjsBean : bean.getCart_objs()) {
                        if (cartObjsBean.isSelected()) cartObjs.add(cartObjsBean);
                    }
                    if (!CollectionUtil.isEmpty(cartObjs)){
                        bean.setCart_objs(cartObjs);
                        selectData.add(bean);
                    }
                }
                if (CollectionUtil.isEmpty(selectData)) {
                    toast("请选择要支付的商品");
                    return;
                }
                // The list goes through the intent as Serializable, so CartBean and its items must
                // be serializable.
                startActivity(new Intent(this, ConfirmOrderCartActivity.class)
                        .putExtra("carts", (Serializable) selectData));
                break;
            case R.id.tv_delete:
                deleteSelectedItems();
                break;
            default:
        }
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    private void initManageButton() {
        // The title bar's common button becomes the manage toggle.
        manageBtn = findViewById(R.id.tv_common_btn);
        deleteBtn = tvDelete;

        manageBtn.setText("管理");
        manageBtn.setVisibility(View.VISIBLE);
        manageBtn.setOnClickListener(v -> toggleManageMode());
    }

    /**
     * Entering manage mode swaps pay for delete. Leaving it restores pay and clears every
     * selection, including the saved ids, so the next reload restores nothing.
     */
    private void toggleManageMode() {
        isManageMode = !isManageMode;

        if (isManageMode) {
            manageBtn.setText("完成");
            findViewById(R.id.tv_pay).setVisibility(View.GONE);
            deleteBtn.setVisibility(View.VISIBLE);
            cbAll.setText("全选");
        } else {
            manageBtn.setText("管理");
            findViewById(R.id.tv_pay).setVisibility(View.VISIBLE);
            deleteBtn.setVisibility(View.GONE);
            cbAll.setText("全选");
            clearAllSelections();
        }

        adapter.notifyDataSetChanged();
        refreshBottom();
    }

    private void clearAllSelections() {
        if (CollectionUtil.isEmpty(data))return;
        for (CartBean cartBean : data) {
            for (CartObjsBean cartObjs : cartBean.getCart_objs()) {
                cartObjs.setSelected(false);
            }
        }
        selectedItemIds.clear();
    }

    /**
     * Collects ids of selected items across all groups. Nothing is removed locally; a successful
     * REMOVE_CART reloads the list.
     */
    private void deleteSelectedItems() {
        if (CollectionUtil.isEmpty(data))return;

        // 收集所有选中项的ID（考虑列表嵌套）
        List<Integer> selectedIds = new ArrayList<>();
        for (CartBean group : data) {
            for (CartObjsBean item : group.getCart_objs()) {
                if (item.isSelected()) {
                    selectedIds.add(item.getId());
                }
            }
        }

        if (selectedIds.isEmpty()) {
            toast("请选择要删除的商品");
            return;
        }
        // 调用删除接口
        presenter.removeShopCart(REMOVE_CART, selectedIds);
    }

    /**
     * Records the ids of currently selected items; for example, items 5 and 9 selected store {5,
     * 9}.
     */
    private void saveSelectedItemIds() {
        selectedItemIds.clear();
        if (CollectionUtil.isEmpty(data))return;
        for (CartBean group : data) {
            for (CartObjsBean item : group.getCart_objs()) {
                if (item.isSelected()) {
                    selectedItemIds.add(item.getId());
                }
            }
        }
    }

    /**
     * Marks reloaded items whose id was saved, and ignores saved ids that no longer appear. Items
     * not in the set keep whatever selection they were parsed with.
     */
    private void restoreSelectedItemIds() {
        if (CollectionUtil.isEmpty(data) || selectedItemIds.isEmpty()) return;

        for (CartBean group : data) {
            for (CartObjsBean item : group.getCart_objs()) {
                if (selectedItemIds.contains(item.getId())) {
                    item.setSelected(true);
                }
            }
        }
    }
}
