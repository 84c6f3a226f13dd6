/*
 * Takes the fragment and its root view, finds each view by id and stores it in the fragment's
 * field. For the eight clickable views it also sets a listener that forwards to
 * MineFragment.onClick and keeps those views itself. unbind undoes all of this and may run only
 * once. A lookup throws, naming the field, when the id is missing or the view has the wrong type.
 */
package com.obridor.fish.main.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.obridor.fish.R;

/**
 * Binds MineFragment's profile views from the fragment's root view and sends the clicks of its
 * eight buttons to onClick.
 */
public class MineFragment_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the fragment's fields. It becomes null after unbind, which marks
     * the binding as used up.
     */
    private MineFragment target;

    /**
     * The clickable views are kept here because four of them (img_more, ll_fan, ll_follow, ll_zan)
     * have no field in the fragment, yet unbind must still reach them to remove their listeners.
     */
    private View imgMoreView;
    private View rlCouponView;
    private View tvInfoView;
    private View llFanView;
    private View llFollowView;
    private View llZanView;
    private View rlFactoryView;
    private View rlShopView;

    public MineFragment_ViewBinding(final MineFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType finds and type-checks a view in one step; it is used for views
        // that need no listener.
        target.imgBg = Utils.findRequiredViewAsType(source, R.id.img_bg, "field 'imgBg'", ImageView.class);
        target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        // The description names the field and the method, so an exception from a missing view says
        // what needed it.
        view = Utils.findRequiredView(source, R.id.tv_info, "field 'tvInfo' and method 'onClick'");
        target.tvInfo = Utils.castView(view, R.id.tv_info, "field 'tvInfo'", TextView.class);
        tvInfoView = view;
        view.setOnClickListener(click(target));
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tvId'", TextView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tab = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.tvCoins = Utils.findRequiredViewAsType(source, R.id.tv_coins, "field 'tvCoins'", TextView.class);
        target.tv_coupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
        // rlShop is stored as a plain View, so it needs no cast.
        view = Utils.findRequiredView(source, R.id.rl_shop, "field 'rlShop' and method 'onClick'");
        target.rlShop = view;
        rlShopView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.rl_factory, "field 'rlFactory' and method 'onClick'");
        target.rlFactory = view;
        rlFactoryView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.rl_coupon, "field 'rl_coupon' and method 'onClick'");
        target.rl_coupon = Utils.castView(view, R.id.rl_coupon, "field 'rl_coupon'", RelativeLayout.class);
        rlCouponView = view;
        view.setOnClickListener(click(target));
        target.tvFan = Utils.findRequiredViewAsType(source, R.id.tv_fan, "field 'tvFan'", TextView.class);
        target.tvFollow = Utils.findRequiredViewAsType(source, R.id.tv_follow, "field 'tvFollow'", TextView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        // img_more has no field in the fragment; its view is kept only so the listener can be
        // removed later.
        view = Utils.findRequiredView(source, R.id.img_more, "method 'onClick'");
        imgMoreView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.ll_fan, "method 'onClick'");
        llFanView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.ll_follow, "method 'onClick'");
        llFollowView = view;
        view.setOnClickListener(click(target));
        view = Utils.findRequiredView(source, R.id.ll_zan, "method 'onClick'");
        llZanView = view;
        view.setOnClickListener(click(target));
    }

    // DebouncingOnClickListener drops extra clicks that arrive before the first one is handled.
    private static DebouncingOnClickListener click(final MineFragment target) {
        // Each call returns a new listener, and all of them pass the tapped view, so onClick must
        // tell the buttons apart from v.
        return new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        };
    }

    @Override
    public void unbind() {
        MineFragment target = this.target;
        // target is nulled on the first unbind, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields drops the fragment's references to the views of the old root.
        target.imgBg = null;
        target.imgAvatar = null;
        target.tvName = null;
        target.tvInfo = null;
        target.tvId = null;
        target.tvGender = null;
        target.tvAge = null;
        target.tvAddress = null;
        target.tvDesc = null;
        target.tab = null;
        target.vp = null;
        target.tvCoins = null;
        target.tv_coupon = null;
        target.rlShop = null;
        target.rlFactory = null;
        target.rl_coupon = null;
        target.tvFan = null;
        target.tvFollow = null;
        target.tvZan = null;

        // The listeners are removed because they hold the fragment through target.
        for (View v : new View[]{imgMoreView, rlCouponView, tvInfoView, llFanView, llFollowView, llZanView, rlFactoryView, rlShopView}) {
            // No kept view is null here, because the constructor's lookups throw rather than
            // return null.
            v.setOnClickListener(null);
        }
        // Forgetting the views drops this object's own references to the old view tree.
        imgMoreView = null;
        rlCouponView = null;
        tvInfoView = null;
        llFanView = null;
        llFollowView = null;
        llZanView = null;
        rlFactoryView = null;
        rlShopView = null;
    }
}
