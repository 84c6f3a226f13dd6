/*
 * Assigns AnnouncementActivity's refresh layout and list from the layout and nulls them on unbind,
 * so both fields are valid only in between.
 */
package com.obridor.fish.shop.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class AnnouncementActivity_ViewBinding implements Unbinder {
    private AnnouncementActivity target;

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target) {
        // The decor view is the search root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AnnouncementActivity_ViewBinding(AnnouncementActivity target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not of the given class, naming the field in
        // the message.
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh,
                "field 'refreshLayout'", SmartRefreshLayout.class);
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv,
                "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        AnnouncementActivity target = this.target;
        // Guards against a second unbind, since target is nulled on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.refreshLayout = null;
        target.rv = null;
    }
}
