/*
 * Serializable holder of a target user's id and name and a message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class AtBean implements Serializable {
    public String atUserId;
    public String atUserName;
    public String msg;
}
