/*
 * Comment data three levels deep: code and message, then data with a count and a list of
 * CommentList, and in each of those a comment_reply list of CommentReply.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class CommentBean implements Serializable {
    public int code;
    public String message;
    public Comment data;
    public class Comment implements Serializable{
        public int count;
        public List<CommentList> list;
    }
    /**
     * A top-level comment with its like flag and like count; its replies sit in comment_reply.
     */
    public class CommentList implements Serializable{
        public String memberId;
        public String nickName;
        public String image_head;
        public String content;
        public String videoId;
        public String create_time;
        public int is_good;
        public int goods;
        public String commentId;
        public List<CommentReply> comment_reply;
        /**
         * A reply has no like fields and, unlike its parent, carries an extra nickNames string.
         */
        public class CommentReply implements Serializable{
            public String content;
            public String memberId;
            public String nickName;
            public String image_head;
            public String videoId;
            public String create_time;
            public String commentId;
            public String nickNames;

        }

    }

}
