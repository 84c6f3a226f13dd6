/*
 * Holds a count and a list of products with price as a string, plus sales, stock and status as
 * ints.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//商品调价
public class ProductEditBean implements Serializable{

	public int count;
	public List<EditBean> list;
public class EditBean implements Serializable{
	public String productId,list_img,product_name,sell_price;
	public int sell_count,store_count,is_sell,status;
}
}
