// Stand-in for the modified TUIKit's ContactListView (com.tencent.qcloud.tim.uikit.modules.contact):
// a RecyclerView built in code with one text row per contact (nickname, else id) and item clicks.
package com.tencent.qcloud.tim.uikit.modules.contact;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ContactListView extends RecyclerView {

    public interface OnItemClickListener {
        void onItemClick(int position, ContactItemBean contact);
    }

    private final List<ContactItemBean> items = new ArrayList<>();
    private OnItemClickListener listener;

    public ContactListView(Context context) {
        this(context, null);
    }

    public ContactListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                TextView row = new TextView(parent.getContext());
                int pad = (int) (12 * getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                ContactItemBean bean = items.get(position);
                String name = bean.getNickname();
                ((TextView) holder.itemView).setText(name == null || name.isEmpty() ? bean.getId() : name);
                holder.itemView.setOnClickListener(v -> {
                    int p = holder.getAdapterPosition();
                    if (listener != null && p != NO_POSITION) listener.onItemClick(p, items.get(p));
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void loadFriendListData(List<ContactItemBean> data) {
        items.clear();
        if (data != null) items.addAll(data);
        getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }
}
