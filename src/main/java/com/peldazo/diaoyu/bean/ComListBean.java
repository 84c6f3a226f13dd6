/*
 * A count plus a list of ComList entries that pair a member with a video and a comment text.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class ComListBean implements Serializable {
    public int count;
    public List<ComList> list;
    public class ComList implements Serializable{
        public String memberId;
        public String image_head;
        public String nickName;
        public String videoId;
        public String video_path;
        public String video_img;
        public String content;
        public String create_time;
    }
}
