/*
 * Butter Knife binding for ShopWithDrawalListActivity. It looks up the refresh layout and the
 * recycler view, and unbind clears both.
 */
package com.obridor.fish.shop.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

/**
 * Description: ShopWithDrawalListActivity_ViewBinding
 */
public class ShopWithDrawalListActivity_ViewBinding implements Unbinder {
    private ShopWithDrawalListActivity target;

    @UiThread
    public ShopWithDrawalListActivity_ViewBinding(ShopWithDrawalListActivity target) {
        // Uses the decor view as the root, so the whole window is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopWithDrawalListActivity_ViewBinding(ShopWithDrawalListActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or is not a SmartRefreshLayout.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ShopWithDrawalListActivity target = this.target;
        // A second unbind throws, because target is nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
    }
}
