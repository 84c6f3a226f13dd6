/*
 * Holds a count and a list of shops, each with its id, area, name, image and a nested list of
 * products given by id and image.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//商铺地址
public class ShopBean implements Serializable {
	
	public int count;
	public List<Shop> list;
	public class Shop implements Serializable {
		public int storeId ;
		public String area,store_name,store_img;
		public List<Product> product;
		public class Product implements Serializable {
			public String productId,list_img;
		}
	}
}
