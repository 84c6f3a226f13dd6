/*
 * Wires MainActivity's views to its fields and its click handling. The constructor looks up each
 * id under a root view, stores the typed views in the activity's fields, and attaches a debouncing
 * click listener to thirteen views that all forward to the activity's single onClick. The views
 * carrying listeners are kept in private fields so that unbind can detach them later. After one
 * unbind the activity's view fields are null, and a second call throws.
 */
package com.obridor.fish.main.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obridor.fish.R;

public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind and null afterwards, which is how a repeated unbind is detected.
     */
    private MainActivity target;

    /**
     * Each view7f… field keeps one view that received a click listener, only so that unbind can
     * remove that listener; none of them is read outside unbind.
     */
    private View view7f0904c0;
    private View view7f0904bf;
    private View view7f0904a2;
    private View view7f090522;
    private View view7f0904df;
    private View view7f0904bd;
    private View view7f0904f4;
    private View view7f0904b6;
    private View view7f090452;
    private View view7f0904fa;
    private View view7f0904fb;
    private View view7f09045e;
    private View view7f0904d3;

    /**
     * Binds against the window's decor view, so ids anywhere in the activity's content are found.
     * The layout must already be set on the window, because every lookup below is required.
     */
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: if an id is missing or the view has the wrong type, the
     * ButterKnife helper throws with the quoted description, so binding fails instead of leaving a
     * null field.
     */
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", FrameLayout.class);
        target.llDraw = Utils.findRequiredViewAsType(source, R.id.ll_draw, "field 'llDraw'", LinearLayout.class);
        target.draw = Utils.findRequiredViewAsType(source, R.id.draw, "field 'draw'", DrawerLayout.class);
        target.tvMsgNum = Utils.findRequiredViewAsType(source, R.id.tv_msg_num, "field 'tvMsgNum'", TextView.class);
        // tv_my_shop is both a field and a click source, so it is found once, cast to TextView for
        // the field, and kept as a plain View for the listener.
        view = Utils.findRequiredView(source, R.id.tv_my_shop, "field 'tvShop' and method 'onClick'");
        target.tvShop = Utils.castView(view, R.id.tv_my_shop, "field 'tvShop'", TextView.class);
        view7f0904c0 = view;
        // The debouncing listener ignores clicks that follow one another too quickly, so a double
        // tap reaches target.onClick once. onClick has to tell the views apart by id, because all
        // thirteen share it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_my_factory, "field 'tvFactory' and method 'onClick'");
        target.tvFactory = Utils.castView(view, R.id.tv_my_factory, "field 'tvFactory'", TextView.class);
        view7f0904bf = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_home, "method 'onClick'");
        view7f0904a2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_union, "method 'onClick'");
        view7f090522 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onClick'");
        view7f0904df = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_msg, "method 'onClick'");
        view7f0904bd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        view7f0904f4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_mine, "method 'onClick'");
        view7f0904b6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_auth, "method 'onClick'");
        view7f090452 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_join, "method 'onClick'");
        view7f0904fa = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_join_agreement, "method 'onClick'");
        view7f0904fb = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cart, "method 'onClick'");
        view7f09045e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_orders, "method 'onClick'");
        view7f0904d3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The four navigation views are looked up a second time as TextViews and packed into tvs
        // in the order home, union, msg, mine, so an index into tvs maps to that order. Each
        // lookup is required and throws when the view is absent, so the null filtering never
        // shortens this array.
        target.tvs = Utils.arrayFilteringNull(Utils.findRequiredViewAsType(source, R.id.tv_home, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_union, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tvs'", TextView.class));
    }

    @Override
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before anything else, so a repeated call hits the check
        // above even if a later step throws.
        this.target = null;

        // Nulling the activity's fields stops the activity from keeping references to these views
        // after unbinding.
        target.vp = null;
        target.llDraw = null;
        target.draw = null;
        target.tvMsgNum = null;
        target.tvShop = null;
        target.tvFactory = null;
        target.tvs = null;

        // Removing each listener drops the anonymous listener, and with it the listener's
        // reference to the activity, from the view; the field is then cleared too.
        view7f0904c0.setOnClickListener(null);
        this.view7f0904c0 = null;
        view7f0904bf.setOnClickListener(null);
        this.view7f0904bf = null;
        view7f0904a2.setOnClickListener(null);
        this.view7f0904a2 = null;
        view7f090522.setOnClickListener(null);
        this.view7f090522 = null;
        view7f0904df.setOnClickListener(null);
        this.view7f0904df = null;
        view7f0904bd.setOnClickListener(null);
        this.view7f0904bd = null;
        view7f0904f4.setOnClickListener(null);
        this.view7f0904f4 = null;
        view7f0904b6.setOnClickListener(null);
        this.view7f0904b6 = null;
        view7f090452.setOnClickListener(null);
        this.view7f090452 = null;
        view7f0904fa.setOnClickListener(null);
        this.view7f0904fa = null;
        view7f0904fb.setOnClickListener(null);
        this.view7f0904fb = null;
        view7f09045e.setOnClickListener(null);
        this.view7f09045e = null;
        // This is the last of the thirteen listener views; any clickable view added in the
        // constructor needs a matching pair of lines here.
        view7f0904d3.setOnClickListener(null);
        this.view7f0904d3 = null;
    }
}
