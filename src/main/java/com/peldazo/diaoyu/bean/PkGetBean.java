/*
 * Extends BaseBean with a payload holding two int wallet values.
 */
package com.peldazo.diaoyu.bean;

public class PkGetBean extends BaseBean{
	
	public PkGetData data;
	public class PkGetData extends BaseBean{
		public int wallet1,wallet2;
	}
}
