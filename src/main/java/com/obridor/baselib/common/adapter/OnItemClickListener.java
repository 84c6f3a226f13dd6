package com.obridor.baselib.common.adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Taps on the rows of a CommonAdapter: the list, the row, its item and its position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T t, int position);

    /** true when the long press was handled. */
    boolean onItemLongClick(ViewGroup parent, View view, T t, int position);
}
