/*
 * Wraps a TokenBean payload with a numeric code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//刷新token
public class TokBean  implements Serializable{
	public int code;
	public String message;
	public TokenBean data;
}
