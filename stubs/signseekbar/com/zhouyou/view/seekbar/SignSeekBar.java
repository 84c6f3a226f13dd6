// Stand-in for com.zhouyou.view.seekbar.SignSeekBar (not served): Android's SeekBar.
package com.zhouyou.view.seekbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class SignSeekBar extends SeekBar {
    public SignSeekBar(Context context) {
        this(context, null);
    }

    /**
     * Only attributes that SeekBar itself reads apply here; the library's own attributes are
     * ignored.
     */
    public SignSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
