/*
 * Wraps a RechargeBean payload with a numeric code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//充值页面详情
public class RechargeBaseBean implements Serializable {
	public RechargeBean data;
	public int code;
	public String message;
}
