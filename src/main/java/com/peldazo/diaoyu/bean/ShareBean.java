/*
 * Pairs an int resId with a name.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//第三方登录
public class ShareBean  implements Serializable{
	public int  resId;
	public String name;
}
