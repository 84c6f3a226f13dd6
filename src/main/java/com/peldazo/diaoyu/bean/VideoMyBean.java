/*
 * Holds a list of VideoMy entries with an int count.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//视频列表
public class VideoMyBean  implements Serializable{
	
	public List<VideoMy> list;
	public int count;
}
