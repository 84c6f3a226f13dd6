/*
 * Wraps a Pk payload of a name, an image and two room ids with a code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//pk开启
public class PkBean implements Serializable{
	
	public int code;
	public String message;
	public Pk data;
	public class Pk implements Serializable{
		public String image_head,nickName,name,roomId1,roomId2;
	}
}
