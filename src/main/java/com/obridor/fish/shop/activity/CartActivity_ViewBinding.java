/*
 * Binds the cart screen's views into CartActivity's fields and sends clicks on the delete and pay
 * views to its onClick, then undoes this in unbind. The constructor looks up every view by id
 * under the given root, and Utils fails the binding if one is missing or has the wrong type. The
 * one-argument constructor uses the window's decor view as that root. The delete and pay views are
 * kept in fields only so unbind can detach their listeners, and unbind may run once per binding.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class CartActivity_ViewBinding implements Unbinder {

    private CartActivity target;

    private View tvDeleteView;
    private View tvPayView;

    @UiThread
    public CartActivity_ViewBinding(CartActivity target) {
        // The decor view is the root here, so the activity's layout must already be set when this
        // runs, or the lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CartActivity_ViewBinding(final CartActivity target, View source) {
        this.target = target;

        View view;
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);

        target.tvAllMoney = Utils.findRequiredViewAsType(source, R.id.tv_all_money, "field 'tvAllMoney'", TextView.class);
        target.llAllMoney = Utils.findRequiredViewAsType(source, R.id.ll_all_money, "field 'llAllMoney'", LinearLayout.class);
        target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);

        // One lookup serves both the tvDelete field and its click listener, so a missing view is
        // reported for both together.
        view = Utils.findRequiredView(source, R.id.tv_delete, "field 'tvDelete' and method 'onClick'");
        target.tvDelete = Utils.castView(view, R.id.tv_delete, "field 'tvDelete'", TextView.class);

        tvDeleteView = view;
        // The debouncing wrapper keeps rapid repeated taps from reaching onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The pay view has no field on the activity, so tvPayView is the only reference to it and
        // is needed to clear its listener later.
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


    }

    @Override
    @CallSuper
    public void unbind() {
        CartActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before anything else, so a second unbind call fails the null check
        // above instead of running again.
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;

        target.tvAllMoney = null;
        target.llAllMoney = null;
        target.cbAll = null;
        target.tvDelete = null;

        tvDeleteView.setOnClickListener(null);

        tvDeleteView = null;
        tvPayView.setOnClickListener(null);

        tvPayView = null;
    }
}
