/*
 * Adds an Ads payload of an image, a link and a store id to BaseBean.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class AdsBean extends BaseBean {
    public Ads data;
    public class Ads implements Serializable{
        public String guang_image;
        public String guang_url;
        public int guang_storeId;
    }
}
