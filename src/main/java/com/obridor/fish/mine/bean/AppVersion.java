package com.obridor.fish.mine.bean;

import com.obridor.baselib.bean.BaseModel;

/**
 * Reply of other/appVersion: the newest version, what it brings and how to offer it
 * (desc_detail.mode 1: the update is forced).
 */
public class AppVersion extends BaseModel {
    private String version;
    private String desc;
    private DescDetail desc_detail;

    public String getVersion() {
        return version;
    }

    public String getDesc() {
        return desc;
    }

    public DescDetail getDesc_detail() {
        return desc_detail;
    }

    public static class DescDetail extends BaseModel {
        private int mode;

        public int getMode() {
            return mode;
        }
    }
}
