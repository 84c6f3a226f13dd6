/*
 * Product detail fields plus lists of specs, slides, images, comments, like items and tui items.
 * Prices here, including sell_price and freight, are strings, unlike the int sell_price in
 * FormatBean and AboutBean. The nested lists only carry data and have no logic.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class GoodDetailBean implements Serializable {
    public String product_name;
    public int is_collect;
    public String sell_price;
    public String list_img;
    public String productId;
    public int sell_count;
    public String freight;
    public String specs_name;
    public String is_sell;
    public String send_area;
    public int storeId;
    public String tel;
    public String nickName;
    public String image_head;
    public List<Specs> specs;
    public List<Slide> slide;
    public List<Images> images;
    public List<Comments> comments;
    public List<Like> like;

    public List<Tui> tui;

    /**
     * Has the same four fields as Like, but the two remain separate types.
     */
    public class Tui implements Serializable {
        public String productId;
        public String list_img;
        public String sell_price;
        public String product_name;
    }

    public class Like implements Serializable {
        public String productId;
        public String list_img;
        public String sell_price;
        public String product_name;
    }

    /**
     * Shaped like ComBean.Com, with an image list and an int grade.
     */
    public class Comments implements Serializable {
        public List<String> images;
        public int grade;
        public String memberId;
        public String commentId;
        public String content;
        public String nickName;
        public String create_time;
        public String image_head;
    }

    /**
     * Has the same fields as Slide, but each list keeps its own type.
     */
    public class Images implements Serializable {
        public String imageId;
        public String image_path;
    }

    public class Slide implements Serializable {
        public String imageId;
        public String image_path;
    }


    /**
     * Holds stock and price as strings, whereas FormatBean holds them as ints.
     */
    public class Specs implements Serializable {
        public String store_count;
        public String sell_price;
        public String specs_name;
        public String specsId;
    }
}
