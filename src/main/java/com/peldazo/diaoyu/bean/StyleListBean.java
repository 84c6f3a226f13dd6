/*
 * Holds styleId and style_name, both as strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//房间标签
public class StyleListBean implements Serializable {
	
	public String styleId,style_name;
}
