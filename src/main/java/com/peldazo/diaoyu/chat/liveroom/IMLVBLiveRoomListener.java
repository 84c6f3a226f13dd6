/*
 * Callbacks MLVBLiveRoom raises while a room is open, plus one nested interface per asynchronous
 * operation. The event methods report room and group-message activity, and the nested interfaces
 * report the result of a single call. Every nested interface has an error path carrying a code and
 * a text.
 */
package com.peldazo.diaoyu.chat.liveroom;

import android.os.Bundle;

import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AnchorInfo;
import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AudienceInfo;

/**
 * MLVBLiveRoom 的事件回调，以及各个操作的结果回调。全部在主线程回调。
 */
public interface IMLVBLiveRoomListener {

    void onError(int errCode, String errInfo, Bundle extraInfo);

    void onWarning(int warningCode, String warningMsg, Bundle extraInfo);

    /**
     * Receives the text of MLVBLiveRoom.debug, which logs only when a listener is set.
     */
    void onDebugLog(String log);

    /** 主播解散了房间 */
    void onRoomDestroy(String roomID);

    /** 连麦者开始推流 */
    void onAnchorEnter(AnchorInfo anchorInfo);

    void onAnchorExit(AnchorInfo anchorInfo);

    /**
     * Raised for a group custom message with cmd "2", and onAudienceExit for cmd "3"; name and
     * avatar come from the message data.
     */
    void onAudienceEnter(AudienceInfo audienceInfo);

    void onAudienceExit(AudienceInfo audienceInfo);

    /** 观众请求连麦 */
    void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason);

    /** 被主播踢出连麦 */
    void onKickoutJoinAnchor();

    /** 别的主播请求 PK */
    void onRequestRoomPK(AnchorInfo anchorInfo);

    /** PK 对方退出了 PK */
    void onQuitRoomPK(AnchorInfo anchorInfo);

    /** 直播间发了红包 */
    void onRoomPacket();

    /** PK 双方收到礼物，比分有变 */
    void onRoomPk();

    /**
     * Raised for group messages of kind CustomTextMsg; roomID is the room currently entered.
     */
    void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message);

    /**
     * Raised for every CustomCmdMsg before any command-specific event such as onAudienceEnter.
     */
    void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message);

    boolean isSoftInputShowed();

    interface CreateRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess(String roomID);
    }

    interface EnterRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface ExitRoomCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    /**
     * startRemoteView calls onBegin as soon as the view is registered, or onError when its
     * arguments are missing.
     */
    interface PlayCallback {
        void onBegin();

        void onError(int errCode, String errInfo);

        void onEvent(int event, Bundle param);
    }

    /**
     * MLVBLiveRoom clears the stored callback before calling it, so a request gets at most one of
     * onAccept, onReject or onTimeOut. onError is used when the caller is not an anchor in a room.
     */
    interface RequestRoomPKCallback {
        void onAccept(AnchorInfo anchorInfo);

        void onReject(String reason);

        void onTimeOut();

        void onError(int errCode, String errInfo);
    }

    interface QuitRoomPKCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomTextMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }

    interface SendRoomCustomMsgCallback {
        void onError(int errCode, String errInfo);

        void onSuccess();
    }
}
