package com.peldazo.diaoyu.bean;

/**
 * EventBus message in the live room: flag "share" with the red packet shared for, or "audience"
 * with a chosen viewer's member id.
 */
public class ShareRedBean {
    private String flag;
    private String packetId;

    public ShareRedBean(String flag, String packetId) {
        this.flag = flag;
        this.packetId = packetId;
    }

    public String getFlag() {
        return flag;
    }

    public String getPacketId() {
        return packetId;
    }
}
