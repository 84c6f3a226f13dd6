package com.peldazo.diaoyu.bean;

/**
 * EventBus message; "finish" closes the teenager-mode lock screen.
 */
public class FinishBean {
    private String msg;

    public FinishBean(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
