// Stand-in for sj.keyboard.widget.FuncLayout (XhsEmoticonsKeyboard, not served): the vertical
// panel under the input row that holds the keyboard's function views (e.g. the emoticon pager).
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class FuncLayout extends LinearLayout {
    public FuncLayout(Context context) {
        this(context, null);
    }

    public FuncLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
