/*
 * Connects AddFactoryShopsActivity's edName, tvArea and edAddress fields to the views with
 * matching ids under a source view, which is the activity's decor view when only the activity is
 * given. Clicks on tvArea are routed to the activity's onClick through a debouncing listener.
 * unbind reverses this once: it nulls the fields and removes the click listener, and it throws
 * IllegalStateException if called again.
 */
package com.obridor.fish.shop.activity.factory;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class AddFactoryShopsActivity_ViewBinding implements Unbinder {
    private AddFactoryShopsActivity target;

    private View view2131297360;

    public AddFactoryShopsActivity_ViewBinding(AddFactoryShopsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddFactoryShopsActivity_ViewBinding(final AddFactoryShopsActivity target, View source) {
        this.target = target;

        View view;
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_area, "field 'tvArea' and method 'onClick'");
        target.tvArea = Utils.castView(view, R.id.tv_area, "field 'tvArea'", TextView.class);
        // Kept so that unbind can detach the click listener after the target's fields are cleared.
        view2131297360 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.edAddress = Utils.findRequiredViewAsType(source, R.id.ed_address, "field 'edAddress'", EditText.class);
    }

    @Override
    public void unbind() {
        AddFactoryShopsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edName = null;
        target.tvArea = null;
        target.edAddress = null;

        view2131297360.setOnClickListener(null);
        view2131297360 = null;
    }
}
