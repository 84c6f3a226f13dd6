/*
 * Holds a product's freight, id and name, with its specs list and two image lists.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//商品详情
public class ProductInfoBean implements Serializable{
	
	public String freight,productId,product_name;
	public List<FormatBean> specs;
	public List<Imgs> images;
	public List<Slide> slide;
	/**
	 * Slide and Imgs have the same fields but are separate types, so one cannot stand in for the
	 * other.
	 */
	public class Slide implements Serializable{
		public String image_path,imageId;
	}
	public class Imgs implements Serializable{
		public String image_path,imageId;
	}
}
