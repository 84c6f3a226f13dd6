// Stand-in for Tencent IM's TIMConversation (com.tencent.imsdk, old TIM API): one conversation of
// one user, kept in memory by TIMManager; messages from index readCount on are unread.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMConversation {
    final String owner;
    private final TIMConversationType type;
    private final String peer;
    final List<TIMMessage> messages = new ArrayList<>();
    int readCount;

    TIMConversation(String owner, TIMConversationType type, String peer) {
        this.owner = owner;
        this.type = type;
        this.peer = peer;
    }

    public TIMConversationType getType() {
        return type;
    }

    public String getPeer() {
        return peer;
    }

    public long getUnreadMessageNum() {
        synchronized (TIMManager.getInstance()) {
            return messages.size() - readCount;
        }
    }

    /** Stores the message in this conversation (and the peer's) and answers on the main thread. */
    public void sendMessage(TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        TIMManager.getInstance().send(this, msg, callBack);
    }

    /** The stored messages, oldest first. */
    public List<TIMMessage> getMessages() {
        synchronized (TIMManager.getInstance()) {
            return new ArrayList<>(messages);
        }
    }

    /** Marks every message of this conversation read. */
    public void setReadMessage() {
        synchronized (TIMManager.getInstance()) {
            if (readCount == messages.size()) return;
            readCount = messages.size();
        }
        TIMManager.getInstance().refresh();
    }

    /** Removes one message from this conversation only. */
    public void removeMessage(TIMMessage msg) {
        synchronized (TIMManager.getInstance()) {
            int i = messages.indexOf(msg);
            if (i < 0) return;
            messages.remove(i);
            if (i < readCount) readCount--;
        }
        TIMManager.getInstance().refresh();
    }
}
