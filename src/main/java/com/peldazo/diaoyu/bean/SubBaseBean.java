/*
 * Extends BaseBean with a SubListBean payload.
 */
package com.peldazo.diaoyu.bean;

public class SubBaseBean  extends BaseBean{
    public SubListBean data;
}
