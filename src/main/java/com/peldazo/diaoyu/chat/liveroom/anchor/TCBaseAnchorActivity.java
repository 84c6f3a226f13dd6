/*
 * Runs the anchor side of a live room. It reads the room and profile settings from the launching
 * intent, sets up the video, chat, heart, danmaku and gift views, then creates the room through
 * the shared MLVBLiveRoom instance with this activity as its listener. Incoming room messages
 * reach the listener callbacks and are routed by command number to handlers. These handlers append
 * entries to the chat list through notifyMsg, update the audience and like counters, queue gift
 * combos, or ask the server for the room's current wallet. Text from the input dialogs goes out as
 * plain room text, as a danmaku custom message or as an @ message. Once the room exists, a
 * one-second timer counts broadcast seconds; exit paths stop it and leave the room, and subclasses
 * fill in hooks such as roomSuccess, onBroadcasterTimeUpdate and showPublishFinishDetailsDialog.
 */
package com.peldazo.diaoyu.chat.liveroom.anchor;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.DialogFragment;
import androidx.appcompat.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.anim.AnimUtils;
import com.peldazo.diaoyu.anim.NumAnim;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.AtBean;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.BeautyBean;
import com.peldazo.diaoyu.bean.GiftBean;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.RightNowBean;
import com.peldazo.diaoyu.bean.SendGiftBean;
import com.peldazo.diaoyu.chat.liveroom.FinishDetailDialogFragment;
import com.peldazo.diaoyu.chat.liveroom.IMLVBLiveRoomListener;
import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCChatEntity;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCChatMsgListAdapter;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCSimpleUserInfo;
import com.peldazo.diaoyu.chat.liveroom.common.utils.TCUtils;
import com.peldazo.diaoyu.chat.liveroom.common.widget.TCInputTextMsgDialog;
import com.peldazo.diaoyu.chat.liveroom.common.widget.TCSwipeAnimationController;
import com.peldazo.diaoyu.chat.liveroom.common.widget.danmaku.TCDanmuMgr;
import com.peldazo.diaoyu.chat.liveroom.common.widget.like.TCHeartLayout;
import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AnchorInfo;
import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AudienceInfo;
import com.peldazo.diaoyu.chat.liveroom.user.TCUserMgr;
import com.peldazo.diaoyu.interfaces.KeyBoardHeightChangeListener;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.KeyBoardHeightUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.widget.LiveInputDialogFragment;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.rey.material.app.Dialog;
import com.tencent.rtmp.TXLog;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.zhangyf.gift.RewardLayout;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import master.flame.danmaku.controller.IDanmakuView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the room listener, the keyboard height listener and the send listener for both input
 * dialogs, so all room events and outgoing text pass through this one activity.
 */
public class TCBaseAnchorActivity extends AppCompatActivity implements IMLVBLiveRoomListener, TCInputTextMsgDialog.OnTextSendListener, KeyBoardHeightChangeListener, LiveInputDialogFragment.OnTextSendListener {

    private static final String TAG = TCBaseAnchorActivity.class.getSimpleName();
    private Dialog dyDialog;
    /**
     * One HttpParams object is reused by getInfoRightNow and anchorExit; each call clears it and
     * then puts its own encrypted "parameter" field.
     */
    private HttpParams mParams;
    /**
     * Member targeted by the next message, set by showInputMsgDialog; when it is non-null,
     * onTextSend sends an @ message (custom command 10) instead of plain text or danmaku.
     */
    private MyBean info;
    /**
     * Gift combo area fed by handleGiftMsg; its adapter is installed in giftEffects.
     */
    private RewardLayout rewardLayout;

    /**
     * Shows the room wallet value returned by getInfoRightNow.
     */
    protected TextView mTvShouyi;
    /**
     * Room id taken from the "roomId" intent extra and sent with both server requests.
     */
    protected String mRoomId;
    protected TCSwipeAnimationController mTCSwipeAnimationController;

    /**
     * Shared singleton room object; startPublish registers this activity as its listener and
     * stopPublish clears it.
     */
    protected MLVBLiveRoom mLiveRoom;
    private String mPushUrl;

