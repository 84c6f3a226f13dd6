/*
 * Butter Knife binding for ShopWithDrawalActivity. It looks up the tip text and the four input
 * fields, and sends clicks on tv_all, tv_withdrawal and tv_rule to the activity's single onClick,
 * which switches on the view id. The three clickable views are kept in fields so that unbind can
 * detach their listeners.
 */
package com.obridor.fish.shop.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

/**
 * Description: ShopWithDrawalActivity_ViewBinding
 */
public class ShopWithDrawalActivity_ViewBinding implements Unbinder {
    private ShopWithDrawalActivity target;

    /**
     * Kept only so unbind can remove the listeners.
     */
    private View tvAll;
    private View tvWithdrawal;
    private View tvRule;

    @UiThread
    public ShopWithDrawalActivity_ViewBinding(ShopWithDrawalActivity target) {
        // Uses the decor view as the search root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ShopWithDrawalActivity_ViewBinding(final ShopWithDrawalActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view has another type, and the message
        // names the field.
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.edMoney = Utils.findRequiredViewAsType(source, R.id.ed_money, "field 'edMoney'", EditText.class);
        target.edBank = Utils.findRequiredViewAsType(source, R.id.ed_bank, "field 'edBank'", EditText.class);
        target.edAccount = Utils.findRequiredViewAsType(source, R.id.ed_account, "field 'edAccount'", EditText.class);
        target.edName = Utils.findRequiredViewAsType(source, R.id.ed_name, "field 'edName'", EditText.class);
        tvAll = Utils.findRequiredView(source, R.id.tv_all, "method 'onClick'");
        // Debouncing filters rapid repeat taps. This matters for tv_withdrawal, where a double tap
        // would otherwise start two save-then-withdraw chains.
        tvAll.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onClick(p0);
            }
        });
        tvWithdrawal = Utils.findRequiredView(source, R.id.tv_withdrawal, "method 'onClick'");
        tvWithdrawal.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onClick(p0);
            }
        });
        tvRule = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
        tvRule.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                    target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ShopWithDrawalActivity target = this.target;
        // Fails on a second unbind, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTip = null;
        target.edMoney = null;
        target.edBank = null;
        target.edAccount = null;
        target.edName = null;

        // Detaching the listeners stops the views from holding the activity through the anonymous
        // classes.
        tvAll.setOnClickListener(null);
        tvAll = null;
        tvWithdrawal.setOnClickListener(null);
        tvWithdrawal = null;
        tvRule.setOnClickListener(null);
        tvRule = null;
    }
}
