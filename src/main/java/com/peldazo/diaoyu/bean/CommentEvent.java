package com.peldazo.diaoyu.bean;

/**
 * EventBus message from the comment list: type 1 is a tap on a reply's avatar, type 2 a tap on a
 * reply, with the id of the comment it belongs to.
 */
public class CommentEvent {
    private CommentBean.CommentList.CommentReply data;
    private String commentId;
    private int type;

    public CommentEvent(CommentBean.CommentList.CommentReply data, String commentId, int type) {
        this.data = data;
        this.commentId = commentId;
        this.type = type;
    }

    public CommentBean.CommentList.CommentReply getData() {
        return data;
    }

    public String getCommentId() {
        return commentId;
    }

    public int getType() {
        return type;
    }
}
