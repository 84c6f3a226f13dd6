/*
 * Wraps a MyBean payload with a numeric code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//用户信息
public class UserInfoLiveBean implements Serializable{
	public MyBean data;
	public int code;
	public String message;
}
