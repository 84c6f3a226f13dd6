/*
 * Binds the view fields of FactoryHomeActivity from a root view and routes clicks on nine views to
 * its single onClick method. The constructor looks up each view by resource ID, stores it on the
 * activity, and for clickable views also keeps a private reference and attaches a debounced
 * listener. The unbind method reverses this: it nulls every activity field, detaches each listener
 * and then forgets the view. It must run after the layout exists, and at most once per instance.
 */
package com.obridor.fish.shop.activity.factory;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.obridor.fish.R;

public class FactoryHomeActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared first in unbind; a null value is how unbind detects that
     * the bindings were already released.
     */
    private FactoryHomeActivity target;

    /**
     * Each of these View fields keeps one clickable view found in the constructor (this one holds
     * tv_bind), so unbind can detach its listener even when the activity has no field for that
     * view.
     */
    private View view7f090458;

    private View view7f090341;

    private View view7f090464;

    private View view7f0901b2;

    private View view7f0904d7;

    private View view7f0904c3;

    private View view7f0901ca;

    private View view7f0901c2;

    private View view7f0904d5;

    /**
     * Uses the window's decor view as the search root, so the activity must have set its content
     * view before this runs, or every required lookup below fails.
     */
    public FactoryHomeActivity_ViewBinding(FactoryHomeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FactoryHomeActivity_ViewBinding(final FactoryHomeActivity target, View source) {
        this.target = target;

        // A required lookup throws instead of returning null when the ID is absent from the layout
        // or has the wrong type, so a layout change surfaces here at bind time.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
        target.imgShop = Utils.findRequiredViewAsType(source, R.id.img_shop, "field 'imgShop'", ImageView.class);
        // The field name and the layout ID differ here (imgBgShop is bound to img_bg), so renaming
        // either side must keep this pairing.
        target.imgBgShop = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBgShop'", ImageView.class);
        target.tvLoc = Utils.findRequiredViewAsType(source, R.id.tv_loc, "field 'tvLoc'", TextView.class);
        target.tvDistant = Utils.findRequiredViewAsType(source, R.id.tv_distant, "field 'tvDistant'", TextView.class);
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.rb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'rb'", RatingBar.class);
        target.tvShopNum = Utils.findRequiredViewAsType(source, R.id.tv_shop_num, "field 'tvShopNum'", TextView.class);
        // Bound as a plain View with no cast, so the layout may use any view type for ll_shop.
        target.llShop = Utils.findRequiredView(source, R.id.ll_shop, "field 'llShop'");
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvIntro = Utils.findRequiredViewAsType(source, R.id.tv_intro, "field 'tvIntro'", TextView.class);
        target.rvImgs = Utils.findRequiredViewAsType(source, R.id.rv_imgs, "field 'rvImgs'", RecyclerView.class);
        // One local reused for every clickable view; its value is copied into a field before the
        // next lookup overwrites it.
        View view;
        // The quoted description only appears in the exception message when the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_bind, "field 'tvBind' and method 'onClick'");
        target.tvBind = Utils.castView(view, R.id.tv_bind, "field 'tvBind'", TextView.class);
        view7f090458 = view;
        // The debouncing listener drops a second click that arrives before the first is handled,
        // so a fast double tap reaches target.onClick once; the clicked view is passed on so
        // onClick can switch on its ID.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rvShop = Utils.findRequiredViewAsType(source, R.id.rv_shop, "field 'rvShop'", RecyclerView.class);
        target.rv_announcement = Utils.findRequiredViewAsType(source, R.id.rv_announcement, "field 'rv_announcement'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.rl_announcement, "field 'rl_announcement' and method 'onClick'");
        target.rl_announcement = Utils.castView(view, R.id.rl_announcement, "field 'rl_announcement'", RelativeLayout.class);
        view7f090341 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check_auth, "field 'tvCheckAuth' and method 'onClick'");
        target.tvCheckAuth = Utils.castView(view, R.id.tv_check_auth, "field 'tvCheckAuth'", TextView.class);
        view7f090464 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The back image has no activity field; it is bound only for its click, so only the
        // private reference below lets unbind reach it.
        view = Utils.findRequiredView(source, R.id.img_back, "method 'onClick'");
        view7f0901b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_phone, "method 'onClick'");
        view7f0904d7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_nav, "method 'onClick'");
        view7f0904c3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_search, "method 'onClick'");
        view7f0901ca = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
        view7f0901c2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_other_shops, "method 'onClick'");
        view7f0904d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Copies the target into a local before clearing the field, so a second unbind call sees
        // null and fails fast.
        FactoryHomeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clears the field before touching the views, so even if a later step throws, a repeat
        // call still reports the bindings as cleared.
        this.target = null;

        // Nulls each field assigned in the constructor, so the activity holds no view references
        // after unbind.
        target.rv = null;
        target.tvShopName = null;
        target.imgShop = null;
        target.imgBgShop = null;
        target.tvLoc = null;
        target.tvDistant = null;
        target.tvNum = null;
        target.tvScore = null;
        target.rb = null;
        target.tvShopNum = null;
        target.llShop = null;
        target.refreshLayout = null;
        target.tvIntro = null;
        target.rvImgs = null;
        target.tvBind = null;
        target.rvShop = null;
        target.rv_announcement = null;
        target.rl_announcement = null;
        target.tvCheckAuth = null;

        // Detaching each listener drops the anonymous listener's captured reference to the
        // activity, then the view reference itself is released.
        view7f090458.setOnClickListener(null);
        view7f090458 = null;
        view7f090341.setOnClickListener(null);
        view7f090341 = null;
        view7f090464.setOnClickListener(null);
        view7f090464 = null;
        view7f0901b2.setOnClickListener(null);
        view7f0901b2 = null;
        view7f0904d7.setOnClickListener(null);
        view7f0904d7 = null;
        view7f0904c3.setOnClickListener(null);
        view7f0904c3 = null;
        view7f0901ca.setOnClickListener(null);
        view7f0901ca = null;
        view7f0901c2.setOnClickListener(null);
        view7f0901c2 = null;
        view7f0904d5.setOnClickListener(null);
        view7f0904d5 = null;
    }
}
