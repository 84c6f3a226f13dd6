/*
 * Wraps a PayBean payload with a numeric code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//支付
public class PayBaseBean implements Serializable {
	public int code;
	public String message;
	public PayBean data;
}
