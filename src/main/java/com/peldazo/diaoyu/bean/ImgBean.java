/*
 * Serializable holder of a single image path.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class ImgBean implements Serializable {
    public String image_path;
}
