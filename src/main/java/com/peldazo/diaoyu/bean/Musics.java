/*
 * Holds a style id and a style name, both as strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//标签
public class Musics implements Serializable{
	public String styleId ;
	public String style_name ;
}
