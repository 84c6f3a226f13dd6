// Stand-in for sj.keyboard.widget.EmoticonPageView (XhsEmoticonsKeyboard, not served): one
// emoticon page, a GridView of cells.
package sj.keyboard.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;
import android.widget.LinearLayout;

/**
 * Holds a single GridView that fills the page, with stretched column widths and a transparent
 * selector.
 */
public class EmoticonPageView extends LinearLayout {
    private final GridView mGridView;

    public EmoticonPageView(Context context) {
        this(context, null);
    }

    public EmoticonPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGridView = new GridView(context);
        mGridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mGridView.setSelector(android.R.color.transparent);
        addView(mGridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public GridView getEmoticonsGridView() {
        return mGridView;
    }

    public void setNumColumns(int columns) {
        mGridView.setNumColumns(columns);
    }
}
