/*
 * Plain data holder for one live-room chat message, filled through setters and read by the chat
 * list adapter when it draws a row.
 */
package com.peldazo.diaoyu.chat.liveroom.common.msg;

/**
 * 直播间聊天列表的一条消息。
 * type：0 普通消息，1 系统通知，2 退出直播间，3 点赞，4 @消息
 */
public class TCChatEntity {
    private String senderName;
    private String content;
    /**
     * The adapter uses this to pick the sender-name color; any value outside 0 to 4 is drawn with
     * the color of type 0.
     */
    private int type;

    public String getSenderName() {
        return senderName;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
