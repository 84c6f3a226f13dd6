/*
 * Wraps one image path for XBanner; getXBannerUrl hands over the same field, so it and getPath
 * always agree.
 */
package com.obridor.fish.shop.bean;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * One picture of a goods banner.
 */
public class BannerModel extends SimpleBannerInfo {
    private final String path;

    public BannerModel(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public Object getXBannerUrl() {
        return path;
    }
}
