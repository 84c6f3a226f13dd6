/*
 * Holds Android version and download fields, urls, talk_sign, and a nested MyBean profile.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//刷新token,更新
public class TokenBean  implements Serializable{
	public int banben_android,download_type,is_qiang;
	public String android_content,url_android,url,talk_sign;
	public MyBean data;
}
