// Stand-in for the modified TUIKit's ConversationManagerKit
// (com.tencent.qcloud.tim.uikit.modules.conversation): the login user's conversations from the
// in-memory IM stand-in, pinned ones first, and the unread watchers, told the total unread count
// when they are added and whenever it changes (until they are removed).
package com.tencent.qcloud.tim.uikit.modules.conversation;

import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMManager;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ConversationManagerKit {

    public interface MessageUnreadWatcher {
        void updateUnread(int count);
    }

    private static final ConversationManagerKit INSTANCE = new ConversationManagerKit();
    private final List<MessageUnreadWatcher> watchers = new ArrayList<>();
    private final Set<String> tops = new HashSet<>();
    private int told;

    private ConversationManagerKit() {
        TIMManager.getInstance().addRefreshListener(() -> {
            int total = totalUnread();
            if (total == told) return;
            told = total;
            for (MessageUnreadWatcher w : new ArrayList<>(watchers)) w.updateUnread(total);
        });
    }

    public static ConversationManagerKit getInstance() {
        return INSTANCE;
    }

    /** Answers the conversation list (List of TIMConversation, pinned first). */
    public void loadConversation(IUIKitCallBack callBack) {
        List<TIMConversation> list = new ArrayList<>();
        List<TIMConversation> rest = new ArrayList<>();
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) {
            (isTopConversation(c.getPeer()) ? list : rest).add(c);
        }
        list.addAll(rest);
        if (callBack != null) callBack.onSuccess(list);
    }

    public void addUnreadWatcher(MessageUnreadWatcher watcher) {
        if (watchers.contains(watcher)) return;
        watchers.add(watcher);
        told = totalUnread();
        watcher.updateUnread(told);
    }

    public void removeUnreadWatcher(MessageUnreadWatcher watcher) {
        watchers.remove(watcher);
    }

    /** Forgets the watchers (their screens are gone after a log-out). */
    public void destroyConversation() {
        watchers.clear();
        told = 0;
    }

    public boolean isTopConversation(String id) {
        return tops.contains(TIMManager.getInstance().getLoginUser() + "/" + id);
    }

    public void setConversationTop(String id, boolean top) {
        String key = TIMManager.getInstance().getLoginUser() + "/" + id;
        if (top) tops.add(key);
        else tops.remove(key);
    }

    private int totalUnread() {
        int total = 0;
        for (TIMConversation c : TIMManager.getInstance().getConversationList()) total += c.getUnreadMessageNum();
        return total;
    }
}
