/*
 * Holds one store_img string.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//编辑店铺照片
public class StoreImgBean implements Serializable{

	public String store_img;
}
