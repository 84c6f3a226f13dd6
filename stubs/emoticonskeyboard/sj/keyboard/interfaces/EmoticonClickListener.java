// Stand-in for sj.keyboard.interfaces.EmoticonClickListener (XhsEmoticonsKeyboard, not served).
package sj.keyboard.interfaces;

public interface EmoticonClickListener<T> {
    void onEmoticonClick(T o, int actionType, boolean isDelBtn);
}
