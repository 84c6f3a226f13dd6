/*
 * Video tab of the chooser: the shared media grid limited to PictureMimeType.ofVideo(), titled 视频.
 */
package com.luck.picture.lib.choose;

import com.luck.picture.lib.config.PictureMimeType;

/**
 * desc: 本机视频列表
 */
public class VideoFragment extends MediaFragment {

    @Override
    protected int provideMimeType() {
        return PictureMimeType.ofVideo();
    }

    @Override
    protected String provideTitle() {
        return "视频";
    }
}
