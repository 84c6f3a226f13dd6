// Stand-in for sj.keyboard.utils.EmoticonsKeyboardUtils (XhsEmoticonsKeyboard, not served).
package sj.keyboard.utils;

import android.graphics.Paint;
import android.widget.TextView;

public class EmoticonsKeyboardUtils {
    /** Height in pixels of one line of the view's font, the size an inline emoticon takes. */
    public static int getFontHeight(TextView textView) {
        Paint.FontMetrics fm = textView.getPaint().getFontMetrics();
        return (int) Math.ceil(fm.bottom - fm.top);
    }
}
