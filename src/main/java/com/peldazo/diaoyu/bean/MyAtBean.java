/*
 * Holds a name and an image path for one entry.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//@列表
public class MyAtBean implements Serializable {
	public String name,image_path;
}
