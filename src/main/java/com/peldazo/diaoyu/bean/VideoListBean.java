/*
 * Holds a count and a list of videos with author, media, music and engagement fields.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//视频列表
public class VideoListBean  implements Serializable{
	
	public int count;
	public List<VideoList> list;
	
	public class VideoList implements Serializable{
		public String memberId,productId,image_head,nickName,video_title,video_img,video_path,musicId,videoId,music_name;
		/**
		 * These are ints here, while VideoMy declares several of the same names as strings.
		 */
		public int is_good,goods,is_focus,is_collect,share_count,comment,play_count,member_type,distance;
		public boolean is_zan;
	}
}
