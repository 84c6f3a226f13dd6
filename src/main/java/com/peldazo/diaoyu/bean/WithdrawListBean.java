/*
 * Holds a count and a list of records, each with an expendId, amount, create_time and an int
 * status.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//提现记录
public class WithdrawListBean  implements Serializable{

	public List<WithdrawList> list;
	public int count;
	public class WithdrawList implements Serializable{
		public String expendId,amount,create_time;
		public int status;
	}
}