    private TXCloudVideoView mTXCloudVideoView;
    private ListView mLvMessage;

    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * Backing list of the chat adapter; the adapter is built on this same list, so it is only
     * changed inside notifyMsg's UI-thread runnable, followed by notifyDataSetChanged.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private KeyBoardHeightUtil mKeyBoardHeightUtil;

    private TCHeartLayout mHeartLayout;

    private TCDanmuMgr mDanmuMgr;

    /**
     * Registry of dialog fragments filled through addDialogFragment and removeDialogFragment;
     * being a set, the same fragment is held at most once.
     */
    protected HashSet<DialogFragment> mDialogFragmentSet;

    /**
     * Counts every join message and is never decremented, so a member who enters twice is counted
     * twice; it is reported as the total audience in the finish dialog.
     */
    protected long mTotalMemberCount = 0;
    /**
     * Current audience, raised on join and lowered on quit but never below zero.
     */
    protected long mCurrentMemberCount = 0;
    /**
     * Number of like messages received, reported in the finish dialog.
     */
    protected long mHeartCount = 0;

    private String mTitle;
    private String mNickName;
    private String mAvatarPicUrl;
    private String mLocation;
    private String mUserId;
    private String mCoverPicUrl;

    protected BeautyBean mBeauty;

    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;

    protected Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Seconds since the room was created, incremented by the timer thread and passed to
     * onBroadcasterTimeUpdate.
     */
    protected long mSecond = 0;

    /**
     * Wall-clock time in milliseconds when the activity was created.
     */
    private long mStartPushPts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStartPushPts = System.currentTimeMillis();

        // The full-screen, turn-screen-on and keep-screen-on window flags are applied only on API
        // level 23 and above.
        if (Build.VERSION.SDK_INT >= 23) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        // Each extra that is absent reads as null; the nickname falls back to the user id further
        // down, and mBeauty is dereferenced before publishing, so "beauty" must be present.
        Intent intent = getIntent();
        mUserId = intent.getStringExtra("user_id");
        mTitle = intent.getStringExtra("room_title");
        mCoverPicUrl = intent.getStringExtra("cover_pic");
        mAvatarPicUrl = intent.getStringExtra("user_headpic");
        mNickName = intent.getStringExtra("user_nick");
        mLocation = intent.getStringExtra("user_location");
        mRoomId = intent.getStringExtra("roomId");
        mPushUrl = intent.getStringExtra("pushUrl");
        mBeauty = (BeautyBean) intent.getSerializableExtra("beauty");

        // The chat list must exist before initView, because the adapter created there wraps this
        // same list.
        mArrayListChatEntity = new ArrayList<>();
        mDialogFragmentSet = new HashSet<>();

        mLiveRoom = MLVBLiveRoom.sharedInstance(this);

        // Views are built before startPublish, so the chat adapter and danmaku manager already
        // exist when the first room callbacks arrive.
        initView();
        if (TextUtils.isEmpty(mNickName)) {
            mNickName = mUserId;
        }
        mLiveRoom.setSelfProfile(mNickName, mAvatarPicUrl);

