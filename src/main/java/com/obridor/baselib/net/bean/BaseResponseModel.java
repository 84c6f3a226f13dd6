package com.obridor.baselib.net.bean;

import java.io.Serializable;

/**
 * One reply of the server, as BeanCallBack and BeanNetUnit read it. code 200 is success; any other
 * code is a failure whose reason is msg. AMap's geocoding replies carry no data but a geocodes
 * list, kept as its JSON text.
 */
public class BaseResponseModel<T> implements Serializable {
    public static final int CODE_SUCCESS = 200;

    public int code;
    public String msg;
    public T data;
    public String geocodes;

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
