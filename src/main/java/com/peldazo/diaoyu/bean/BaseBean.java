/*
 * Common base with an int code and a message; AboutBaseBean, AdsBean and AudienceBaseBean extend
 * it to add a data field.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public int code;
    public String message;
}
