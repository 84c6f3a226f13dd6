/*
 * Binds each IM conversation to a row. The nickname comes from names, keyed by peer id, and falls
 * back to the id when missing or empty. The row also shows the last loaded message's text and a
 * capped unread badge. Filling names does not refresh rows by itself; the list has to be notified.
 */
package com.peldazo.diaoyu.adapter;

import com.peldazo.diaoyu.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * IM conversations of the messages tab: the other member's nickname (the id until the profile
 * arrives), the last message and the unread count.
 */
public class ConversationAdapter extends BaseQuickAdapter<TIMConversation, BaseViewHolder> {
    /** IM id → nickname */
    public final Map<String, String> names = new HashMap<>();

    public ConversationAdapter(List<TIMConversation> data) {
        super(R.layout.item_conversation, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TIMConversation item) {
        String name = names.get(item.getPeer());
        helper.setText(R.id.tv_nickname, name == null || name.isEmpty() ? item.getPeer() : name);
        List<TIMMessage> messages = item.getMessages();
        // The last element of getMessages is taken as the latest message; an empty list shows no
        // preview.
        helper.setText(R.id.tv_content, messages.isEmpty() ? ""
                : String.valueOf(MessageInfoUtil.fromTIMMessage(messages.get(messages.size() - 1)).getExtra()));
        long num = item.getUnreadMessageNum();
        // Counts above 99 show as 99+ (for example, 150), and zero hides the badge.
        helper.setText(R.id.tv_num, num > 99 ? "99+" : String.valueOf(num));
        helper.setGone(R.id.tv_num, num > 0);
    }
}
