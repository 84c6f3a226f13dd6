/*
 * Connects UserInfoActivity's annotated fields and its click handler to the views of the inflated
 * layout. bind looks up each id in source through the Finder, casts the view to the field's type
 * and stores it on target. Six ids (iv_chat, ll_attention, ll_shop, iv_back, ll_att, ll_fans) get
 * a listener that forwards to target.onViewClicked, which then tells them apart by id. unbind is
 * meant to follow bind and sets every bound field back to null, so the activity no longer holds
 * its views.
 */
package com.peldazo.diaoyu.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.peldazo.diaoyu.R;

/**
 * T is UserInfoActivity or a subclass, so target exposes the package-visible fields assigned
 * below.
 */
public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field when the id is absent from the
        // layout, so every id here must exist. castView then converts the found view to the
        // field's declared type; for example, tv_status becomes the TextView mTvStatus.
        target.mTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'"), R.id.tv_status, "field 'mTvStatus'");
        target.mIvHeadPic = finder.castView((View) finder.findRequiredView(source, R.id.iv_headPic, "field 'mIvHeadPic'"), R.id.iv_headPic, "field 'mIvHeadPic'");
        target.mTvNickname = finder.castView((View) finder.findRequiredView(source, R.id.tv_nickname, "field 'mTvNickname'"), R.id.tv_nickname, "field 'mTvNickname'");
        target.mTvId = finder.castView((View) finder.findRequiredView(source, R.id.tv_id, "field 'mTvId'"), R.id.tv_id, "field 'mTvId'");
        target.mTvAttStatus = finder.castView((View) finder.findRequiredView(source, R.id.tv_att_status, "field 'mTvAttStatus'"), R.id.tv_att_status, "field 'mTvAttStatus'");
        target.mTvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
        // Some ids need both a field and a click handler. For these, the found view is kept in
        // view so the same instance is cast into the field and given the listener. view is reused
        // the same way for ll_attention and ll_shop below.
        View view = (View) finder.findRequiredView(source, R.id.iv_chat, "field 'mIvChat' and method 'onViewClicked'");
        target.mIvChat = finder.castView(view, R.id.iv_chat, "field 'mIvChat'");
        // DebouncingOnClickListener drops rapid repeat clicks, then calls doClick. doClick passes
        // the clicked view on so onViewClicked can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mIvGender = finder.castView((View) finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'"), R.id.iv_gender, "field 'mIvGender'");
        target.headerView = finder.castView((View) finder.findRequiredView(source, R.id.fun_image_view, "field 'headerView'"), R.id.fun_image_view, "field 'headerView'");
        target.mTvAge = finder.castView((View) finder.findRequiredView(source, R.id.tv_age, "field 'mTvAge'"), R.id.tv_age, "field 'mTvAge'");
        view = (View) finder.findRequiredView(source, R.id.ll_attention, "field 'mLlAttention' and method 'onViewClicked'");
        target.mLlAttention = finder.castView(view, R.id.ll_attention, "field 'mLlAttention'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_shop, "field 'mLlShop' and method 'onViewClicked'");
        target.mLlShop = finder.castView(view, R.id.ll_shop, "field 'mLlShop'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvGzNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_gz_num, "field 'mTvGzNum'"), R.id.tv_gz_num, "field 'mTvGzNum'");
        target.mTvFansNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_fans_num, "field 'mTvFansNum'"), R.id.tv_fans_num, "field 'mTvFansNum'");
        target.mTvHeartNum = finder.castView((View) finder.findRequiredView(source, R.id.tv_heart_num, "field 'mTvHeartNum'"), R.id.tv_heart_num, "field 'mTvHeartNum'");
        target.mTabs = finder.castView((View) finder.findRequiredView(source, R.id.tabs, "field 'mTabs'"), R.id.tabs, "field 'mTabs'");
        target.mVg = finder.castView((View) finder.findRequiredView(source, R.id.vg, "field 'mVg'"), R.id.vg, "field 'mVg'");
        target.app_bar = finder.castView((View) finder.findRequiredView(source, R.id.app_bar, "field 'app_bar'"), R.id.app_bar, "field 'app_bar'");
        target.tv_bg = finder.castView((View) finder.findRequiredView(source, R.id.tv_bg, "field 'tv_bg'"), R.id.tv_bg, "field 'tv_bg'");
        target.tv_name = finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'"), R.id.tv_name, "field 'tv_name'");
        target.collapsingToolbar = finder.castView((View) finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'"), R.id.collapsing_toolbar, "field 'collapsingToolbar'");
        ((View) finder.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_att, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        ((View) finder.findRequiredView(source, R.id.ll_fans, "method 'onViewClicked'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the same fields bind set; the click listeners attached in bind stay on the views.
        target.mTvStatus = null;
        target.mIvHeadPic = null;
        target.mTvNickname = null;
        target.mTvId = null;
        target.mTvAttStatus = null;
        target.mTvAddress = null;
        target.mIvChat = null;
        target.mIvGender = null;
        target.headerView = null;
        target.mTvAge = null;
        target.mLlAttention = null;
        target.mLlShop = null;
        target.mTvGzNum = null;
        target.mTvFansNum = null;
        target.mTvHeartNum = null;
        target.mTabs = null;
        target.mVg = null;
        target.app_bar = null;
        target.tv_bg = null;
        target.tv_name = null;
        target.collapsingToolbar = null;
    }
}
