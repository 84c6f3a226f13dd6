/*
 * Holds a name, a labelId and a list of second strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//举报原因
public class RepReasonBean implements Serializable{
	public String  name,labelId;
	public List<String> second;
}
