/*
 * Butter Knife binding for ShopTagsActivity. It looks up the rl_add and rv views and routes clicks
 * on tv_sure to onClick. unbind undoes the lookups and detaches the listener.
 */
package com.obridor.fish.shop.activity;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

/**
 * Description: ShopTagsActivity_ViewBinding
 */
public class ShopTagsActivity_ViewBinding implements Unbinder {
    private ShopTagsActivity target;

    private View viewSource;

    @UiThread
    public ShopTagsActivity_ViewBinding(ShopTagsActivity target) {
        // Uses the window's decor view as the root, so the lookups search the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopTagsActivity_ViewBinding(final ShopTagsActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is missing, and the message names the field it was
        // meant for.
        target.rlAdd = Utils.findRequiredView(source, R.id.rl_add, "field 'rlAdd'");
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        viewSource = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        // The debouncing listener filters rapid repeat taps, so a double tap does not send the
        // edit request twice.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopTagsActivity target = this.target;
        // A second unbind throws, because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlAdd = null;
        target.rv = null;

        // Removing the listener drops the view's reference to the activity.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
