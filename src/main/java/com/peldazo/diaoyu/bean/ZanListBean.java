/*
 * Holds a count and a list of entries, each pairing a member with a video and a create_time.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//赞列表
public class ZanListBean implements Serializable{
	
	public int count;
	public List<ZanList> list;
	
	public class ZanList implements Serializable{
		public String memberId,videoId,video_img,nickName,image_head,create_time,video_path;
	}
}
