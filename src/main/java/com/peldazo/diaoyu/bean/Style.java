/*
 * Holds a style name with an int styleId, unlike StyleListBean's string id.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//房间标签
public class Style  implements Serializable{
	
	public String style_name;
	public int styleId;
}
