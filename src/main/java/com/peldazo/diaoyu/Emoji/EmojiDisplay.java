package com.peldazo.diaoyu.Emoji;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.Spanned;

import androidx.core.content.ContextCompat;

/**
 * Emoji names ("a_12" for the text "[a_12]") are the names of their drawables.
 */
public class EmojiDisplay {

    /**
     * The drawable named emojiName, or null when there is none.
     */
    public static Drawable getDrawable(Context context, String emojiName) {
        int id = context.getResources().getIdentifier(emojiName, "drawable", context.getPackageName());
        return id == 0 ? null : ContextCompat.getDrawable(context, id);
    }

    /**
     * Shows the emoji over text[start, end) at fontSize height; unknown names stay text.
     */
    public static void emojiDisplay(Context context, Spannable spannable, String emojiName, int fontSize, int start, int end) {
        Drawable drawable = getDrawable(context, emojiName);
        if (drawable == null) {
            return;
        }
        int height = fontSize > 0 ? fontSize : drawable.getIntrinsicHeight();
        int width = drawable.getIntrinsicHeight() > 0
                ? drawable.getIntrinsicWidth() * height / drawable.getIntrinsicHeight() : height;
        drawable.setBounds(0, 0, width, height);
        spannable.setSpan(new EmojiSpan(drawable), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
