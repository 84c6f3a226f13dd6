/*
 * Holds the same shape as AboutBaseBean but declares code and message itself instead of extending
 * BaseBean.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class BasesBean implements Serializable {
    public int code;
    public String message;
    public AboutBean data;

}
