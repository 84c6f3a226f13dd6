/*
 * Extends BaseBean with a ProListBean payload of products and store info.
 */
package com.peldazo.diaoyu.bean;

//购物车
public class ShopCarBean extends BaseBean{
	
	public ProListBean data;
}
