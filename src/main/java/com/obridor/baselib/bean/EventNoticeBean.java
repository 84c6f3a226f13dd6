package com.obridor.baselib.bean;

/**
 * An app-wide event posted through EventBusUtil: a type number and an optional text.
 */
public class EventNoticeBean {
    private final int typeId;
    private final String msg;

    public EventNoticeBean(int typeId) {
        this(typeId, null);
    }

    public EventNoticeBean(int typeId, String msg) {
        this.typeId = typeId;
        this.msg = msg;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getMsg() {
        return msg;
    }
}
