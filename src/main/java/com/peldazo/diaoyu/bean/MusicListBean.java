/*
 * Holds a count and a list of music track entries.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;
import java.util.List;

//背景音乐
public class MusicListBean implements Serializable {
	
	
	public int count;
	public List<MusicList> list;
	public class MusicList implements Serializable {
		public String musicId,image,name,singer,path,time;
		/**
		 * Starts false whenever a MusicList is constructed.
		 */
		public boolean is_choose=false;
	}
}
