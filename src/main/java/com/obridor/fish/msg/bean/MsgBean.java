package com.obridor.fish.msg.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * A system message. type 8 is a shop binding request; operation_url may point at a video
 * ("...video_no=N").
 */
public class MsgBean extends BaseModel {
    private int id;
    private int type;
    private String title;
    private String content;
    private String operation_url;
    private String create_time;

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getOperation_url() {
        return operation_url;
    }

    public String getCreate_time() {
        return create_time;
    }
}
