/*
 * Callback telling a listener the soft keyboard opened or closed, with the visible height.
 */
package com.peldazo.diaoyu.interfaces;

/**
 * 软键盘高度变化。state：1 弹出，0 收起
 */
public interface KeyBoardHeightChangeListener {
    void onKeyBoardHeightChanged(int visibleHeight, int state);
}
