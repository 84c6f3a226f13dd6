package com.peldazo.diaoyu.bean;

/**
 * EventBus message: flag "toHome" after following memberId, so the home feeds update that
 * member's rows.
 */
public class FocusEvent {
    private String flag;
    private String memberId;

    public FocusEvent(String flag, String memberId) {
        this.flag = flag;
        this.memberId = memberId;
    }

    public String getFlag() {
        return flag;
    }

    public String getMemberId() {
        return memberId;
    }
}
