/*
 * Static shortcuts that resolve Android resources and asset files through the Context returned by
 * BaseApp.getContext(), so callers need no Context of their own. Each resource getter passes its
 * id to Resources or ContextCompat, and getAssets reads a whole asset file into one string.
 */
package com.peldazo.diaoyu.utils;

import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import androidx.annotation.ArrayRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IntegerRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import com.peldazo.diaoyu.base.BaseApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class ResUtils {

    public static Resources getResources() {
        return BaseApp.getContext().getResources();
    }

    public static Drawable getDrawable(@DrawableRes int drawableRes) {
        return ContextCompat.getDrawable(BaseApp.getContext(), drawableRes);
    }

    public static String getString(@StringRes int stringRes) {
        return getResources().getString(stringRes);
    }

    public static int getColor(@ColorRes int colorRes) {
        // ContextCompat chooses the matching platform call for the running API level, so the color
        // resolves the same way on old and new devices.
        return ContextCompat.getColor(BaseApp.getContext(), colorRes);
    }

    public static float getDimens(@DimenRes int dimenRes) {
        // getDimension returns the value already converted to pixels for the current display; for
        // example, 10dp gives 30.0 at density 3.
        return getResources().getDimension(dimenRes);
    }

    public static String[] getStringArray(@ArrayRes int stringRes){
        return getResources().getStringArray(stringRes);
    }

    public static boolean getBoolean(@BoolRes int booleanRes){
        return getResources().getBoolean(booleanRes);
    }

    public static int getInteger(@IntegerRes int integerRes){
        return getResources().getInteger(integerRes);
    }

    public static String getAssets(String filePath){
        StringBuilder builder = new StringBuilder();
        try {
            AssetManager am = BaseApp.getContext().getAssets();
            // try-with-resources closes the reader and the asset stream even when reading fails.
            try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(filePath)))) {
                String line = null;
                while ((line = br.readLine()) != null) {
                    // readLine drops line terminators and nothing is added between lines, so a
                    // file holding "a\nb" comes back as "ab".
                    builder.append(line);
                }
            }
        } catch (IOException e) {
            // On a missing file or a read error the method still returns normally, with the text
            // read so far, which is empty if open failed.
            e.printStackTrace();
        }
        return builder.toString();
    }
}
