/*
 * Serializable pair of a flag string and an int like state.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class GoodBean implements Serializable {
    public String flag;
    public int is_good;
}
