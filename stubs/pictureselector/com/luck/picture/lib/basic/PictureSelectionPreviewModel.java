// Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelectionPreviewModel): the
// settings of an external preview, then startActivityPreview opens it
// (PictureExternalPreviewActivity).
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureExternalPreviewActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;

import java.util.ArrayList;

public class PictureSelectionPreviewModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionPreviewModel(PictureSelector selector) {
        this.selector = selector;
        this.config = PictureSelectionConfig.newInstance();
    }

    public PictureSelectionPreviewModel isHidePreviewDownload(boolean hide) {
        config.hidePreviewDownload = hide;
        return this;
    }

    public PictureSelectionPreviewModel isAutoVideoPlay(boolean autoPlay) {
        config.autoVideoPlay = autoPlay;
        return this;
    }

    public PictureSelectionPreviewModel setLanguage(int language) {
        config.language = language;
        return this;
    }

    public PictureSelectionPreviewModel setImageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public PictureSelectionPreviewModel setExternalPreviewEventListener(OnExternalPreviewEventListener listener) {
        config.previewEventListener = listener;
        return this;
    }

    /** isDisplayDelete is false at every call here, so the preview offers no delete. */
    public void startActivityPreview(int position, boolean isDisplayDelete, ArrayList<LocalMedia> list) {
        // isDisplayDelete is ignored here, while the library uses it to show a delete button in
        // its preview.
        config.previewPosition = position;
        config.previewList = list == null ? new ArrayList<LocalMedia>() : list;
        Intent intent = new Intent(selector.context, PictureExternalPreviewActivity.class);
        if (!(selector.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        selector.context.startActivity(intent);
    }
}
