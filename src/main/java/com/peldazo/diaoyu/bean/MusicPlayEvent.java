/*
 * Pairs a music path with a play flag, both set by the constructor and read back through two
 * getters.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class MusicPlayEvent implements Serializable {
	
	
	public boolean isPlay;
	public String musicPath;

	public MusicPlayEvent(String musicPath,boolean isPlay){
		this.musicPath = musicPath;
		this.isPlay = isPlay;
	}
	
	public String getMusicPath(){
		return musicPath;
	}

	public boolean isPlay() {
		return isPlay;
	}

}
