/*
 * Holds a single pushUrl string.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class StartBean implements Serializable{
	
	public String pushUrl ;
}
