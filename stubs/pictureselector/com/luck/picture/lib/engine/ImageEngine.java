// Stand-in for PictureSelector v3 (com.luck.picture.lib.engine.ImageEngine): how the picker loads
// pictures into its views (the app passes a Glide-backed engine).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    /** A full picture, in the preview. */
    void loadImage(Context context, String url, ImageView imageView);

    /** A thumbnail, in the picker's grid. */
    void loadGridImage(Context context, String url, ImageView imageView);
}
