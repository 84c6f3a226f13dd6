/*
 * Serializable set of int beauty settings, a filter and a front-camera flag.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class BeautyBean implements Serializable {
    public boolean is_front;
    public int beauty;
    public int bigEye;
    public int faceLift;
    public int white;
    public int filter;

    /**
     * The parameters come in a different order than the fields are declared, with is_front last,
     * so callers must follow this order.
     */
    public BeautyBean(int beauty, int bigEye, int faceLift, int white,int filter,boolean is_front) {
        this.beauty = beauty;
        this.bigEye = bigEye;
        this.faceLift = faceLift;
        this.white = white;
        this.filter=filter;
        this.is_front=is_front;
    }
}
