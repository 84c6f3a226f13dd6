/*
 * Callback that receives emoji display requests for a text span.
 */
package com.peldazo.potatovideo.Emoji;

import android.content.Context;
import android.text.Spannable;

public interface EmojiDisplayListener {
    public void onEmojiDisplay(Context context, Spannable content, String emojiInfo, int emojiKey, int start, int end);
}
