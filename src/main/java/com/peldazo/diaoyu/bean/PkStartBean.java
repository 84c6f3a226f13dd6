/*
 * Wraps a payload holding one long stop_time with a code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//pk房间详情
public class PkStartBean implements Serializable{
	
	public int code ;
	public PkBean data;
	public String message;

	/**
	 * Inside this class the name PkBean means this nested type, not the top-level PkBean.
	 */
	public class PkBean implements Serializable{
		public  long stop_time;
	}
}
