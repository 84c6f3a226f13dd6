// Stand-in for hongyangAndroid's TagAdapter (com.zhy.view.flowlayout), which no registry serves:
// makes one view per item for a TagFlowLayout, holds the preselected positions and hears of
// selection changes.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> datas;
    private final Set<Integer> preset = new HashSet<>();
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Called when the tag at position becomes selected. */
    public void onSelected(int position, View view) {
    }

    /** Called when the tag at position stops being selected. */
    public void unSelected(int position, View view) {
    }

    /** Makes these positions the selected ones and redraws the tags. */
    public void setSelectedList(int... positions) {
        preset.clear();
        for (int p : positions) {
            preset.add(p);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preset;
    }

    /** Redraws the tags from the data; the selection falls back to the preselected positions. */
    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    void setOnDataChangedListener(Runnable listener) {
        onDataChanged = listener;
    }
}
