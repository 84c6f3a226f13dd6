/*
 * Holds a styleId and a style_name, both as strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//分类
public class TypeListBean implements Serializable{
	
	public String styleId ;
	public String style_name ;
}
