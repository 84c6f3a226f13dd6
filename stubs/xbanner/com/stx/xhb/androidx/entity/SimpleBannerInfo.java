// Stand-in for com.stx.xhb.androidx.entity.SimpleBannerInfo (XBanner, not served): a banner item
// that names the image it shows.
package com.stx.xhb.androidx.entity;

public abstract class SimpleBannerInfo {
    public abstract Object getXBannerUrl();
}
