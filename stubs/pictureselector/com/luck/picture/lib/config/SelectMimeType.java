// Stand-in for PictureSelector v3 (com.luck.picture.lib.config.SelectMimeType): same values as
// PictureMimeType.
package com.luck.picture.lib.config;

public final class SelectMimeType {
    public static int ofImage() {
        return PictureMimeType.ofImage();
    }
}
