/*
 * Assigns AuthResultActivity's result, tip and button text views from the layout and nulls them on
 * unbind. The activity's onCreate reads all three, so they must be bound before it runs its logic.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class AuthResultActivity_ViewBinding implements Unbinder {
    private AuthResultActivity target;

    public AuthResultActivity_ViewBinding(AuthResultActivity target) {
        // The decor view is the root, so the activity's content must already be inflated.
        this(target, target.getWindow().getDecorView());
    }

    public AuthResultActivity_ViewBinding(AuthResultActivity target, View source) {
        this.target = target;
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvGo = Utils.findRequiredViewAsType(source, R.id.tv_go, "field 'tvGo'", TextView.class);
    }

    @Override
    public void unbind() {
        AuthResultActivity target = this.target;
        // A repeated unbind throws, since target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.tvResult = null;
        target.tvTip = null;
        target.tvGo = null;
    }
}
