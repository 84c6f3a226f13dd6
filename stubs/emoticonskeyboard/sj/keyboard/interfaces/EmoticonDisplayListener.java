// Stand-in for sj.keyboard.interfaces.EmoticonDisplayListener (XhsEmoticonsKeyboard, not served):
// fills one grid cell; the object is null for an empty cell and for the delete button.
package sj.keyboard.interfaces;

import android.view.ViewGroup;

import sj.keyboard.adpater.EmoticonsAdapter;

public interface EmoticonDisplayListener<T> {
    void onBindView(int position, ViewGroup parent, EmoticonsAdapter.ViewHolder viewHolder, T t, boolean isDelBtn);
}
