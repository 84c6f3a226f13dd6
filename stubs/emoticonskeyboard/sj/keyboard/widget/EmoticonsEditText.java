// Stand-in for sj.keyboard.widget.EmoticonsEditText (XhsEmoticonsKeyboard, not served): an
// EditText that runs its emoticon filters on every text change.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.List;

import sj.keyboard.interfaces.EmoticonFilter;

public class EmoticonsEditText extends AppCompatEditText {
    private List<EmoticonFilter> mFilters;

    public EmoticonsEditText(Context context) {
        super(context);
    }

    public EmoticonsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addEmoticonFilter(EmoticonFilter filter) {
        if (mFilters == null) mFilters = new ArrayList<>();
        mFilters.add(filter);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Null while the super constructor sets the first text.
        if (mFilters == null) return;
        for (EmoticonFilter filter : mFilters) {
            filter.filter(this, text, start, lengthBefore, lengthAfter);
        }
    }
}
