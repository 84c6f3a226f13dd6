/*
 * Declares the same code and message pair as BaseBean directly, plus a VideoListBean payload.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class BaseVideoBean implements Serializable {
    public int code;
    public String message;
    public VideoListBean data;

}
