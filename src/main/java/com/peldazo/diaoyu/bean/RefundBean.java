/*
 * Holds a refund's product and order strings plus a reson list of strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//退款信息
public class RefundBean implements Serializable{
	public String product_name,list_img,num,specs_name,productId,orders_total,image_path;
	public List<String> reson;
}
