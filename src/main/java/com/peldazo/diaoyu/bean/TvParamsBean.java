/*
 * Built through its only constructor, which takes res, content and styleId in that order; the
 * fields stay public and can change afterwards.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class TvParamsBean implements Serializable {
	public Integer res ;
	public String content;
	public int styleId;

	public TvParamsBean(Integer res,String content,int styleId) {
		this.res = res;
		this.styleId = styleId;
		this.content = content;
	}
}
