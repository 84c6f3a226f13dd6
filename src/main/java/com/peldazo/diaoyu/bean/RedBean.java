/*
 * Extends BaseBean with a payload carrying one packetId string.
 */
package com.peldazo.diaoyu.bean;

//发红包
public class RedBean extends BaseBean{
	
	public RedData data;
	public class RedData extends BaseBean{
		public String packetId;
	}
}
