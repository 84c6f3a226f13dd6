package com.peldazo.diaoyu.bean;

/**
 * EventBus message that keeps the video lists in step: flag "zan" with a video's like count and
 * state, "refresh" for a video whose comments changed, "gz" with a member id, row and follow type.
 */
public class RefreshEvent {
    private String flag;
    private String videoId;
    private int num;
    private int status;

    public RefreshEvent(String flag, String videoId, int num, int status) {
        this.flag = flag;
        this.videoId = videoId;
        this.num = num;
        this.status = status;
    }

    public String getFlag() {
        return flag;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getNum() {
        return num;
    }

    public int getStatus() {
        return status;
    }
}
