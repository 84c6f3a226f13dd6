/*
 * Image tab of the chooser: the shared media grid limited to PictureMimeType.ofImage(), titled 图片.
 */
package com.luck.picture.lib.choose;

import com.luck.picture.lib.config.PictureMimeType;

/**
 * desc: 本机图片列表
 */
public class PictureFragment extends MediaFragment {

    @Override
    protected int provideMimeType() {
        return PictureMimeType.ofImage();
    }

    @Override
    protected String provideTitle() {
        return "图片";
    }
}
