/*
 * Holds a boxed res that may be null, and an is_choose flag that starts false.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class TvColorsBean implements Serializable {
	public Integer res ;
	public boolean is_choose = false;
}
