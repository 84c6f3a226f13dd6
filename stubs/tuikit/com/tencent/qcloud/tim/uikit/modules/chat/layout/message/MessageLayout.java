// Stand-in for the modified TUIKit's MessageLayout (com.tencent.qcloud.tim.uikit.modules.chat.layout.message):
// a RecyclerView built in code listing a conversation's messages (sender, then what MessageInfo
// shows); own messages are right-aligned. A long press offers 复制/删除.
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.TIMConversation;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends RecyclerView {

    /** Positions count a list header as the kit's message list does: message i is at i + 1. */
    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> items = new ArrayList<>();
    private TIMConversation conversation;
    private OnItemClickListener listener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new Adapter<ViewHolder>() {
            @NonNull
            @Override
            public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                LinearLayout row = new LinearLayout(parent.getContext());
                row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                int pad = (int) (8 * getResources().getDisplayMetrics().density);
                row.setPadding(pad, pad, pad, pad);
                row.addView(new TextView(parent.getContext()));
                row.addView(new TextView(parent.getContext()));
                return new ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
                final MessageInfo info = items.get(position);
                LinearLayout row = (LinearLayout) holder.itemView;
                boolean self = info.getTIMMessage().isSelf();
                row.setGravity(self ? Gravity.END : Gravity.START);
                TextView icon = (TextView) row.getChildAt(0);
                TextView content = (TextView) row.getChildAt(1);
                icon.setText(info.getTIMMessage().getSender() + "：");
                content.setText(String.valueOf(info.getExtra()));
                icon.setOnClickListener(v -> {
                    if (listener != null) listener.onUserIconClick(v, holder.getAdapterPosition() + 1, info);
                });
                content.setOnLongClickListener(v -> {
                    if (listener != null) listener.onMessageLongClick(v, holder.getAdapterPosition() + 1, info);
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener l) {
        listener = l;
    }

    /** Shows the messages of the conversation, scrolled to the latest. */
    public void setMessages(TIMConversation conversation, List<MessageInfo> infos) {
        this.conversation = conversation;
        items.clear();
        items.addAll(infos);
        getAdapter().notifyDataSetChanged();
        if (!items.isEmpty()) scrollToPosition(items.size() - 1);
    }

    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        menu.getMenu().add("复制");
        menu.getMenu().add("删除");
        menu.setOnMenuItemClickListener(item -> {
            if ("复制".contentEquals(item.getTitle())) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("message", String.valueOf(messageInfo.getExtra())));
            } else if (conversation != null) {
                conversation.removeMessage(messageInfo.getTIMMessage());
            }
            return true;
        });
        menu.show();
    }
}
