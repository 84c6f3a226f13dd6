/*
 * Serializable holder of two strings, AcceptStation and AcceptTime.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class ExpInfoBean implements Serializable {
    public String AcceptStation;
    public String AcceptTime;
}
