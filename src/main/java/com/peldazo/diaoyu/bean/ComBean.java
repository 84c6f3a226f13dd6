/*
 * A total count, three further counts and a list of Com entries.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class ComBean implements Serializable {
    public int count;
    public int count1;
    public int count2;
    public int count3;
    public List<Com> list;

    /**
     * Each entry holds a list of image paths and an int grade next to its text and author fields.
     */
    public class Com implements Serializable {
        public String memberId;
        public String commentId;
        public List<String> images;
        public int grade;
        public String content;
        public String image_head;
        public String nickName;
        public String create_time;

    }
}
