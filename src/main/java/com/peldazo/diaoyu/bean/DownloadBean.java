/*
 * Code and message plus a Download payload holding one video path.
 */
package com.peldazo.diaoyu.bean;

import java.io.Serializable;

public class DownloadBean implements Serializable {
    public int code;
    public String message;
    public Download data;
    public class Download implements Serializable {
        public String video_path;
    }
}
