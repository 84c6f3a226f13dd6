/*
 * Holds a count, a list of products and an Info block describing one store and its owner.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//商品
public class ProListBean implements Serializable{
	
	public int count;
	public List<ProList> list;
	public Info info;
	public class ProList implements Serializable{
		public String productId,product_name,list_img,sell_price;
		/**
		 * Starts false for each newly constructed ProList.
		 */
		public boolean is_check=false;
	}
	public class Info implements Serializable{
		public String storeId,store_name,store_address,tel,store_introduction,image_head,nickName,memberId;
	}
}
