/*
 * Shows the live-room chat messages in a ListView, one row per entry of a shared list owned by the
 * caller. Each row is a single styled text: the sender name colored by message type, an optional
 * full-width colon, then the content. The caller adds entries to the list and then calls
 * notifyDataSetChanged, which redraws the rows and scrolls to the newest message at the bottom.
 */
package com.peldazo.diaoyu.chat.liveroom.common.msg;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peldazo.diaoyu.R;

import java.util.ArrayList;

/**
 * 直播间聊天列表：发送者的名字按消息类型着色，有新消息时滚到最底部。
 */
public class TCChatMsgListAdapter extends BaseAdapter {
    /**
     * Indexed by message type 0 to 4.
     */
    private static final int[] NAME_COLORS = {
            Color.parseColor("#FFD800"), Color.parseColor("#8FE0FF"), Color.parseColor("#B7B7B7"),
            Color.parseColor("#FF6FA5"), Color.parseColor("#FF8A3D")};

    private final Activity mActivity;
    private final ListView mListView;
    /**
     * Shared with the caller, not copied; changes show only after notifyDataSetChanged.
     */
    private final ArrayList<TCChatEntity> mList;

    public TCChatMsgListAdapter(Activity activity, ListView listView, ArrayList<TCChatEntity> list) {
        mActivity = activity;
        mListView = listView;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses a recycled row when the ListView supplies one; rows from this adapter all use the
        // same layout.
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(R.layout.listview_msg_item, parent, false);
        }
        TextView tvContent = (TextView) convertView.findViewById(R.id.sendcontext);
        TCChatEntity entity = mList.get(position);
        // A null sender name becomes an empty string so the span and length checks below work; the
        // row then shows only the content.
        String name = entity.getSenderName() == null ? "" : entity.getSenderName();
        SpannableStringBuilder text = new SpannableStringBuilder(name);
        int type = entity.getType();
        // Out-of-range types fall back to index 0, so for example type 7 or -1 gets the first
        // color instead of throwing.
        int color = NAME_COLORS[type >= 0 && type < NAME_COLORS.length ? type : 0];
        text.setSpan(new ForegroundColorSpan(color), 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Only ordinary messages get a separator, and only when the name does not already end in a
        // colon or space: "Tom" becomes "Tom：hi", while "Tom:" stays as is.
        if (name.length() > 0 && type == 0 && !name.endsWith(":") && !name.endsWith(" ")) {
            text.append("：");
        }
        text.append(entity.getContent() == null ? "" : entity.getContent());
        tvContent.setText(text);
        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
        // Posted so the scroll runs after the ListView has taken in the new count; with an empty
        // list the selection is -1.
        mListView.post(new Runnable() {
            @Override
            public void run() {
                mListView.setSelection(getCount() - 1);
            }
        });
    }
}
