/*
 * Holds one order's detail, including refund data, buyer address, product, courier numbers and a
 * nested tui_address block.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

public class OrderInfoBean implements Serializable{
	
	/**
	 * area and address start as empty strings, so they read as "" rather than null until another
	 * value is assigned; every other string here starts null.
	 */
	public String refund_number,refund_company_name,refund_courier_number,num,create_time,use_coupon,area="",address="",trueName,tel,qcode_str,product_name,list_img,orderId,specs_name,order_number,productId,company_name,courier_number;
	
	public List<String> refund_images;
	
	public String refund_reason,refund_word,leave_word,is_cancel,refund_apply_time,refund_end_time,order_status,addressId;
	public int refund_status,refund_type,is_use_coupon,pay_method;
	public double orders_total,freight;
	public String memberId;
	
	public TuiAdd tui_address;
	
	public class TuiAdd implements Serializable{
		public String area,trueName,address,tel;
	}
}
