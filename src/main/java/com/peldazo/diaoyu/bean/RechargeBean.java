/*
 * Holds a string wallet, an int wallet_price and a list of Recharge options.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//充值页面详情
public class RechargeBean implements Serializable {
	public String wallet ;
	public List<Recharge> list;
	public int wallet_price;
}
