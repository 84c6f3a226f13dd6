/*
 * Holds a count and a list of members, each with image, name, id and an int is_focus.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//搜索
public class SearchListBean implements Serializable{

	public List<SearchList> list;
	public int count;
	public class SearchList implements Serializable{
		public String  image_head,nickName,memberId;
		public int is_focus;
	}
}
