/*
 * Holds the string fields of a pending verification: card images, skill text, true name and a
 * video path.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//待审核认证
public class OptionBean implements Serializable{
	public String card ;
	public String card_frond;
	public String card_head;
	public String card_reverse;
	public String skill;
	public String skill_intro;
	public String trueName;
	public String video_path;
}
