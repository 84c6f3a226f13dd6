package com.obridor.fish.home.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * Reply of the share calls: the page to share and how it is shown in WeChat.
 */
public class ShareBean extends BaseModel {
    private String url;
    private String title;
    private String content;
    private String img;

    public String getUrl() {
        return url;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImg() {
        return img;
    }
}
