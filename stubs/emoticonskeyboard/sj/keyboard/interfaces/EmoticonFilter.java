// Stand-in for sj.keyboard.interfaces.EmoticonFilter (XhsEmoticonsKeyboard, not served): called by
// EmoticonsEditText on every text change, e.g. to turn emoticon codes into images.
package sj.keyboard.interfaces;

import android.widget.EditText;

public abstract class EmoticonFilter {
    public abstract void filter(EditText editText, CharSequence text, int start, int lengthBefore, int lengthAfter);
}
