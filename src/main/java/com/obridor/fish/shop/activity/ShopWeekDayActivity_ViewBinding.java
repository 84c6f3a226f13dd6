/*
 * Butter Knife binding for ShopWeekDayActivity. It fills the activity's cbs array with the seven
 * day checkboxes, and unbind clears it.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obridor.fish.R;

/**
 * Description: ShopWeekDayActivity_ViewBinding
 */
public class ShopWeekDayActivity_ViewBinding implements Unbinder {
    private ShopWeekDayActivity target;

    @UiThread
    public ShopWeekDayActivity_ViewBinding(ShopWeekDayActivity target) {
        // Uses the decor view as the root, so the checkboxes are searched for across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopWeekDayActivity_ViewBinding(ShopWeekDayActivity target, View source) {
        this.target = target;

        // Each lookup throws if its id is missing, so arrayFilteringNull receives seven views. The
        // array order cb_one to cb_seven is the order the activity reads and writes days.
        target.cbs = Utils.arrayFilteringNull(
            Utils.findRequiredViewAsType(source, R.id.cb_one, "field 'cbs'", CheckBox.class)
            , Utils.findRequiredViewAsType(source, R.id.cb_two, "field 'cbs'", CheckBox.class)
            , Utils.findRequiredViewAsType(source, R.id.cb_three, "field 'cbs'", CheckBox.class)
            , Utils.findRequiredViewAsType(source, R.id.cb_four, "field 'cbs'", CheckBox.class)
            , Utils.findRequiredViewAsType(source, R.id.cb_five, "field 'cbs'", CheckBox.class)
            , Utils.findRequiredViewAsType(source, R.id.cb_six, "field 'cbs'", CheckBox.class)
            , Utils.findRequiredViewAsType(source, R.id.cb_seven, "field 'cbs'", CheckBox.class));
    }

    @Override
    public void unbind() {
        ShopWeekDayActivity target = this.target;
        // Calling unbind twice throws, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.cbs = null;
    }
}
