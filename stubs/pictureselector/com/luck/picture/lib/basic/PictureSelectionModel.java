// Stand-in for PictureSelector v3 (com.luck.picture.lib.basic.PictureSelectionModel): the settings
// of a pick (multiple choice, up to 9 by default), then forResult opens the picker
// (PictureSelectorActivity), which answers the listener.
package com.luck.picture.lib.basic;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final PictureSelectionConfig config;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.config = PictureSelectionConfig.newInstance();
        config.mimeType = mimeType;
    }

    public PictureSelectionModel setImageEngine(ImageEngine engine) {
        config.imageEngine = engine;
        return this;
    }

    public PictureSelectionModel setCompressEngine(CompressFileEngine engine) {
        config.compressEngine = engine;
        return this;
    }

    public PictureSelectionModel setMaxSelectNum(int n) {
        config.maxSelectNum = n;
        return this;
    }

    /**
     * The library's forResult throws on a null listener or without an Activity; this stub checks
     * neither and starts the picker from any Context.
     */
    public void forResult(OnResultCallbackListener<LocalMedia> listener) {
        config.resultListener = listener;
        Intent intent = new Intent(selector.context, PictureSelectorActivity.class);
        if (!(selector.context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        selector.context.startActivity(intent);
    }
}
