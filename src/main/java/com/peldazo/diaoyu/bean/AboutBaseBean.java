/*
 * Adds an AboutBean data payload to BaseBean's code and message.
 */
package com.peldazo.diaoyu.bean;

public class AboutBaseBean extends BaseBean {
    public AboutBean data;
}
