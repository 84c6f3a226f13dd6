/*
 * Wraps a MyBean payload with a numeric code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//获取个人信息
public class MyBaseBean  implements Serializable{
	public MyBean data;
	public int code;
	public String message;
}
