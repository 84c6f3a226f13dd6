/*
 * A total count plus a list of AttList entries, each with video fields, author fields, int
 * counters and flags. Entries carry both a videoId and a separate videoIds string, and they can
 * also hold a productId and a newsId.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class AttListBean implements Serializable {
    public int count;
    public List<AttList> list;
    public class AttList implements Serializable{
        public String city;
        public String nickName;
        public String video_img;
        public String image_head;
        public String video_title;
        public int is_focus;
        public int is_collect;
        public String memberId;
        public int good_count;
        public String video_path;
        public int share_count;
        public String videoId;
        public String videoIds;
        public int is_good;
        public String productId;
        public String newsId;
        public String create_time;
        public int comment_count;
        public int member_type;
    }
}
