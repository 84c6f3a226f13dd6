// Stand-in for Tencent IM's TIMManager (com.tencent.imsdk, old TIM API). The IM server cannot be
// had, so this keeps the login, every user's conversations and their messages in memory in the
// app process: a C2C message is stored in the sender's conversation (read) and in the peer's
// conversation with the sender (unread until the peer reads it). Callbacks run on the main thread.
// loginElsewhere is the server's side of another device logging in as the same user: this device's
// session of that user ends and its user status listener hears onForceOffline.
package com.tencent.imsdk;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();
    static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Map<String, Map<String, TIMConversation>> store = new HashMap<>();
    private final List<TIMRefreshListener> listeners = new CopyOnWriteArrayList<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private String loginUser = "";
    private TIMUserConfig userConfig = new TIMUserConfig();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public void login(String identifier, String userSig, final TIMCallBack callBack) {
        if (TextUtils.isEmpty(identifier) || TextUtils.isEmpty(userSig)) {
            MAIN.post(() -> callBack.onError(-1, "identifier or userSig is empty"));
            return;
        }
        synchronized (this) {
            loginUser = identifier;
        }
        TIMFriendshipManager.getInstance().addUser(identifier);
        MAIN.post(callBack::onSuccess);
        refresh();
    }

    public void setUserConfig(TIMUserConfig config) {
        userConfig = config;
    }

    /** The IM server: another device has logged in as identifier, which ends this device's session of it. */
    public void loginElsewhere(String identifier) {
        synchronized (this) {
            if (!identifier.equals(loginUser)) return;
            loginUser = "";
        }
        TIMUserStatusListener l = userConfig.userStatusListener;
        if (l != null) MAIN.post(l::onForceOffline);
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    /** The login user's conversations that hold messages, latest message first. */
    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>();
        Map<String, TIMConversation> mine = store.get(loginUser);
        if (mine != null) {
            for (TIMConversation c : mine.values()) if (!c.messages.isEmpty()) list.add(c);
        }
        Collections.sort(list, (a, b) -> Long.compare(last(b), last(a)));
        return list;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        return conversation(loginUser, type, peer);
    }

    public void addRefreshListener(TIMRefreshListener l) {
        if (!listeners.contains(l)) listeners.add(l);
    }

    public void removeRefreshListener(TIMRefreshListener l) {
        listeners.remove(l);
    }

    public void addMessageListener(TIMMessageListener l) {
        if (!messageListeners.contains(l)) messageListeners.add(l);
    }

    public void removeMessageListener(TIMMessageListener l) {
        messageListeners.remove(l);
    }

    void send(TIMConversation conv, final TIMMessage msg, final TIMValueCallBack<TIMMessage> callBack) {
        String error = null;
        boolean blocked = conv.getType() == TIMConversationType.C2C
                && TIMFriendshipManager.getInstance().isBlocked(conv.getPeer(), conv.owner);
        synchronized (this) {
            if (conv.owner.isEmpty()) {
                error = "not logged in";
            } else if (blocked) {
                error = "blocked by " + conv.getPeer();
            } else {
                msg.sender = conv.owner;
                msg.timestamp = System.currentTimeMillis() / 1000;
                msg.conversation = conv;
                conv.messages.add(msg);
                conv.readCount = conv.messages.size();
                if (conv.getType() == TIMConversationType.C2C && !conv.getPeer().equals(conv.owner)) {
                    conversation(conv.getPeer(), TIMConversationType.C2C, conv.owner).messages.add(msg);
                }
            }
        }
        final String desc = error;
        MAIN.post(() -> {
            if (callBack == null) return;
            if (desc == null) callBack.onSuccess(msg);
            else callBack.onError(-1, desc);
        });
        if (desc == null) {
            refresh();
            MAIN.post(() -> {
                for (TIMMessageListener l : messageListeners) l.onNewMessages(Collections.singletonList(msg));
            });
        }
    }

    void refresh() {
        MAIN.post(() -> {
            for (TIMRefreshListener l : listeners) l.onRefresh();
        });
    }

    private TIMConversation conversation(String owner, TIMConversationType type, String peer) {
        Map<String, TIMConversation> mine = store.get(owner);
        if (mine == null) store.put(owner, mine = new LinkedHashMap<>());
        String key = type + "/" + peer;
        TIMConversation c = mine.get(key);
        if (c == null) mine.put(key, c = new TIMConversation(owner, type, peer));
        return c;
    }

    private static long last(TIMConversation c) {
        return c.messages.get(c.messages.size() - 1).timestamp;
    }
}
