/*
 * Holds one page of messages: an int count next to a list of entries, each with a title,
 * create_time and content.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//消息列表
public class MsgListBean implements Serializable{

	public List<MsgList> list;
	public int count;
	public class MsgList implements Serializable{
		public String title,create_time,content;
	}
}
