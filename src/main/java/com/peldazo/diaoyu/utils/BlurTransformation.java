/*
 * Blurs images loaded through Glide. transform hands each bitmap to blurBitmap, which shrinks it
 * to a quarter of the target size. blurBitmap then runs RenderScript's intrinsic blur into a
 * second bitmap and returns that bitmap. updateDiskCacheKey adds the radius to the cache key, so
 * images blurred with different radii are cached apart.
 */
package com.peldazo.diaoyu.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    private float blurRadius;
    private Context context;

    public BlurTransformation(Context context, float blurRadius) {
        this.context = context;
        this.blurRadius = blurRadius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return blurBitmap(context, toTransform, blurRadius, outWidth, outHeight);
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public Bitmap blurBitmap(Context context, Bitmap sourceBitmap, float radius, int outWidth, int outHeight) {
        // Blurring a quarter-size copy cuts the work: a 400x300 target becomes 100x75. A target
        // width or height below 4 divides to 0, which createScaledBitmap rejects.
        Bitmap inputBitmap = Bitmap.createScaledBitmap(sourceBitmap, outWidth / 4, outHeight / 4, false);
        Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        RenderScript rs = RenderScript.create(context);
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);

        //Set the blur radius
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values throw.
            blurScript.setRadius(radius);
        }
        blurScript.setInput(tmpIn);
        blurScript.forEach(tmpOut);
        // The blurred pixels stay in the output allocation until they are copied back. This copy
        // must come before the allocations and the RenderScript context are destroyed below.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        blurScript.destroy();
        rs.destroy();

        return outputBitmap;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        //adds the transformation id and blur radius to the cache key
        messageDigest.update(("com.peldazo.diaoyu.utils.BlurTransformation" + blurRadius).getBytes(CHARSET));
    }
}
