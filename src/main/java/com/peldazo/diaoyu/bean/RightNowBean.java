/*
 * Wraps a payload of room_wallet, ranknumber and roomId strings with a code and message.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class RightNowBean implements Serializable{
	public int code;
	public String message;
	public NowBean data;
	public class NowBean implements Serializable{
		public String room_wallet,ranknumber,roomId;
	}
}
