/*
 * Wraps a MusicListBean payload with a numeric code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//背景音乐
public class MusicBaseBean implements Serializable {
	public MusicListBean data;
	public int code;
	public String message;
}
