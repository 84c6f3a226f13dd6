/*
 * Holds a count and a list of order rows for one listing.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//订单列表
public class OMBean implements Serializable{
	public int count;
	public List<OMList> list;
	
	public class OMList implements Serializable{
		/**
		 * orders_total and freight are strings here, whereas OrderInfoBean declares the same names
		 * as double.
		 */
		public String create_time,qcode_str,orders_total,orderId,product_name,list_img,specs_name,productId,store_name,storeId,refund_courier_number,freight;
		public int num,refund_status,order_status,is_cancel,refund_type;
	}
}
