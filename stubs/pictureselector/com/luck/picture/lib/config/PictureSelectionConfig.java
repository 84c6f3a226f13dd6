// Stand-in for PictureSelector (com.luck.picture.lib.config.PictureSelectionConfig): the settings
// of the current pick or preview, filled by the v2 or v3 builder and read by the picker screens.
package com.luck.picture.lib.config;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

public final class PictureSelectionConfig {
    public int mimeType = PictureMimeType.ofAll();
    public int selectionMode = PictureConfig.MULTIPLE;
    public int maxSelectNum = 9;
    public int minSelectNum = 0;
    public int imageSpanCount = 4;
    /** openCamera: take a new picture instead of choosing one. */
    public boolean camera;
    /** v2: compress the chosen images (JPEG at compressQuality) into getCompressPath(). */
    public boolean isCompress;
    public int compressQuality = 90;
    public int videoMinSecond;
    public int videoMaxSecond;
    public ImageEngine imageEngine;
    public CompressFileEngine compressEngine;
    /** v3: receives the result; null for v2, which gets it through onActivityResult. */
    public OnResultCallbackListener<LocalMedia> resultListener;
    public OnExternalPreviewEventListener previewEventListener;
    public boolean hidePreviewDownload;
    public boolean autoVideoPlay;
    public int language;
    public ArrayList<LocalMedia> previewList = new ArrayList<>();
    public int previewPosition;

    private static PictureSelectionConfig current = new PictureSelectionConfig();

    public static PictureSelectionConfig getInstance() {
        return current;
    }

    /** Starts the settings of a new pick or preview. */
    public static PictureSelectionConfig newInstance() {
        current = new PictureSelectionConfig();
        return current;
    }

    /** Single choice: a tap hands the item back at once. */
    public boolean isSingle() {
        return selectionMode == PictureConfig.SINGLE || maxSelectNum == 1;
    }
}
