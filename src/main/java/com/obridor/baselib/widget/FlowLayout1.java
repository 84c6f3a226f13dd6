/*
 * Fills the flow layout from an Adapter. setAdapter links the adapter to the layout.
 * notifyDataSetChanged then removes all children and creates, binds and adds one new holder per
 * item, in order. No holder is reused, so every refresh inflates each item again. Calling
 * notifyDataSetChanged before setAdapter does nothing.
 */
package com.obridor.baselib.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A FlowLayout filled by an Adapter, one view per item, in the RecyclerView manner.
 */
public class FlowLayout1 extends FlowLayout {

    public FlowLayout1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(Adapter<?> adapter) {
        // An adapter refreshes only the layout it was set on last; an earlier layout keeps its old
        // children.
        adapter.layout = this;
        adapter.notifyDataSetChanged();
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private FlowLayout1 layout;

        public abstract VH onCreateViewHolder(android.view.ViewGroup parent);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        /** Builds the layout's children again from the items. */
        public void notifyDataSetChanged() {
            if (layout == null) {
                return;
            }
            layout.removeAllViews();
            for (int i = 0; i < getItemCount(); i++) {
                VH holder = onCreateViewHolder(layout);
                onBindViewHolder(holder, i);
                layout.addView(holder.itemView);
            }
        }
    }
}
