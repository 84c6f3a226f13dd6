/*
 * Holds four int counters, count1 to count4, each zero by default.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class UnreadBean implements Serializable {
	public int count1,count2,count3,count4;
}
