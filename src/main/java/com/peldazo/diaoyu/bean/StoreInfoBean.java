/*
 * Holds a store's details and address as strings, with store_ok as the only int.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//商家详情
public class StoreInfoBean implements Serializable{
	
	public String storeId,memberId,store_address,store_name,yuji,area,express,address,trueName,tel,total,wallet,send_area,company_name,store_img,store_introduction;
	public int store_ok;
}
