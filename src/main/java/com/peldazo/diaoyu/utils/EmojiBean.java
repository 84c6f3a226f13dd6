/*
 * Serializable holder that pairs an icon value with its emoji string.
 */
package com.peldazo.diaoyu.utils;

import java.io.Serializable;

public class EmojiBean implements Serializable {
    public int icon;
    public String emoji;
}
