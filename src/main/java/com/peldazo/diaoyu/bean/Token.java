/*
 * Holds a single token string.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

//刷新token
public class Token  implements Serializable{
	public String token;
}
