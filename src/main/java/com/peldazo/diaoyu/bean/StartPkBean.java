/*
 * Holds an image, a name and a roomId2, all as strings.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class StartPkBean implements Serializable {

	public String image_head,nickName,roomId2;
}