        // The camera is switched once when the stored setting is not front-facing, and this
        // happens before the stream is published.
        if (!mBeauty.is_front) {
            mLiveRoom.switchCamera();
        }
        // Publishing starts last, after the profile and camera are set.
        startPublish();
    }

    protected void initView() {

        RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        // Touches on the root layout go to the swipe controller; the controller is assigned
        // further down in this method, and the listener only runs on a later touch, after initView
        // has returned.
        rlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });

        RelativeLayout controllLayer = (RelativeLayout) findViewById(R.id.anchor_rl_controllLayer);

        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);

        // The swipe controller animates the control layer in response to the touches forwarded
        // from the root layout.
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(controllLayer);

        mLvMessage = (ListView) findViewById(R.id.im_msg_listview);

        mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);

        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);

        // Adapter and activity share mArrayListChatEntity, so notifyMsg only has to change the
        // list and call notifyDataSetChanged.
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, mLvMessage, mArrayListChatEntity);
        mLvMessage.setAdapter(mChatMsgListAdapter);

        IDanmakuView danmakuView = (IDanmakuView) findViewById(R.id.anchor_danmaku_view);
        mDanmuMgr = new TCDanmuMgr(this);
        mDanmuMgr.setDanmakuView(danmakuView);

        rewardLayout = (RewardLayout) findViewById(R.id.llgiftcontent);
        mTvShouyi = (TextView) findViewById(R.id.tv_shouyi);
        // Installs the gift adapter before any gift message can reach rewardLayout.put.
        giftEffects();
    }

    // Sets up how received gifts are shown and animated
    private void giftEffects() {
        rewardLayout.setGiftAdapter(new RewardLayout.GiftAdapter<SendGiftBean>() {
            @Override
            public View onInit(View view, SendGiftBean bean) {
                ImageView iv_gift_img = (ImageView) view.findViewById(R.id.iv_gift_img);
                TextView tv_gift_amount = (TextView) view.findViewById(R.id.tv_gift_amount);
                TextView tv_user_name = (TextView) view.findViewById(R.id.tv_user_name);
                TextView tv_gift_name = (TextView) view.findViewById(R.id.tv_gift_name);

                // A new combo shows the amount sent in this message and stores it as the running
                // count. For example, a first send of 3 shows "x3" and stores 3.
                tv_gift_amount.setText("x" + bean.getTheSendGiftSize());
                bean.setTheGiftCount(bean.getTheSendGiftSize());

                GlideLoad.getInstance().glideLoad(BaseApp.getContext(), bean.getGiftImg(), iv_gift_img, 1);
                tv_user_name.setText(bean.getUserName());
                tv_gift_name.setText("\u9001\u51fa " + bean.getGiftName());

                return view;
            }

            @Override
            public View onUpdate(View view, SendGiftBean oldBean, SendGiftBean bean1) {
                ImageView iv_gift_img = (ImageView) view.findViewById(R.id.iv_gift_img);
                TextView tv_gift_amount = (TextView) view.findViewById(R.id.tv_gift_amount);
                // Add the newly sent amount to the running total
                int newGiftCount = Integer.valueOf(oldBean.getTheGiftCount()) + bean1.getTheSendGiftSize();
                tv_gift_amount.setText("x" + newGiftCount);
                GlideLoad.getInstance().glideLoad(BaseApp.getContext(), oldBean.getGiftImg(), iv_gift_img, 1);
                new NumAnim().start(tv_gift_amount);
                // The total is written back to the old bean so the next merged send adds to it.
                // For example, a stored 3 plus a new send of 2 shows "x5" and stores 5.
                oldBean.setTheGiftCount(newGiftCount);
                return view;
            }

            @Override
            public void onKickEnd(SendGiftBean bean) {
                Log.e("zyfff", "onKickEnd:" + bean.getTheGiftId() + "," + bean.getGiftName() + "," + bean.getUserName() + "," + bean.getTheGiftCount());
            }

            @Override
            public void onComboEnd(SendGiftBean bean) {

            }

            @Override
            public void addAnim(View view) {
                // The whole item runs the in-animation while the gift image runs its own copy; the
                // count stays hidden until the image animation ends, then the number animation
                // plays on it.
                final TextView textView = (TextView) view.findViewById(R.id.tv_gift_amount);
                ImageView iv_gift_img = (ImageView) view.findViewById(R.id.iv_gift_img);
                final Animation animation = AnimUtils.getInAnimation(TCBaseAnchorActivity.this);
                Animation animImg = AnimUtils.getInAnimation(TCBaseAnchorActivity.this);
                final NumAnim comboAnim = new NumAnim();
                animImg.setStartTime(500);
                animImg.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Hide the count until the image has slid in
                        textView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        textView.setVisibility(View.VISIBLE);
                        comboAnim.start(textView);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                view.startAnimation(animation);
                iv_gift_img.startAnimation(animImg);

            }

            @Override
            public AnimationSet outAnim() {
                return AnimUtils.getOutAnimation(TCBaseAnchorActivity.this);
            }

            @Override
            // Same gift from the same user counts as one combo
            public boolean checkUnique(SendGiftBean bean, SendGiftBean nexBean) {
                return bean.getTheGiftId() == nexBean.getTheGiftId() && bean.getTheUserId() == nexBean.getTheUserId();
            }

            @Override
            public SendGiftBean generateBean(SendGiftBean bean) {
                // Clones each bean handed to the layout; if cloning is not supported the stack
                // trace is printed and null is returned.
                try {
                    return (SendGiftBean) bean.clone();
                } catch (CloneNotSupportedException e) {
                    e.printStackTrace();
                }
                return null;
            }


        });

    }

    @Override
    public void onBackPressed() {
        // Back does not leave directly; it opens the exit confirmation with isOwner false, so
        // confirming goes through anchorExit.
        showExitInfoDialog("\u5f53\u524d\u6b63\u5728\u76f4\u64ad\uff0c\u662f\u5426\u9000\u51fa\u76f4\u64ad\u95f4\uff1f", false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Danmaku playback follows the activity lifecycle; the null check covers the time after
        // onDestroy has released the manager.
        if (mDanmuMgr != null) {
            mDanmuMgr.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDanmuMgr != null) {
            mDanmuMgr.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The timer is stopped first, then the danmaku manager is released and set to null so
        // later lifecycle or message calls skip it, and the room is left last.
        stopTimer();

        if (mDanmuMgr != null) {
            mDanmuMgr.destroy();
            mDanmuMgr = null;
        }

        stopPublish();

        long time = System.currentTimeMillis() - mStartPushPts;
        time = time / 1000;
    }

    protected void startPublish() {
        // The listener is set before createRoom so room messages and errors reach this activity as
        // soon as the room exists.
        mLiveRoom.setListener(this);

        mLiveRoom.setCameraMuteImage(BitmapFactory.decodeResource(getResources(), R.drawable.pause_publish));

        // Room info is sent as JSON, falling back to the plain title
        String roomInfo = mTitle;
        // If building the JSON throws, roomInfo keeps the plain title set just above.
        try {
            JSONObject roomInfoJson = new JSONObject()
                    .put("title", mTitle)
                    .put("frontcover", mCoverPicUrl)
                    .put("location", mLocation);
            roomInfo = roomInfoJson.toString();
        } catch (JSONException e) {
        }

        // Creates the room under the current member id. On success the timer starts, a system
        // notice (type 1) is added to the chat and the roomSuccess hook runs; on failure
        // showErrorAndQuit stops the timer and leaves the room.
        mLiveRoom.createRoom(BaseApp.getModel().getIds(), roomInfo, new CreateRoomCallback() {
            @Override
            public void onSuccess(String roomID) {
                Log.w(TAG, String.format("\u521b\u5efa\u76f4\u64ad\u95f4%s\u6210\u529f", roomID));
                onCreateRoomSuccess();
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName("");
                entity.setContent("\u6211\u4eec\u63d0\u5021\u7eff\u8272\u76f4\u64ad\uff0c\u4e25\u7981\u6d89\u653f\u3001\u6d89\u6050\u3001\u6d89\u7fa4\u4f53\u6027\u4e8b\u4ef6\u3001\u6d89\u9ec4\u7b49\u76f4\u64ad\u5185\u5bb9\u3002");
                entity.setType(1);
                notifyMsg(entity);
                roomSuccess();
            }

            @Override
            public void onError(int errCode, String errInfo) {
                Log.w(TAG, String.format("\u521b\u5efa\u76f4\u64ad\u95f4\u9519\u8bef, code=%s,error=%s", errCode, errInfo));
                showErrorAndQuit(errCode, "\u521b\u5efa\u76f4\u64ad\u623f\u95f4\u5931\u8d25,Error:" + errInfo);
            }
        });

    }

    /**
     * Starts the seconds counter; a subclass that overrides this must call super or mSecond will
     * never advance.
     */
    protected void onCreateRoomSuccess() {
        startTimer();

        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("userId", "welian" + mUserId)
                    .put("title", mTitle)
                    .put("frontCover", mCoverPicUrl)
                    .put("location", mLocation);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hook called after the room is created and the notice is posted; empty here.
     */
    protected void roomSuccess() {

    }

    /**
     * Exit is asynchronous, but the listener is cleared right away, so no further room callbacks
     * reach this activity even before exitRoom finishes. This is called from onDestroy,
     * showErrorAndQuit and both exit paths.
     */
    protected void stopPublish() {
        mLiveRoom.exitRoom(new ExitRoomCallback() {
            @Override
            public void onSuccess() {
                Log.i(TAG, "exitRoom Success");
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                Log.e(TAG, "exitRoom failed, errorCode = " + errorCode + " errMessage = " + errorMessage);
            }
        });
        mLiveRoom.setListener(null);
    }


    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String textMsg) {
        // Plain room text goes to the same handler as custom command 1.
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        handleTextMsg(userInfo, textMsg);
    }

    // cmd: 1 text, 2 member joined, 3 member left, 4 like, 5 danmaku, 6 gift, 10 @ message
    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String msg) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);

        // A cmd that is not a number is logged and dropped; numeric commands not listed above
        // reach the default branch and are ignored. For example, cmd "6" leads to handleGiftMsg,
        // and "7" does nothing.
        int cmdType;
        try {
            cmdType = Integer.parseInt(cmd);
        } catch (NumberFormatException e) {
            Log.w(TAG, "unknown custom msg cmd: " + cmd);
            return;
        }

        switch (cmdType) {
            case 1:
                handleTextMsg(userInfo, msg);
                break;
            case 2:
                handleMemberJoinMsg(userInfo);
                break;
            case 3:
                handleMemberQuitMsg(userInfo);
                break;
            case 4:
                handlePraiseMsg(userInfo);
                break;
            case 5:
                handleDanmuMsg(userInfo, msg);
                break;
            case 6:
                handleGiftMsg(userInfo, msg);
                break;
            case 10:
                handleAtMsg(userInfo, msg);
                break;
            default:
                break;
        }

    }

    /**
     * Audience and co-anchor events are not acted on here; the audience counters change only
     * through custom commands 2 and 3.
     */
    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {

    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {

    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {

    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {

    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onKickoutJoinAnchor() {

    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {

    }

    @Override
    public void onRoomPacket() {

    }

    @Override
    public void onRoomPk() {

    }

    /**
     * Room dissolution is treated like an error with code 0: the timer stops and the room is left.
     */
    @Override
    public void onRoomDestroy(String roomID) {
        TXLog.w(TAG, "room closed");
        showErrorAndQuit(0, "\u623f\u95f4\u5df2\u89e3\u6563");
    }

    @Override
    public void onError(int errCode, String errInfo, Bundle extraInfo) {
        // -7: logged in elsewhere
        if (errCode == -7) {
            TCUtils.showKickOut(this);
        } else {
            // Any other error code stops the timer and leaves the room through showErrorAndQuit.
            showErrorAndQuit(errCode, errInfo);
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {

    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    /**
     * Viewer text is shown as a type 0 entry under the sender's nickname.
     */
    protected void handleTextMsg(TCSimpleUserInfo userInfo, String text) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContent(text);
        entity.setType(0);
        notifyMsg(entity);
    }

    /**
     * Both counters rise on every join; the notice uses the nickname, or the user id when the
     * nickname is empty, and is stored as type 1.
     */
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        mTotalMemberCount++;
        mCurrentMemberCount++;
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("\u901a\u77e5");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "\u8fdb\u5165\u76f4\u64ad\u95f4");
        } else {
            entity.setContent(userInfo.nickname + "\u8fdb\u5165\u76f4\u64ad\u95f4");
        }
        entity.setType(1);
        notifyMsg(entity);
    }

    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // The current count stops at zero, so extra quit messages are only logged; the notice is
        // stored as type 2.
        if (mCurrentMemberCount > 0) {
            mCurrentMemberCount--;
        } else {
            Log.d(TAG, "\u63a5\u53d7\u591a\u6b21\u9000\u51fa\u8bf7\u6c42\uff0c\u76ee\u524d\u4eba\u6570\u4e3a\u8d1f\u6570");
        }
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("\u901a\u77e5");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "\u9000\u51fa\u76f4\u64ad\u95f4");
        } else {
            entity.setContent(userInfo.nickname + "\u9000\u51fa\u76f4\u64ad\u95f4");
        }
        entity.setType(2);
        notifyMsg(entity);
    }

    /**
     * A like triggers the heart animation, raises mHeartCount, adds a type 3 notice and then
     * requests fresh room earnings.
     */
    protected void handlePraiseMsg(TCSimpleUserInfo userInfo) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName("\u901a\u77e5");
        if (TextUtils.isEmpty(userInfo.nickname)) {
            entity.setContent(userInfo.userid + "\u9001\u4e86\u4e2a\u5c0f\u5fc3\u5fc3");
        } else {
            entity.setContent(userInfo.nickname + "\u9001\u4e86\u4e2a\u5c0f\u5fc3\u5fc3");
        }
        mHeartLayout.addFavor();
        mHeartCount++;
        entity.setType(3);
        notifyMsg(entity);
        // Refresh the room earnings
        getInfoRightNow();
    }

    public void handleRedDelayMsg(TCSimpleUserInfo userInfo, String text) {


    }

    /**
     * The JSON body is parsed into an AtBean and dropped if parsing gives null. When atUserId
     * equals this member's id, the entry becomes type 4 with the sender marked as addressing you;
     * any other target, including a null atUserId, becomes a type 0 entry naming atUserName.
     */
    public void handleAtMsg(TCSimpleUserInfo userInfo, String jsonStr) {
        AtBean atBean = JsonUtils.GsonToBean(jsonStr, AtBean.class);
        if (atBean == null) {
            return;
        }
        TCChatEntity entity = new TCChatEntity();

        if (atBean.atUserId != null && atBean.atUserId.equals(BaseApp.getModel().getIds())) {
            entity.setSenderName(userInfo.nickname + "@\u4f60 ");
            entity.setContent(atBean.msg);
            entity.setType(4);
            notifyMsg(entity);
        } else {
            entity.setSenderName(userInfo.nickname + "@" + atBean.atUserName + " ");
            entity.setContent(atBean.msg);
            entity.setType(0);
            notifyMsg(entity);
        }

    }

    /**
     * Both the sender id and the gift id must parse as integers, otherwise the message is logged
     * and dropped. The bean carries both ids, so rewardLayout can merge repeat sends through
     * checkUnique into one combo; the wallet is refreshed afterwards.
     */
    public void handleGiftMsg(TCSimpleUserInfo userInfo, String jsonStr) {
        GiftBean.Gift gift = JsonUtils.GsonToBean(jsonStr, GiftBean.Gift.class);
        if (gift == null) {
            return;
        }
        int senderId;
        int giftId;
        try {
            senderId = Integer.parseInt(userInfo.userid);
            giftId = Integer.parseInt(gift.giftId);
        } catch (NumberFormatException e) {
            Log.w(TAG, "invalid gift msg: " + jsonStr);
            return;
        }
        SendGiftBean mSendGift = new SendGiftBean(senderId, giftId,
                userInfo.nickname, gift.name, GeneralUtil.getImagePath(gift.image), 2700L);
        rewardLayout.put(mSendGift);
        getInfoRightNow();
    }

    /**
     * Danmaku appears both as a chat entry and, while the manager exists, as a scrolling overlay
     * item with the sender's avatar.
     */
    protected void handleDanmuMsg(TCSimpleUserInfo userInfo, String text) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userInfo.nickname);
        entity.setContent(text);
        entity.setType(0);
        notifyMsg(entity);

        if (mDanmuMgr != null) {
            mDanmuMgr.addDanmu(userInfo.avatar, userInfo.nickname, text);
        }
    }

    /**
     * Room id and member id are encrypted into one "parameter" field and posted. When the response
     * code is 200 and room_wallet is non-empty, the earnings label is updated; otherwise the label
     * keeps its last value, and errors are only logged.
     */
    private void getInfoRightNow() {
        if (mParams == null) mParams = new HttpParams();
        final Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("roomId", mRoomId);
        params.put("memberId", BaseApp.getModel().getIds());
        String parameter = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.api-host.example/api.php/Room/roomInfo2")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean mData = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (mData.code == 200) {
                            RightNowBean nowBean = JsonUtils.GsonToBean(response.body(), RightNowBean.class);
                            RightNowBean.NowBean data = nowBean.data;
                            if (!TextUtils.isEmpty(data.room_wallet)) {
                                mTvShouyi.setText("\u5fae\u5e01\uff1a" + data.room_wallet);
                            }
                        }

                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "\u8bf7\u6c42\u5931\u8d25");
                    }
                });
    }

    /**
     * Stores the target member (null means a plain message), creates and starts the keyboard
     * height helper only on the first call, then shows a new input dialog fragment that reports
     * back through onTextSend.
     */
    protected void showInputMsgDialog(MyBean info) {
        this.info = info;
        if (mKeyBoardHeightUtil == null) {
            mKeyBoardHeightUtil = new KeyBoardHeightUtil(
                    getApplicationContext(),
                    TCBaseAnchorActivity.super.findViewById(android.R.id.content),
                    TCBaseAnchorActivity.this);
            mKeyBoardHeightUtil.start();
        }
        LiveInputDialogFragment dialogFragment = new LiveInputDialogFragment();
        dialogFragment.setmOnTextSendListener(this);
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", null);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(getSupportFragmentManager(), "LiveInputDialogFragment");
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // Empty text is ignored. Text longer than 160 UTF-8 bytes shows a toast and is not sent.
        // For example, 54 CJK characters at 3 bytes each make 162 bytes and are rejected, while
        // 160 ASCII characters pass.
        if (msg.length() == 0) {
            return;
        }
        int charlength = 0;
        try {
            charlength = msg.getBytes("utf8").length;
            if (charlength > 160) {
                Toast.makeText(this, "\u8bf7\u8f93\u5165\u5185\u5bb9", Toast.LENGTH_SHORT).show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return;
        }
        if (info != null) {
            // Message addressed to a specific user
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName("\u6211");
            entity.setContent("@" + info.nickName + " " + msg);
            entity.setType(4);
            notifyMsg(entity);
            // JSONObject.quote escapes each value, so names or text containing quotes still form
            // valid JSON; the keys match the AtBean fields that handleAtMsg reads on the receiving
            // side.
            String param = String.format("{\"atUserId\": %s, \"atUserName\": %s, \"msg\": %s}",
                    JSONObject.quote(String.valueOf(info.memberId)),
                    JSONObject.quote(String.valueOf(info.nickName)),
                    JSONObject.quote(msg));
            mLiveRoom.sendRoomCustomMsg(String.valueOf(10), param, null);

        } else {
            TCChatEntity entity = new TCChatEntity();
            entity.setSenderName("\u6211:");
            entity.setContent(msg);
            entity.setType(0);
            notifyMsg(entity);

            // With danmaku on, the text is shown locally with this user's profile and sent as
            // custom command 5, which receivers route to handleDanmuMsg; otherwise it goes out as
            // plain room text and reaches receivers through onRecvRoomTextMsg.
            if (tanmuOpen) {
                if (mDanmuMgr != null) {
                    mDanmuMgr.addDanmu(
                            TCUserMgr.getInstance().getAvatar(),
                            TCUserMgr.getInstance().getNickname(),
                            msg);
                }
                mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, new SendRoomCustomMsgCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        Log.w(TAG, "sendRoomDanmuMsg error: " + errInfo);
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "sendRoomDanmuMsg success");
                    }
                });
            } else {
                mLiveRoom.sendRoomTextMsg(msg, new SendRoomTextMsgCallback() {
                    @Override
                    public void onError(int errCode, String errInfo) {
                        Log.d(TAG, "sendRoomTextMsg error:");
                    }

                    @Override
                    public void onSuccess() {
                        Log.d(TAG, "sendRoomTextMsg success:");
                    }
                });
            }
        }
    }

    /**
     * Null fragments and a missing set are ignored; adding a fragment that is already present has
     * no effect.
     */
    public void addDialogFragment(DialogFragment dialogFragment) {
        if (mDialogFragmentSet != null && dialogFragment != null) {
            mDialogFragmentSet.add(dialogFragment);
        }
    }

    public void removeDialogFragment(DialogFragment dialogFragment) {
        if (mDialogFragmentSet != null && dialogFragment != null) {
            mDialogFragmentSet.remove(dialogFragment);
        }
    }

    private void hideDialogs() {
        if (mDialogFragmentSet != null) {
            for (DialogFragment dialogFragment : mDialogFragmentSet) {
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }
            }
        }
    }


    /**
     * Room callbacks may arrive off the main thread, so the list change and the adapter refresh
     * are posted to the UI thread together.
     */
    protected void notifyMsg(final TCChatEntity entity) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Trim the chat history once it grows too long
                if (mArrayListChatEntity.size() > 1000) {
                    while (mArrayListChatEntity.size() > 900) {
                        mArrayListChatEntity.remove(0);
                    }
                }
                mArrayListChatEntity.add(entity);

                mChatMsgListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Hook for showing the end-of-broadcast summary; empty here.
     */
    protected void showPublishFinishDetailsDialog() {
    }

    /**
     * With isOwner false, the dialog offers confirm and cancel, and confirming calls anchorExit.
     * With isOwner true, publishing stops before the dialog appears and the single confirm button
     * opens the finish details. Back can cancel the dialog, but a touch outside cannot.
     */
    public void showExitInfoDialog(String title, Boolean isOwner) {
        AlertDialog.Builder builder = new AlertDialog.Builder(TCBaseAnchorActivity.this, R.style.ConfirmDialogStyle);
        builder.setCancelable(true);
        builder.setTitle(title);
        if (!isOwner) {
            builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    anchorExit();
                }
            });
            builder.setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
        } else {
            stopPublish();
            builder.setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    showPublishFinishDetailsDialog();
                }
            });
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
    }

    /**
     * Posts the encrypted room id with type 2. A response code of 200 leaves the room and calls
     * the finish hook; a request error instead shows FinishDetailDialogFragment built from the
     * local counters, and the room is not left on that path.
     */
    private void anchorExit() {
        if (mParams == null) mParams = new HttpParams();
        final Map<String, Object> params = new HashMap<>();
        params.clear();
        params.put("roomId", mRoomId);
        params.put("type", 2);
        String parameter = GeneralUtil.encryptParams(params);
        mParams.clear();
        mParams.put("parameter", parameter);
        OkGo.<String>post("http://www.api-host.example/api.php/Room/roomChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean mData = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (mData.code == 200) {
                            stopPublish();
                            showPublishFinishDetailsDialog();
                        }

                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "\u8bf7\u6c42\u5931\u8d25");
                        FinishDetailDialogFragment fragment = new FinishDetailDialogFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("time", TCUtils.formattedTime(mSecond));
                        // Counts are formatted with Locale.CHINA, so the digits do not depend on
                        // the device locale.
                        bundle.putString("heartCount", String.format(Locale.CHINA, "%d", mHeartCount));
                        bundle.putString("totalMemberCount", String.format(Locale.CHINA, "%d", mTotalMemberCount));
                        fragment.setArguments(bundle);
                        fragment.setCancelable(false);
                        if (fragment.isAdded()) {
                            fragment.dismiss();
                        } else {
                            fragment.show(getFragmentManager(), "");
                        }
                    }
                });
    }

    /**
     * Stops the counter and leaves the room; errorCode and errorMsg are not used in this class.
     */
    protected void showErrorAndQuit(int errorCode, String errorMsg) {
        stopTimer();
        stopPublish();
    }

    // Counts broadcast seconds and reports them on the UI thread
    private class BroadcastTimerTask extends TimerTask {
        public void run() {
            // The increment runs on the timer thread, and the updated value is then handed to the
            // hook on the UI thread.
            mSecond++;
            TCBaseAnchorActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onBroadcasterTimeUpdate(mSecond);
                }
            });

        }
    }

    /**
     * Receives the elapsed broadcast seconds every tick; empty here.
     */
    protected void onBroadcasterTimeUpdate(long timer) {

    }

    @Override
    public boolean isSoftInputShowed() {
        // Returns false until showInputMsgDialog has created the keyboard helper.
        return mKeyBoardHeightUtil != null && mKeyBoardHeightUtil.isSoftInputShowed();
    }

    @Override
    public void onKeyBoardHeightChanged(int visibleHeight, int state) {

    }

    private void startTimer() {
        if (mBroadcastTimer == null) {
            // The timer thread is a daemon; the first tick comes one second after scheduling and
            // then every second. The null check keeps a second timer from being created.
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    private void stopTimer() {
        if (mBroadcastTimer != null) {
            // Only the task is cancelled; mBroadcastTimer stays set, so a later startTimer call
            // does not schedule a new task.
            mBroadcastTimerTask.cancel();
        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

}
