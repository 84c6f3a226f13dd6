/*
 * Hands PictureSelector one shared Glide-backed loader, obtained through createGlideEngine. Each
 * load starts a Glide request tied to the given context and puts the result into the given view.
 */
package com.obridor.baselib.pic;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * How PictureSelector loads pictures: through Glide (grid thumbnails centre-cropped).
 */
public class GlideEngine implements ImageEngine {
    private static GlideEngine instance;

    private GlideEngine() {
    }

    /**
     * This method is synchronized, so two threads calling it at once cannot both see null and
     * build two instances.
     */
    public static synchronized GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // override decodes the image at 200×200 pixels, and centerCrop then fills that square.
        Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
    }
}
