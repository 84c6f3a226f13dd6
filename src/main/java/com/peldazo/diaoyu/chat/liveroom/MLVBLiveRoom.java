/*
 * Keeps one room session for the whole process on top of Tencent IM. createRoom or enterRoom
 * records the room id, the saved self id and the group conversation, and exitRoom clears the room
 * state. Outgoing room messages are JSON objects of the form {cmd, data} sent to the group, and
 * control messages are {type, data} sent one-to-one. onNewMessages drops the user's own messages
 * and routes the rest to onGroupMessage or onC2CMessage, which call the listener. The camera,
 * beauty and music setters only record values in fields. Operation results are delivered through
 * the main-looper handler.
 */
package com.peldazo.diaoyu.chat.liveroom;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AnchorInfo;
import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AudienceInfo;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 直播间：主播开播/观众进房、房间消息、连麦和主播 PK。
 * 画面由 TXCloudVideoView 显示；房间消息走 IM 群会话（群号即房间号，也就是主播的用户 id），
 * 每条消息带上发送者的昵称和头像；连麦、PK 的请求和应答走 IM 单聊。
 */
public class MLVBLiveRoom implements TIMMessageListener {
    private static final String TAG = "MLVBLiveRoom";
    /**
     * In milliseconds: an unanswered PK request times out after 10 seconds.
     */
    private static final long PK_TIMEOUT = 10000;

    /**
     * Created lazily by sharedInstance and never reset.
     */
    private static MLVBLiveRoom sInstance;

    /**
     * Carries every posted result and the PK timeout, so these run on the main thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IMLVBLiveRoomListener mListener;
    /**
     * Defaults to "" and setSelfProfile maps null to "", so the name and avatar fields in outgoing
     * JSON are never null.
     */
    private String mSelfName = "";
    private String mSelfAvatar = "";
    private String mRoomID;
    /**
     * Enables the anchor-only paths: the room-destroy notice on exit, receiving PK and join
     * requests, and relaying the PK score.
     */
    private boolean mIsAnchor;
    /** 进房时登录的 IM 用户：自己发的消息不再回调给自己 */
    private String mSelfID = "";
    /** 房间的 IM 群会话，进房时取得 */
    private TIMConversation mGroup;

    private TXCloudVideoView mLocalView;
    private boolean mFrontCamera = true;
    private Bitmap mCameraMuteImage;
    /**
     * Keyed by user id; enterRoom also stores the anchor's view under the room id.
     */
    private final Map<String, TXCloudVideoView> mRemoteViews = new HashMap<>();
    /**
     * Pending join requests by user id: added when a requestJoinAnchor message arrives and removed
     * by responseJoinAnchor.
     */
    private final Map<String, AnchorInfo> mJoinAnchors = new HashMap<>();

    private int mBeautyStyle, mBeautyLevel, mWhitenessLevel, mRuddyLevel, mFaceSlimLevel, mEyeScaleLevel;
    private Bitmap mFilter;
    private String mBGMPath;
    private int mBGMVolume = 100;
    private int mMicVolume = 100;

    /**
     * mPKAnchor is the other anchor of an active PK. mPKRequestTo and mPKCallback describe an
     * outgoing request still waiting for an answer; both are null when there is none.
     */
    private AnchorInfo mPKAnchor;
    private String mPKRequestTo;
    private IMLVBLiveRoomListener.RequestRoomPKCallback mPKCallback;
    /**
     * Clears the request state before calling onTimeOut, so a late responseRoomPK finds no
     * callback and is ignored.
     */
    private final Runnable mPKTimeout = new Runnable() {
        @Override
        public void run() {
            IMLVBLiveRoomListener.RequestRoomPKCallback callback = mPKCallback;
            mPKCallback = null;
            mPKRequestTo = null;
            if (callback != null) callback.onTimeOut();
        }
    };

