/*
 * Connects ShopListFragment to its layout. The constructor looks up the four views by id, failing
 * if any is missing or has the wrong type, and stores them in the fragment's fields. It also
 * attaches a debouncing click listener to the announcement row that calls the fragment's onClick.
 * unbind reverses this once, clearing the fields and the listener.
 */
package com.obridor.fish.union;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class ShopListFragment_ViewBinding implements Unbinder {
    private ShopListFragment target;

    private View rlAnnouncementView;

    public ShopListFragment_ViewBinding(final ShopListFragment target, View source) {
        this.target = target;

        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.rv_announcement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rv_announcement'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.rl_announcement, "field 'rl_announcement' and method 'onClick'");
        target.rl_announcement = Utils.castView(view, R.id.rl_announcement, "field 'rl_announcement'", RelativeLayout.class);
        // Kept so unbind can remove the listener after the fragment's field has been cleared.
        rlAnnouncementView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShopListFragment target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
        target.rv_announcement = null;
        target.rl_announcement = null;

        rlAnnouncementView.setOnClickListener(null);
        rlAnnouncementView = null;
    }
}
