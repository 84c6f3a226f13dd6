/*
 * Wraps a payload holding a wallet string with a code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//赠送礼物
public class SendGiftsBean implements Serializable{
	public Wallet data;
	public int code;
	public String message;
	
	public class Wallet implements Serializable{
		public String wallet ;
	}
}