    /**
     * Synchronized so that concurrent first calls cannot create two instances, each registering
     * its own IM listener.
     */
    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MLVBLiveRoom();
        }
        return sInstance;
    }

    /**
     * Registering here means the singleton sees every new IM message from its first use on.
     */
    private MLVBLiveRoom() {
        TIMManager.getInstance().addMessageListener(this);
    }

    public void setListener(IMLVBLiveRoomListener listener) {
        mListener = listener;
    }

    public void setSelfProfile(String userName, String avatarURL) {
        mSelfName = userName == null ? "" : userName;
        mSelfAvatar = avatarURL == null ? "" : avatarURL;
    }

    /**
     * Returns the IM login user; null or empty means not logged in, which createRoom and enterRoom
     * reject.
     */
    private String selfId() {
        return TIMManager.getInstance().getLoginUser();
    }

    // ---------------- 本地画面 ----------------

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        mFrontCamera = frontCamera;
        mLocalView = view;
        debug("startLocalPreview front=" + frontCamera);
    }

    public void stopLocalPreview() {
        mLocalView = null;
    }

    public void switchCamera() {
        mFrontCamera = !mFrontCamera;
    }

    /** 前置摄像头没有闪光灯，未预览时也打不开 */
    public boolean enableTorch(boolean enable) {
        // True only while a preview view is set and the back camera is chosen; the value of enable
        // does not change the result.
        return mLocalView != null && !mFrontCamera;
    }

    public void setCameraMuteImage(Bitmap bitmap) {
        mCameraMuteImage = bitmap;
    }

    public void setBeautyStyle(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        mBeautyStyle = style;
        mBeautyLevel = beautyLevel;
        mWhitenessLevel = whitenessLevel;
        mRuddyLevel = ruddinessLevel;
    }

    public void setFaceSlimLevel(int level) {
        mFaceSlimLevel = level;
    }

    public void setEyeScaleLevel(int level) {
        mEyeScaleLevel = level;
    }

    public void setFilter(Bitmap bitmap) {
        mFilter = bitmap;
    }

    public boolean playBGM(String path) {
        // Refuses an empty path, and refuses while no preview view is set.
        if (TextUtils.isEmpty(path) || mLocalView == null) return false;
        mBGMPath = path;
        return true;
    }

    public void stopBGM() {
        mBGMPath = null;
    }

    public void setBGMVolume(int volume) {
        // Clamped to 0..100, so 150 is stored as 100 and -5 as 0.
        mBGMVolume = Math.max(0, Math.min(100, volume));
    }

    public void setMicVolumeOnMixing(int volume) {
        mMicVolume = Math.max(0, Math.min(100, volume));
    }

    // ---------------- 房间 ----------------

    /** 主播开播：房间号即 IM 群号 */
    public void createRoom(String roomID, String roomInfo, final IMLVBLiveRoomListener.CreateRoomCallback callback) {
        // The failure is posted as well, so the callback always arrives later on the main thread,
        // never inside this call.
        if (TextUtils.isEmpty(roomID) || TextUtils.isEmpty(selfId())) {
            post(() -> callback.onError(-1, "创建直播间失败：未登录"));
            return;
        }
        mRoomID = roomID;
        // Saved at entry so onNewMessages can skip the user's own messages.
        mSelfID = selfId();
        mGroup = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomID);
        mIsAnchor = true;
        debug("createRoom " + roomID + " " + roomInfo);
        post(() -> callback.onSuccess(roomID));
    }

    /** 观众进房并播放主播画面 */
    public void enterRoom(String roomID, TXCloudVideoView view, final IMLVBLiveRoomListener.EnterRoomCallback callback) {
        if (TextUtils.isEmpty(roomID) || TextUtils.isEmpty(selfId())) {
            post(() -> callback.onError(-1, "进入直播间失败：未登录"));
            return;
        }
        mRoomID = roomID;
        mSelfID = selfId();
        mGroup = TIMManager.getInstance().getConversation(TIMConversationType.Group, roomID);
        mIsAnchor = false;
        // Stored under the room id, which is also the key for this view.
        mRemoteViews.put(roomID, view);
        post(callback::onSuccess);
    }

    /** 退出房间；主播退出时通知观众房间已解散 */
    public void exitRoom(final IMLVBLiveRoomListener.ExitRoomCallback callback) {
        // Fails when there is no current room.
        if (mRoomID == null) {
            post(() -> callback.onError(-1, "不在直播间中"));
            return;
        }
        if (mIsAnchor) {
            // Must come before mRoomID is cleared, since sendGroup does nothing without a room.
            sendGroup("notifyRoomDestroy", null, "", null);
        }
        mRoomID = null;
        mIsAnchor = false;
        // Cancelling the timer and dropping the callback means an open PK request gets no answer
        // after exit.
        mHandler.removeCallbacks(mPKTimeout);
        mPKCallback = null;
        mPKRequestTo = null;
        mLocalView = null;
        mBGMPath = null;
        mRemoteViews.clear();
        mJoinAnchors.clear();
        mPKAnchor = null;
        post(callback::onSuccess);
    }

    /** 播放连麦者或 PK 主播的画面；这里没有解码器，开始即回调 onBegin */
    public void startRemoteView(AnchorInfo anchorInfo, TXCloudVideoView view, final IMLVBLiveRoomListener.PlayCallback callback) {
        // Without a user id there is no key for the view, so the call fails.
        if (anchorInfo == null || anchorInfo.userID == null || view == null) {
            post(() -> callback.onError(-1, "参数错误"));
            return;
        }
        mRemoteViews.put(anchorInfo.userID, view);
        post(callback::onBegin);
    }

    public void stopRemoteView(AnchorInfo anchorInfo) {
        if (anchorInfo != null) mRemoteViews.remove(anchorInfo.userID);
    }

    // ---------------- 房间消息 ----------------

    public void sendRoomTextMsg(String message, IMLVBLiveRoomListener.SendRoomTextMsgCallback callback) {
        // Wraps the public callback in Result; with a null callback the message is sent without
        // reporting its outcome.
        sendGroup("CustomTextMsg", null, message, callback == null ? null : new Result() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    public void sendRoomCustomMsg(String cmd, String message, IMLVBLiveRoomListener.SendRoomCustomMsgCallback callback) {
        // The cmd travels inside data; receivers branch on it in onGroupMessage, where for example
        // "2" also raises onAudienceEnter.
        sendGroup("CustomCmdMsg", cmd, message, callback == null ? null : new Result() {
            @Override
            public void onError(int code, String desc) {
                callback.onError(code, desc);
            }

            @Override
            public void onSuccess() {
                callback.onSuccess();
            }
        });
    }

    // ---------------- 连麦 ----------------

    public void responseJoinAnchor(String userID, boolean agree, String reason) {
        // The entry is removed first, so a repeated response finds nothing and cannot raise
        // onAnchorEnter twice. The reply is sent even when no request is pending.
        AnchorInfo info = mJoinAnchors.remove(userID);
        sendC2C(userID, "responseJoinAnchor", agree, reason);
        if (agree && info != null && mListener != null) {
            mListener.onAnchorEnter(info);
        }
    }

    public void kickoutJoinAnchor(String userID) {
        sendC2C(userID, "kickoutJoinAnchor", false, "");
        mRemoteViews.remove(userID);
    }

    // ---------------- PK ----------------

    public void requestRoomPK(String userID, IMLVBLiveRoomListener.RequestRoomPKCallback callback) {
        // Only an anchor inside a room may start a PK.
        if (mRoomID == null || !mIsAnchor) {
            post(() -> callback.onError(-1, "只有主播才能发起PK"));
            return;
        }
        mPKCallback = callback;
        mPKRequestTo = userID;
        // Re-arms the timer for the new request; a newer request replaces the earlier callback,
        // which then never gets a result.
        mHandler.removeCallbacks(mPKTimeout);
        mHandler.postDelayed(mPKTimeout, PK_TIMEOUT);
        sendC2C(userID, "requestRoomPK", false, "");
    }

    public void responseRoomPK(String userID, boolean agree, String reason) {
        sendC2C(userID, "responseRoomPK", agree, reason);
        if (agree) {
            // The accepting side knows only the peer's id here, so the name, avatar and last field
            // stay empty.
            mPKAnchor = new AnchorInfo(userID, "", "", "");
        }
    }

    public void quitRoomPK(IMLVBLiveRoomListener.QuitRoomPKCallback callback) {
        if (mPKAnchor == null) {
            post(() -> callback.onError(-1, "当前不在PK中"));
            return;
        }
        // Sent before the peer is cleared, because the message is addressed by the peer's id.
        sendC2C(mPKAnchor.userID, "quitRoomPK", false, "");
        mPKAnchor = null;
        post(callback::onSuccess);
    }

    // ---------------- IM ----------------

    private interface Result {
        void onError(int code, String desc);

        void onSuccess();
    }

    /**
     * Example: a text "hi" goes out as
     * {"cmd":"CustomTextMsg","data":{"userName":…,"userAvatar":…,"cmd":"","msg":"hi"}}. If
     * building the JSON throws, nothing is sent and result is not called.
     */
    private void sendGroup(String kind, String cmd, String message, final Result result) {
        if (mRoomID == null) {
            if (result != null) post(() -> result.onError(-1, "不在直播间中"));
            return;
        }
        JSONObject json = new JSONObject();
        try {
            JSONObject data = new JSONObject()
                    .put("userName", mSelfName)
                    .put("userAvatar", mSelfAvatar)
                    .put("cmd", cmd == null ? "" : cmd)
                    .put("msg", message == null ? "" : message);
            json.put("cmd", kind).put("data", data);
        } catch (JSONException e) {
            return;
        }
        send(mGroup, json, result);
    }

    /**
     * Example:
     * {"type":"requestRoomPK","data":{"roomID":…,"userName":…,"userAvatar":…,"accept":false,"reason":""}}.
     * An empty recipient sends nothing.
     */
    private void sendC2C(String to, String type, boolean accept, String reason) {
        if (TextUtils.isEmpty(to)) return;
        JSONObject json = new JSONObject();
        try {
            JSONObject data = new JSONObject()
                    .put("roomID", mRoomID == null ? "" : mRoomID)
                    .put("userName", mSelfName)
                    .put("userAvatar", mSelfAvatar)
                    .put("accept", accept)
                    .put("reason", reason == null ? "" : reason);
            json.put("type", type).put("data", data);
        } catch (JSONException e) {
            return;
        }
        send(TIMManager.getInstance().getConversation(TIMConversationType.C2C, to), json, null);
    }

    private void send(TIMConversation conversation, JSONObject json, final Result result) {
        TIMCustomElem elem = new TIMCustomElem();
        // The JSON text is sent as UTF-8 bytes, the encoding onNewMessages decodes with.
        elem.setData(json.toString().getBytes(StandardCharsets.UTF_8));
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        conversation.sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                Log.w(TAG, "send failed: " + desc);
                // Result is called directly from the IM callback, not through post.
                if (result != null) result.onError(code, desc);
            }

            @Override
            public void onSuccess(TIMMessage message) {
                if (result != null) result.onSuccess();
            }
        });
    }

    @Override
    public boolean onNewMessages(List<TIMMessage> msgs) {
        // Uses the id saved on entering a room; before any room this is "".
        String self = mSelfID;
        for (TIMMessage msg : msgs) {
            if (msg.getConversation() == null || msg.getSender().equals(self)) continue;
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                if (!(elem instanceof TIMCustomElem)) continue;
                try {
                    JSONObject json = new JSONObject(new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8));
                    // Group messages pass only when the group is the current room; other
                    // conversations pass only when their peer equals the saved self id.
                    if (msg.getConversation().getType() == TIMConversationType.Group) {
                        if (msg.getConversation().getPeer().equals(mRoomID)) {
                            onGroupMessage(msg.getSender(), json);
                        }
                    } else if (msg.getConversation().getPeer().equals(self)) {
                        onC2CMessage(msg.getSender(), json);
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "bad room message: " + e.getMessage());
                }
            }
        }
        // Returning false leaves the messages available to other IM listeners.
        return false;
    }

    private void onGroupMessage(String userID, JSONObject json) {
        IMLVBLiveRoomListener listener = mListener;
        if (listener == null) return;
        String kind = json.optString("cmd");
        JSONObject data = json.optJSONObject("data");
        // A missing data object becomes empty, so every optString below yields "".
        if (data == null) data = new JSONObject();
        String userName = data.optString("userName");
        String userAvatar = data.optString("userAvatar");
        String cmd = data.optString("cmd");
        String message = data.optString("msg");
        if ("notifyRoomDestroy".equals(kind)) {
            listener.onRoomDestroy(mRoomID);
        } else if ("CustomTextMsg".equals(kind)) {
            listener.onRecvRoomTextMsg(mRoomID, userID, userName, userAvatar, message);
        } else if ("CustomCmdMsg".equals(kind)) {
            listener.onRecvRoomCustomMsg(mRoomID, userID, userName, userAvatar, cmd, message);
            // After the generic custom callback, some commands also raise a specific event: "2"
            // enter, "3" exit, "7", "12" and "13" a packet. "6" raises one only for an anchor in a
            // PK.
            if ("2".equals(cmd)) {
                listener.onAudienceEnter(new AudienceInfo(userID, userName, userAvatar));
            } else if ("3".equals(cmd)) {
                listener.onAudienceExit(new AudienceInfo(userID, userName, userAvatar));
            } else if ("7".equals(cmd) || "12".equals(cmd) || "13".equals(cmd)) {
                listener.onRoomPacket();
            } else if ("6".equals(cmd) && mIsAnchor && mPKAnchor != null) {
                // PK 中收到礼物：自己和对方主播都刷新比分
                sendC2C(mPKAnchor.userID, "pkUpdate", false, "");
                listener.onRoomPk();
            }
        }
    }

    private void onC2CMessage(String userID, JSONObject json) {
        String type = json.optString("type");
        JSONObject data = json.optJSONObject("data");
        if (data == null) data = new JSONObject();
        // Built from the sender id plus the name and avatar in the message.
        AnchorInfo info = new AnchorInfo(userID, data.optString("userName"), data.optString("userAvatar"), "");
        IMLVBLiveRoomListener listener = mListener;
        // optString returns "" for a missing type, so such messages reach the default branch.
        switch (type) {
            case "requestRoomPK":
                if (mIsAnchor && listener != null) {
                    listener.onRequestRoomPK(info);
                } else {
                    // A user who is not anchoring answers the request with a refusal right away.
                    sendC2C(userID, "responseRoomPK", false, "对方不在直播中");
                }
                break;
            case "responseRoomPK":
                // Ignores answers from anyone other than the pending target, and answers arriving
                // after the timeout or after exit.
                if (!userID.equals(mPKRequestTo) || mPKCallback == null) break;
                mHandler.removeCallbacks(mPKTimeout);
                IMLVBLiveRoomListener.RequestRoomPKCallback callback = mPKCallback;
                mPKCallback = null;
                mPKRequestTo = null;
                if (data.optBoolean("accept")) {
                    mPKAnchor = info;
                    callback.onAccept(info);
                } else {
                    callback.onReject(data.optString("reason"));
                }
                break;
            case "quitRoomPK":
                if (mPKAnchor != null && userID.equals(mPKAnchor.userID)) {
                    mPKAnchor = null;
                    if (listener != null) listener.onQuitRoomPK(info);
                }
                break;
            case "pkUpdate":
                if (mPKAnchor != null && userID.equals(mPKAnchor.userID) && listener != null) {
                    listener.onRoomPk();
                }
                break;
            case "requestJoinAnchor":
                if (mIsAnchor && listener != null) {
                    // Stored so that responseJoinAnchor can raise onAnchorEnter with the
                    // requester's name and avatar.
                    mJoinAnchors.put(userID, info);
                    listener.onRequestJoinAnchor(info, data.optString("reason"));
                }
                break;
            case "kickoutJoinAnchor":
                if (listener != null) listener.onKickoutJoinAnchor();
                break;
            default:
                break;
        }
    }

    /**
     * Logs only when a listener is set.
     */
    private void debug(String log) {
        if (mListener != null) mListener.onDebugLog(log);
    }

    private void post(Runnable runnable) {
        mHandler.post(runnable);
    }
}
