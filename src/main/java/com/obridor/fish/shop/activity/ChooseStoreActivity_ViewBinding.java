/*
 * Binds ChooseStoreActivity's confirm click and its three radio buttons, and undoes both in
 * unbind, which may run only once. The one-argument constructor takes the window's decor view as
 * the root. Debouncing drops rapid repeat taps on the confirm view.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class ChooseStoreActivity_ViewBinding implements Unbinder {

    private ChooseStoreActivity target;

    private View tvSureView;

    @UiThread
    public ChooseStoreActivity_ViewBinding(ChooseStoreActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseStoreActivity_ViewBinding(final ChooseStoreActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
        // Kept only so unbind can clear this listener; the activity has no field for the confirm
        // view.
        tvSureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });


        // The array order shop, pit, factory sets the indexes that onClick uses to derive the
        // type. Each lookup is required, so a missing button fails here.
        target.rbs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.rb_shop, "field 'rbs'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_pit, "field 'rbs'", RadioButton.class), Utils.findRequiredViewAsType(source, R.id.rb_factory, "field 'rbs'", RadioButton.class));
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseStoreActivity target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind call fails the check above.
        this.target = null;

        target.rbs = null;

        tvSureView.setOnClickListener(null);

        tvSureView = null;
    }
}
