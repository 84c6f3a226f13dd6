package com.peldazo.diaoyu.factory;

/**
 * One playable video of a feed: its id, its file and its cover.
 */
public class VideoItem {
    public String videoId;
    public String video_path;
    public String video_img;
}
