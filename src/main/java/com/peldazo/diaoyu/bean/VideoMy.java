/*
 * Holds one video's fields, mostly as strings; only goods and play_count are ints, unlike the int
 * fields in VideoListBean.VideoList.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//视频列表
public class VideoMy implements Serializable{
	
	public String memberId,productId,image_head,nickName,video_title,video_img,video_path,musicId,
	videoId,music_name,is_good,is_focus,is_collect,share_count,comment,member_type;
	public int goods,play_count;
}
