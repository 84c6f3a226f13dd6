/*
 * Holds one recharge option's num and price; is_select starts false.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//充值
public class Recharge implements Serializable{

	public String num ,price;
	public boolean is_select = false;
}
