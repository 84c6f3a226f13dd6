/*
 * Holds one spec's name, price and stock count, all as strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//规格
public class SpecsBean implements Serializable{
	
	public String specs_name,sell_price,store_count;
	
}
