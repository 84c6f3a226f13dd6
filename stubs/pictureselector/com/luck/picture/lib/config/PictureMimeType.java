// Stand-in for PictureSelector (com.luck.picture.lib.config.PictureMimeType): the media kinds as
// ints (v2 style; LocalMedia.getMimeType() returns the same values) and the content-URI test.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }

    public static boolean isContent(String url) {
        return url != null && url.startsWith("content://");
    }
}
