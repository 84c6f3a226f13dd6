/*
 * Extends BaseBean with a payload carrying one amount string.
 */
package com.peldazo.diaoyu.bean;

//领取红包
public class RedGetBean extends BaseBean{
	
	public RedGetData data;
	public class RedGetData extends BaseBean{
		public String amount;
	}
}
