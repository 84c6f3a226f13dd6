/*
 * Connects BindListActivity's refreshLayout and rv fields to the views with ids refresh and rv
 * under a source view, which is the activity's decor view by default. unbind nulls both fields and
 * throws IllegalStateException if the bindings were already cleared.
 */
package com.obridor.fish.shop.activity.factory;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class BindListActivity_ViewBinding implements Unbinder {
    private BindListActivity target;

    public BindListActivity_ViewBinding(BindListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindListActivity_ViewBinding(BindListActivity target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        BindListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
    }
}
