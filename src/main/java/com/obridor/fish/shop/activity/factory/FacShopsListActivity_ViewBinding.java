/*
 * Connects FacShopsListActivity's refreshLayout and rv fields to the views with ids refresh and
 * rv, looked up under a source view that defaults to the activity's decor view. unbind clears both
 * fields and throws IllegalStateException when the bindings were already cleared.
 */
package com.obridor.fish.shop.activity.factory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class FacShopsListActivity_ViewBinding implements Unbinder {
    private FacShopsListActivity target;

    public FacShopsListActivity_ViewBinding(FacShopsListActivity target) {
        // The decor view is the root of the activity's window, so the lookups search the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    public FacShopsListActivity_ViewBinding(FacShopsListActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FacShopsListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
    }
}
