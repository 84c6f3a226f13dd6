// Stand-in for Tencent IM's TIMFriendshipManager (com.tencent.imsdk, old TIM API). The IM server
// cannot be had: profiles (from logins and modifySelfProfile) and each user's blacklist are kept
// in memory; callbacks run on the main thread.
package com.tencent.imsdk;

import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();
    private final Map<String, TIMUserProfile> profiles = new HashMap<>();
    private final Map<String, Set<String>> blackLists = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    /** Stores "Tag_Profile_IM_Nick" and "Tag_Profile_IM_Image" of the login user. */
    public void modifySelfProfile(HashMap<String, Object> profileMap, final TIMCallBack callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self.isEmpty()) {
            TIMManager.MAIN.post(() -> callBack.onError(-1, "not logged in"));
            return;
        }
        synchronized (this) {
            TIMUserProfile p = addUser(self);
            // Only these two keys are read here. Other profile tags the real SDK accepts, such as
            // gender or signature, are dropped without error.
            Object nick = profileMap.get("Tag_Profile_IM_Nick");
            Object face = profileMap.get("Tag_Profile_IM_Image");
            if (nick != null) p.nickName = nick.toString();
            if (face != null) p.faceUrl = face.toString();
        }
        TIMManager.MAIN.post(callBack::onSuccess);
    }

    /** Answers the profiles of the given ids, or onError if one of them is not known. */
    public void getUsersProfile(List<String> ids, boolean forceUpdate, final TIMValueCallBack<List<TIMUserProfile>> callBack) {
        final List<TIMUserProfile> result = new ArrayList<>();
        String unknown = null;
        synchronized (this) {
            for (String id : ids) {
                TIMUserProfile p = profiles.get(id);
                if (p == null) {
                    unknown = id;
                    break;
                }
                result.add(p);
            }
        }
        final String missing = unknown;
        TIMManager.MAIN.post(() -> {
            if (missing == null) callBack.onSuccess(result);
            else callBack.onError(-1, "user not found: " + missing);
        });
    }

    public void getBlackList(final TIMValueCallBack<List<TIMFriend>> callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        final List<TIMFriend> result = new ArrayList<>();
        synchronized (this) {
            for (String id : blackList(self)) result.add(new TIMFriend(profile(id)));
        }
        TIMManager.MAIN.post(() -> callBack.onSuccess(result));
    }

    public void addBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        changeBlackList(ids, true, callBack);
    }

    public void deleteBlackList(List<String> ids, TIMValueCallBack<List<TIMFriendResult>> callBack) {
        changeBlackList(ids, false, callBack);
    }

    private void changeBlackList(List<String> ids, boolean add, final TIMValueCallBack<List<TIMFriendResult>> callBack) {
        String self = TIMManager.getInstance().getLoginUser();
        if (self.isEmpty()) {
            TIMManager.MAIN.post(() -> callBack.onError(-1, "not logged in"));
            return;
        }
        final List<TIMFriendResult> result = new ArrayList<>();
        synchronized (this) {
            for (String id : ids) {
                if (add) blackList(self).add(id);
                else blackList(self).remove(id);
                result.add(new TIMFriendResult(id));
            }
        }
        TIMManager.MAIN.post(() -> callBack.onSuccess(result));
    }

    synchronized TIMUserProfile addUser(String id) {
        TIMUserProfile p = profiles.get(id);
        if (p == null) profiles.put(id, p = new TIMUserProfile(id));
        return p;
    }

    /** Whether {@code owner} has {@code id} on their blacklist. */
    synchronized boolean isBlocked(String owner, String id) {
        Set<String> list = blackLists.get(owner);
        return list != null && list.contains(id);
    }

    private TIMUserProfile profile(String id) {
        TIMUserProfile p = profiles.get(id);
        return p != null ? p : new TIMUserProfile(id);
    }

    private Set<String> blackList(String self) {
        Set<String> list = blackLists.get(self);
        if (list == null) blackLists.put(self, list = new LinkedHashSet<>());
        return list;
    }
}
