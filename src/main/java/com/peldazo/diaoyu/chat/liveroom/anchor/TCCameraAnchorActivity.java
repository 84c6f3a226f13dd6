/*
 * Runs the anchor's side of a live room: camera preview and publishing, co-anchor video slots,
 * audience avatars, PK contests and red packets. Most server calls share the mParams field: they
 * fill a map, encrypt it into one "parameter" entry, post it with OkGo and check BaseBean.code for
 * 200 before parsing a specific bean. PK starts come from EventBus events, base-class callbacks or
 * random matching. They meet in startPKRoom and startPk, and end when the PK countdown calls
 * stopPk and starts a communication countdown that calls stopPKRoom. getRoomInfo arms the
 * countdowns that unlock red packet grab buttons.
 */
package com.peldazo.diaoyu.chat.liveroom.anchor;

import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.RepUserAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.AboutBean;
import com.peldazo.diaoyu.bean.AudienceBaseBean;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.BasesBean;
import com.peldazo.diaoyu.bean.MusicPlayEvent;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.PkBean;
import com.peldazo.diaoyu.bean.PkGetBean;
import com.peldazo.diaoyu.bean.PkStartBean;
import com.peldazo.diaoyu.bean.PksBaseBean;
import com.peldazo.diaoyu.bean.RedBean;
import com.peldazo.diaoyu.bean.RedGetBean;
import com.peldazo.diaoyu.bean.RoomInfoBaseBean;
import com.peldazo.diaoyu.bean.ShareRedBean;
import com.peldazo.diaoyu.bean.UserInfoLiveBean;
import com.peldazo.diaoyu.chat.liveroom.FinishDetailDialogFragment;
import com.peldazo.diaoyu.chat.liveroom.IMLVBLiveRoomListener;
import com.peldazo.diaoyu.chat.liveroom.PopAudienceList;
import com.peldazo.diaoyu.chat.liveroom.anchor.music.TCAudioControl;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCChatEntity;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCSimpleUserInfo;
import com.peldazo.diaoyu.chat.liveroom.common.utils.TCUtils;
import com.peldazo.diaoyu.chat.liveroom.common.widget.TCUserAvatarListAdapter;
import com.peldazo.diaoyu.chat.liveroom.common.widget.beauty.TCBeautyControl;
import com.peldazo.diaoyu.chat.liveroom.common.widget.beauty.TCBeautyDialogFragment;
import com.peldazo.diaoyu.chat.liveroom.common.widget.beauty.TCFilterControl;
import com.peldazo.diaoyu.chat.liveroom.common.widget.beauty.TCFilterDialogFragment;
import com.peldazo.diaoyu.chat.liveroom.common.widget.video.TCVideoView;
import com.peldazo.diaoyu.chat.liveroom.common.widget.video.TCVideoViewMgr;
import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AnchorInfo;
import com.peldazo.diaoyu.chat.liveroom.user.TCUserMgr;
import com.peldazo.diaoyu.fragment.MusicBottomFragment;
import com.peldazo.diaoyu.utils.DisplayInfoUtils;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.LogUtils;
import com.peldazo.diaoyu.widget.PkModePop;
import com.peldazo.diaoyu.widget.PkRequestTip;
import com.peldazo.diaoyu.widget.PopInviteList;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.rey.material.widget.Button;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.wang.avi.AVLoadingIndicatorView;
import com.warkiz.widget.IndicatorSeekBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Anchor screen built on TCBaseAnchorActivity, from which it inherits mLiveRoom, mRoomId,
 * mMainHandler, the member counters and the chat helpers used here. Buttons registered with this
 * listener are routed through the single onClick switch below. The PK and red packet state lives
 * in the fields that follow and is shared by the network callbacks, the EventBus handlers and the
 * countdown timers.
 */
public class TCCameraAnchorActivity extends TCBaseAnchorActivity implements View.OnClickListener {
    private static final String TAG = TCCameraAnchorActivity.class.getSimpleName();
    private RelativeLayout rl_bg;
    private ImageView mHeadIcon;
    private TextView mMemberCount;
    /**
     * Torch state. It flips only after mLiveRoom.enableTorch reports success, so it mirrors what
     * the camera accepted.
     */
    private boolean mFlashOn;
    private android.widget.Button mFlashView;

    /**
     * Hands out one TCVideoView per co-anchor userID in onAnchorEnter and takes it back by the
     * same ID in onDoAnchorExit.
     */
    protected TCVideoViewMgr mPlayerVideoViewList;                                  //连麦主播的画面
    /**
     * Local camera preview. It stays inside mFrameLayout, whose layout params
     * adjustFullScreenVideoView switches between full screen and the left half of the PK split.
     */
    protected TXCloudVideoView mTXCloudVideoView;
    /**
     * One HttpParams reused by most requests. Each request clears it and puts a fresh encrypted
     * "parameter" right before posting, so filling and posting belong together in one method.
     */
    private HttpParams mParams;
    private LinearLayout mAudioPluginLayout;
    private ImageView mIvOpposite;
    private TextView mTvOpposite;
    private TextView mTvTime;
    /**
     * Shows the PK opponent's stream inside mFrame_list. startPKRoom binds it with
     * startRemoteView, and stopPKRoom or onQuitRoomPK stops that remote view.
     */
    private TXCloudVideoView mVideoView;
    private TCAudioControl mAudioCtrl;
    private ImageView mPkHim;
    private ImageView mPkSelf;
    private TextView mTvRedTime;
    private TextView mTvRedTimeDelay;
    /**
     * Whether the timed packet (mPacket2) may be grabbed. Each timerRed1 tick resets it to false.
     * It turns true when that countdown finishes, or when getRoomInfo finds the start time already
     * passed. showRedPocket checks it before grabbing.
     */
    private boolean mRedCanGet = false;
    /**
     * Same gate for the delayed packet (mPacket1). It is driven by timerRedDelay and checked in
     * showRedPocketDelay.
     */
    private boolean mRedDelayCanGet = false;
    /**
     * Set together with mIsPK in startPKRoom, but cleared only when a stopPk reply arrives or
     * onQuitRoomPK runs. It therefore stays true in the gap after the round's countdown ends.
     * While it is true, the random match sheet is refused.
     */
    private boolean mIsBeingPK = false;
    /**
     * Packets as last reported by getRoomInfo. mPacket1 feeds the delayed packet dialog and
     * mPacket2 the timed packet dialog; either may be null when the server sends none.
     */
    private RoomInfoBaseBean.RoomInfo.Packet1 mPacket1;
    private RoomInfoBaseBean.RoomInfo.Packet2 mPacket2;
    private RoomInfoBaseBean.RoomInfo.Packet3 mPacket3;
    /**
     * True while a PK round runs. It is set in startPKRoom and cleared by the PK countdown's
     * onFinish just before stopPk, and also by stopPk's reply and onQuitRoomPK. stopPk reads
     * "mIsPK false but mIsBeingPK true" as a round that ran to time, and only then shows result
     * images. onRequestRoomPK ignores requests while this is true.
     */
    private boolean mIsPK = false;
    /**
     * Keeps incoming PK requests from stacking PkRequestTip popups. It is set when a popup is
     * shown, and cleared by the "reject" event or after quitRoomPK succeeds.
     */
    private boolean mGetPkRequest = false;
    /**
     * Result of the random match in goPk: both room IDs plus the opponent's name and avatar. It is
     * null outside a match. stopPk callers, startPk and showQuit fall back to mTempInfo when it is
     * null.
     */
    private PkBean.Pk mPkData;
    /**
     * The PK opponent, set by whichever flow started the PK. Its name and avatar fill the opponent
     * panel. It is also the anchor handed to stopPKRoom when the PK is torn down.
     */
    private AnchorInfo mTempInfo;
    private FrameLayout mFrame_list;
    private LoadingPopupView mLoadingPopup;
    private ImageView mIvMe;
    private FrameLayout mFrameLayout;
    private TextView mTvMe;
    private LinearLayout ll_red;
    private LinearLayout ll_time_red;
    private IndicatorSeekBar mSbPk;
    private TextView mTvDes;
    private RelativeLayout mRlOpposite;
    private RelativeLayout mRlMe;
    private RelativeLayout mRlProgress;
    private TextView tv_me_score;
    private TextView tv_him_score;
    private ImageView mIvGet;
    private ImageView mIvGetDelay;
    private boolean is_request = false;
    /**
     * Set when the anchor confirms leaving in showQuit. stopPk uses it to word an early-ended tie
     * as our loss rather than as the opponent's exit.
     */
    private boolean is_end = false;
    /**
     * Decides how onRequestRoomPK treats an incoming request. Value 1 is set by goPk while random
     * matching and accepts at once. Value 2 is the default, restored after a failed match, a
     * stopPk reply or onQuitRoomPK, and shows a PkRequestTip prompt instead.
     */
    private int pk_type = 2;
    /**
     * The random match sheet, kept so showPKLoadingAnimation(false) can close it once the
     * opponent's stream starts or the PK is torn down.
     */
    private AnyLayer mLayer;
    /**
     * The record-ball blink animator, kept so stopRecordAnimation can cancel it.
     */
    private ObjectAnimator mObjAnim;
    private ImageView mRecordBall;
    private TextView mBroadcastName;
    private TextView mBroadcastTime;
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private RecyclerView mUserAvatarList;
    private int mCurrentAudienceCount;
    /**
     * True while a co-anchor request dialog is open. Further requests in that window are refused
     * with a busy reply.
     */
    private boolean mPendingRequest;
    /**
     * Connected co-anchors, holding at most one entry per userID compared without case.
     * onRequestJoinAnchor refuses new requests once it holds three.
     */
    private List<AnchorInfo> mPusherList;
    private boolean mShowLog;
    private AVLoadingIndicatorView avi;

    private Button mBtnEnd;
    private ImageView mIvVs;
    private TextView anchor_id;
    private PksBaseBean.PksBean mPksBean;
    private TCFilterControl mFilterControl;
    private TCBeautyControl mBeautyControl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Registering with EventBus is what delivers the events handled by the @Subscribe methods
        // below. onDestroy unregisters.
        super.onCreate(savedInstanceState);
        mPusherList = new ArrayList<>();
        EventBus.getDefault().register(this);
    }

    private void showLoading() {
        mLoadingPopup = (LoadingPopupView) new XPopup.Builder(this)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                .asLoading("加载中")
                .show();
    }

    private void hideLoading() {
        if (mLoadingPopup != null) mLoadingPopup.dismiss();
    }

    @Override
    protected void initView() {
        // The layout is set before super.initView, so any view lookups the base class does there
        // run against this screen's layout.
        setContentView(R.layout.activity_camera_anchor);
        super.initView();
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.anchor_video_view);
        mTXCloudVideoView.setLogMargin(10, 10, 45, 55);

        mUserAvatarList = (RecyclerView) findViewById(R.id.anchor_rv_avatar);
        // Horizontal row of audience avatars.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mUserAvatarList.setLayoutManager(linearLayoutManager);

        mFlashView = (android.widget.Button) findViewById(R.id.anchor_btn_flash);

        mBroadcastName = (TextView) findViewById(R.id.anchor_tv_broadcasting_name);
        mBroadcastTime = (TextView) findViewById(R.id.anchor_tv_broadcasting_time);
        // Starts at zero; onBroadcasterTimeUpdate later replaces it with the elapsed broadcast
        // time.
        mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));
        mBroadcastName.setText(BaseApp.getModel().getUsername());

        mRecordBall = (ImageView) findViewById(R.id.anchor_iv_record_ball);

        mHeadIcon = (ImageView) findViewById(R.id.anchor_iv_head_icon);
        showHeadIcon(mHeadIcon, GeneralUtil.getImagePath(BaseApp.getModel().getImagePath()));
        mMemberCount = (TextView) findViewById(R.id.anchor_tv_member_counts);
        anchor_id = (TextView) findViewById(R.id.anchor_id);
        anchor_id.setText(BaseApp.getModel().getIds());

        ll_red = (LinearLayout) findViewById(R.id.ll_red);
        ll_red.setOnClickListener(this);
        tv_red = (TextView) findViewById(R.id.tv_red);
        ll_time_red = (LinearLayout) findViewById(R.id.ll_time_red);
        tv_time_red = (TextView) findViewById(R.id.tv_time_red);
        ll_time_red.setOnClickListener(this);
        tv_me_score = (TextView) findViewById(R.id.tv_me_score);
        tv_him_score = (TextView) findViewById(R.id.tv_him_score);


        mAudioCtrl = (TCAudioControl) findViewById(R.id.anchor_audio_control);
        mAudioPluginLayout  = (LinearLayout)findViewById(R.id.anchor_ll_audio_plugin);
        mSbPk = (IndicatorSeekBar) findViewById(R.id.sb_pk);
        // The PK bar starts at 50 of 100, the midpoint for an even score, with both score labels
        // at 0. getPkProgress later rescales it to the sum of both sides' totals.
        mSbPk.setMax(100);
        mSbPk.setProgress(50);
        tv_me_score.setText("我方 0");
        tv_him_score.setText("0 对方");
        mRlProgress = (RelativeLayout) findViewById(R.id.rl_progress);
        mRlOpposite = (RelativeLayout) findViewById(R.id.rl_opposite);
        mRlMe = (RelativeLayout) findViewById(R.id.rl_me);
        mBtnEnd = (Button) findViewById(R.id.btn_end);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mIvMe = (ImageView) findViewById(R.id.iv_me);
        mTvMe = (TextView) findViewById(R.id.tv_me);
        mTvDes = (TextView) findViewById(R.id.tv_des);
        mIvOpposite = (ImageView) findViewById(R.id.iv_opposite);
        mTvOpposite = (TextView) findViewById(R.id.tv_opposite);
        mIvVs = (ImageView) findViewById(R.id.iv_vs);
        mVideoView = (TXCloudVideoView) findViewById(R.id.video_view_pk);
        mFrame_list = (FrameLayout) findViewById(R.id.frame_list);
        mFrameLayout = (FrameLayout) findViewById(R.id.frame_layout_push);
        mBtnEnd.setOnClickListener(this);


        // Both controls wrap mLiveRoom. The starting beauty style and ruddy value come from the
        // control's params. Smoothing, whitening, face slimming and eye scaling come from the
        // inherited mBeauty values.
        mBeautyControl = new TCBeautyControl(mLiveRoom);
        mFilterControl = new TCFilterControl(mLiveRoom);

        TCBeautyDialogFragment.BeautyParams beautyParams = mBeautyControl.getParams();
        TCFilterDialogFragment.BeautyParams filterParams = mFilterControl.getParams();

        mLiveRoom.setBeautyStyle(beautyParams.mBeautyStyle, mBeauty.beauty, mBeauty.white, beautyParams.mRuddyProgress);
        mLiveRoom.setFaceSlimLevel(mBeauty.faceLift);
        mLiveRoom.setEyeScaleLevel(mBeauty.bigEye);

        // The filter index from the filter params picks the bitmap handed to setFilter.
        Bitmap bitmap = TCUtils.getFilterBitmap(getApplicationContext().getResources(), filterParams.mFilterIdx);
        mLiveRoom.setFilter(bitmap);


        mBeautyControl.setmOnDismissListener(new TCBeautyControl.OnDismissListener() {
            @Override
            public void onDismiss(boolean isShow) {

            }
        });
        mFilterControl.setmOnDismissListener(new TCFilterControl.OnDismissListener() {
            @Override
            public void onDismiss(boolean isShow) {

            }
        });

        // Manager of the co-anchor video slots. Its kick callback first cleans up the matching
        // local entry through onAnchorExit, then asks the room to remove that anchor. The break
        // right after the match matters: onDoAnchorExit removes the entry from mPusherList, and
        // the for-each loop must not advance over a list changed under it.
        mPlayerVideoViewList = new TCVideoViewMgr(this, new TCVideoView.OnRoomViewListener() {
            @Override
            public void onKickUser(String userId) {
                if (null != userId) {
                    for (AnchorInfo pusher : mPusherList) {
                        if (userId.equalsIgnoreCase(pusher.userID)) {
                            onAnchorExit(pusher);
                            break;
                        }
                    }


                    // kickoutJoinAnchor is called even when no entry in mPusherList matched the
                    // userID.
                    mLiveRoom.kickoutJoinAnchor(userId);
                }
            }
        });

        // The count badge is hidden at zero. getAudienceList and the member join and quit handlers
        // repeat this same rule.
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
        if (mCurrentMemberCount > 0) {
            mMemberCount.setVisibility(View.VISIBLE);
        } else {
            mMemberCount.setVisibility(View.GONE);
        }


        mUserAvatarList.setVisibility(View.VISIBLE);
        // Starts empty; getAudienceList later swaps in a new adapter filled from the server.
        LinkedList<TCSimpleUserInfo> simpleUserInfoList = new LinkedList<TCSimpleUserInfo>();
        simpleUserInfoList.clear();

        mAvatarListAdapter = new TCUserAvatarListAdapter(this, TCUserMgr.getInstance().getUserId(), simpleUserInfoList);

        // Every avatar opens the same full audience popup for this room. The position and user
        // passed in are not used.
        mAvatarListAdapter.setOnItemClickListener(new TCUserAvatarListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position, TCSimpleUserInfo userInfo) {
                new XPopup.Builder(TCCameraAnchorActivity.this)
                        .asCustom(new PopAudienceList(TCCameraAnchorActivity.this, mRoomId))
                        .show();
            }
        });

        mUserAvatarList.setAdapter(mAvatarListAdapter);
    }

    /**
     * Fetches the first page of room members and rebuilds the avatar row and count badge from it.
     * handleMemberJoinMsg calls it on each join, so the row follows the server's list rather than
     * local bookkeeping. A non-200 reply shows the server's message; a network error changes
     * nothing.
     */
    private void getAudienceList() {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> map = new HashMap<>();
        map.clear();
        map.put("roomId", mRoomId);
        // Only page 1 is requested, so the row shows whatever the server puts on that page. The
        // badge uses the separate total in data.count.
        map.put("page", 1);

        String params = GeneralUtil.encryptParams(map);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomMember")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The body is parsed twice: first as BaseBean to read code and message,
                        // then, on code 200, as AudienceBaseBean for the list.
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            AudienceBaseBean model1 = JsonUtils.GsonToBean(response.body(), AudienceBaseBean.class);
                            AudienceBaseBean.AudienceBean data = model1.data;
                            List<AudienceBaseBean.AudienceBean.Audience> list = data.list;
                            LinkedList<TCSimpleUserInfo> simpleUserInfoList = new LinkedList<TCSimpleUserInfo>();
                            simpleUserInfoList.clear();
                            for (int i = 0; i < list.size(); i++) {
                                TCSimpleUserInfo tcSimpleUserInfo = new TCSimpleUserInfo(list.get(i).memberId,
                                        list.get(i).nickName, GeneralUtil.getImagePath(list.get(i).image_head));
                                simpleUserInfoList.add(tcSimpleUserInfo);
                            }
                            // The count comes from the server total, not from list.size(). For
                            // example, 25 members with 20 on the first page still shows 25.
                            mCurrentMemberCount = data.count;
                            mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
                            if (mCurrentMemberCount > 0) {
                                mMemberCount.setVisibility(View.VISIBLE);
                            } else {
                                mMemberCount.setVisibility(View.GONE);
                            }


                            mUserAvatarList.setVisibility(View.VISIBLE);


                            // A new adapter with its own click listener replaces the old one on
                            // each reload, instead of updating the existing one.
                            mAvatarListAdapter = new TCUserAvatarListAdapter(TCCameraAnchorActivity.this, TCUserMgr.getInstance().getUserId(), simpleUserInfoList);

                            mAvatarListAdapter.setOnItemClickListener(new TCUserAvatarListAdapter.OnItemClickListener() {
                                @Override
                                public void onItemClick(View view, int position, TCSimpleUserInfo userInfo) {
                                    new XPopup.Builder(TCCameraAnchorActivity.this)
                                            .asCustom(new PopAudienceList(TCCameraAnchorActivity.this, mRoomId))
                                            .show();
                                }
                            });

                            mUserAvatarList.setAdapter(mAvatarListAdapter);
                        } else {
                            Toast.makeText(getApplicationContext(), model.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Loads the URL into the view, with R.mipmap.holder as the placeholder.
     */
    private void showHeadIcon(ImageView view, String headUrl) {
        TCUtils.showPicWithUrl(TCCameraAnchorActivity.this, view, headUrl, R.mipmap.holder);
    }

    /**
     * Once the room is ready, fetching room info restores any red packets already running in it.
     */
    @Override
    protected void roomSuccess() {
        super.roomSuccess();
        getRoomInfo();
    }

    /**
     * Accepts a PK that arrived through EventBus, but only after the server agrees. The opponent's
     * room ID is their userID with every "weilian" removed, so "weilian123" gives "123". On code
     * 200 it records the opponent, starts the PK room and the server PK, and accepts with
     * responseRoomPK. It then applies the same split layout and remote view setup as startPKRoom.
     * Other codes show the server message.
     */
    private void ifInPk(AnchorInfo pusherInfo) {
        String roomId;
        if (pusherInfo.userID.contains("weilian")) {
            roomId = pusherInfo.userID.replace("weilian","");
        } else {
            roomId = pusherInfo.userID;
        }

        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId", roomId);
        hashMap.put("type", 14);

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            mTempInfo = pusherInfo;
                            startPKRoom(pusherInfo);
                            // The opponent's room goes first and ours second, the reverse of
                            // Event(PksBean), where this anchor made the request. stopPk later
                            // sorts the pair out by comparing against our own ID.
                            startPk(roomId, BaseApp.getModel().getIds());
                            is_request = false;
                            mLiveRoom.responseRoomPK(pusherInfo.userID,true,"");
                            adjustFullScreenVideoView(false);
                            showPKLoadingAnimation(true);
                            RelativeLayout.LayoutParams pusherLayoutParams = (RelativeLayout.LayoutParams) mFrame_list.getLayoutParams();
                            // Opponent frame size: half the screen width, and 1.5 times that tall.
                            // On a 1080 px wide screen the value named height is 540 and becomes
                            // the width, while width is 810 and becomes the height. The 230 px top
                            // margin matches the one adjustFullScreenVideoView gives our own
                            // frame.
                            int height = DisplayInfoUtils.getInstance().getWidthPixels() / 2;
                            int width  = (int) (height * 1.5);
                            pusherLayoutParams.width = height;
                            pusherLayoutParams.height = width;
                            mVideoView.setLogMargin(0, 0, 0, 0);
                            pusherLayoutParams.setMargins(0, 230, 0, 0);
                            mFrame_list.setLayoutParams(pusherLayoutParams);
                            mLiveRoom.startRemoteView( pusherInfo, mVideoView, new IMLVBLiveRoomListener.PlayCallback() {
                                @Override
                                public void onBegin() {
                                    showPKLoadingAnimation(false);
                                    mRlOpposite.setVisibility(View.VISIBLE);
                                    mRlMe.setVisibility(View.VISIBLE);
                                    mRlProgress.setVisibility(View.VISIBLE);
                                    mSbPk.setMax(100);
                                    mSbPk.setProgress(50);
                                    tv_me_score.setText("我方 0");
                                    tv_him_score.setText("0 对方");
                                    mBtnEnd.setVisibility(View.VISIBLE);
                                    startPropertyAnim(mIvVs);
                                    // Local-only chat lines announcing the opponent and the PK
                                    // conduct rules. They read mTempInfo, which was set before the
                                    // view was started.
                                    sendLocalMsg("", "你即将与"+ mTempInfo.userName+"进行PK,战斗起来吧！", 1);
                                    sendLocalMsg("", "黑屏，恶意攻击对方等行为都会收到惩罚，请宝宝们遵守PK规则哦~", 1);
                                }

                                @Override
                                public void onError(int errCode, String errInfo) {
                                    // If the opponent's stream fails, the PK is quit and the
                                    // layout returns to full screen.
                                    stopPKRoom(true, pusherInfo);
                                }

                                @Override
                                public void onEvent(int event, Bundle param) {

                                }
                            } );
                        } else {
                            Toast.makeText(TCCameraAnchorActivity.this, model.message, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    /**
     * Handles an AnchorInfo posted on the EventBus by running ifInPk on it.
     */
    @Subscribe
    public void Event(final AnchorInfo pusherInfo) {
        ifInPk(pusherInfo);
    }

    /**
     * Plays the event's music path as background music, or stops it, according to isPlay.
     */
    @Subscribe
    public void Event(MusicPlayEvent event) {
        if (event.isPlay()) {
            mLiveRoom.playBGM(event.getMusicPath());
        } else {
            mLiveRoom.stopBGM();
        }
    }

    /**
     * Only events flagged "audience" are handled. Their packetId is passed to getInfo, which sends
     * it as the memberId whose card to show.
     */
    @Subscribe
    public void event(ShareRedBean redBean) {
        if (redBean.getFlag().equals("audience")) {
            getInfo(redBean.getPacketId());
        }
    }

    /**
     * Sends a PK request to the chosen anchor. On acceptance, the returned AnchorInfo gets the
     * nickname and avatar from the event, because those fill the opponent panel. The server PK is
     * then started with our room first. Rejection, timeout and errors are ignored.
     */
    @Subscribe
    public void Event(final PksBaseBean.PksBean pks) {
        mPksBean = pks;
        mLiveRoom.requestRoomPK(pks.memberId, new IMLVBLiveRoomListener.RequestRoomPKCallback() {
            @Override
            public void onAccept(final AnchorInfo anchorInfo) {
                is_request = true;
                mTempInfo = anchorInfo;
                mTempInfo.userName = pks.nickName;
                mTempInfo.userAvatar = pks.image_head;
                startPKRoom(anchorInfo);
                startPk(BaseApp.getModel().getIds(),pks.memberId);

            }

            @Override
            public void onReject(String reason) {

            }

            @Override
            public void onTimeOut() {

            }

            @Override
            public void onError(int errorCode, String errorMsg) {

            }
        });
    }

    /**
     * Routes the string events. "random" opens the match sheet unless a PK is already under way.
     * "friend" opens the invite list. "reject" clears mGetPkRequest so the next incoming PK
     * request gets a prompt again. Any other string is ignored.
     */
    @Subscribe
    public void Event(String flag) {
        if ("random".equals(flag)) {
            if (!mIsBeingPK) {
                AnyLayer.with(this)
                        .contentView(R.layout.pop_go_pk)
                        .backgroundColorRes(R.color.dialog_bg)
                        .gravity(Gravity.BOTTOM)
                        .cancelableOnTouchOutside(true)
                        .cancelableOnClickKeyBack(true)
                        .onClick(R.id.btn_ok, new LayerManager.OnLayerClickListener() {
                            @Override
                            public void onClick(AnyLayer anyLayer, View v) {
                                // Kept so the sheet can be closed once the match turns into a PK.
                                mLayer = anyLayer;
                                TextView tvMatch = (TextView) anyLayer.getView(R.id.tv_match);
                                tvMatch.setVisibility(View.VISIBLE);
                                goPk(tvMatch, anyLayer);
                            }
                        })
                        .show();
            } else {
                Toast.makeText(getApplicationContext(), "当前您正在pk", Toast.LENGTH_SHORT).show();
            }
        } else if ("friend".equals(flag)) {
            new XPopup.Builder(this)
                    .asCustom(new PopInviteList(this))
                    .show();
        } else if ("reject".equals(flag)) {
            mGetPkRequest = false;
        }
    }

    @Override
    protected void onDestroy() {
        // After the base teardown it stops the blink animation and releases the co-anchor views.
        // It then drops every pending main handler message, including the ten second timeout of an
        // open co-anchor dialog. Finally it cancels all four countdowns, each of whose cancel
        // methods also nulls its field, and unregisters from EventBus. mPlayerVideoViewList is
        // nulled here, so code using it must not run after this.
        super.onDestroy();
        stopRecordAnimation();
        mPlayerVideoViewList.recycleVideoView();
        mPlayerVideoViewList = null;
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        timerCancel();
        timerComCancel();
        timerR1Cancel();
        timerR2Cancel();
        // The isRegistered check keeps unregister from being called for an object that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    /**
     * The preview starts before the permission check, so the camera image shows either way.
     * Publishing through super happens only when the record permission is held. Otherwise
     * onRequestPermissionsResult calls this method again once request code 100 comes back fully
     * granted.
     */
    @Override
    protected void startPublish() {
        mAudioCtrl.setPusher(mLiveRoom);
        mTXCloudVideoView.setVisibility(View.VISIBLE);
        mBeautyControl.getParams();
        mLiveRoom.startLocalPreview(true, mTXCloudVideoView);
        if (TCUtils.checkRecordPermission(this)) {
            super.startPublish();
        }
    }

    @Override
    protected void stopPublish() {
        // After the base stops publishing, the audio control is released and nulled. Later
        // handlers such as dispatchTouchEvent and onActivityResult check it for null before use.
        super.stopPublish();
        if (mAudioCtrl != null) {
            mAudioCtrl.unInit();
            mAudioCtrl.setPusher(null);
            mAudioCtrl = null;
        }
    }

    /**
     * The recording indicator starts blinking only once the room exists.
     */
    @Override
    protected void onCreateRoomSuccess() {
        super.onCreateRoomSuccess();
        startRecordAnimation();
    }

    /**
     * Gives a newly joined co-anchor a video slot and plays its stream. Null anchors or IDs are
     * ignored, and if the manager returns no view the anchor is not tracked. The list gains the
     * anchor only if no entry with the same userID, ignoring case, is present. A failed stream
     * stops the loading spinner with the failure flag and runs the same cleanup as an exit.
     */
    @Override
    public void onAnchorEnter(AnchorInfo pusherInfo) {
        if (pusherInfo == null || pusherInfo.userID == null) {
            return;
        }
        final TCVideoView videoView = mPlayerVideoViewList.applyVideoView(pusherInfo.userID);
        if(videoView == null){
            return;
        }

        if (null != mPusherList) {
            boolean foundIt = false;
            for (AnchorInfo item : mPusherList) {
                if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
                    foundIt = true;
                    break;
                }
            }
            if (!foundIt) {
                mPusherList.add(pusherInfo);
            }
        }

        videoView.startLoading();
        mLiveRoom.startRemoteView(pusherInfo, videoView.videoView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                videoView.stopLoading(true);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                videoView.stopLoading(false);
                onDoAnchorExit(pusherInfo);

            }

            @Override
            public void onEvent(int event, Bundle param) {

            }
        });
    }

    @Override
    public void onAnchorExit(AnchorInfo pusherInfo) {
        onDoAnchorExit(pusherInfo);
    }

    /**
     * Removes the first entry with the same userID, ignoring case, then stops the remote stream
     * and frees the video slot. Removal goes through the iterator, which is the way to delete
     * during this iteration without a ConcurrentModificationException.
     */
    private void onDoAnchorExit(AnchorInfo pusherInfo) {
        if (null != mPusherList) {
            Iterator<AnchorInfo> iterator = mPusherList.iterator();
            while (iterator.hasNext()) {
                AnchorInfo item = iterator.next();
                if (pusherInfo.userID.equalsIgnoreCase(item.userID)) {
                    iterator.remove();
                    break;
                }
            }
        }
        mLiveRoom.stopRemoteView(pusherInfo);
        mPlayerVideoViewList.recycleVideoView(pusherInfo.userID);
    }


    /**
     * Handles a co-anchor request. Both dialog buttons answer the room and clear mPendingRequest.
     * The decision runs on mMainHandler. While another dialog is open, the request is refused as
     * busy. With three or more co-anchors it is refused as over the limit. Otherwise a dialog that
     * back and outside touches cannot cancel is shown and marked pending.
     */
    @Override
    public void onRequestJoinAnchor(final AnchorInfo pusherInfo, String reason) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this).setCancelable(true).setTitle("提示").setMessage(pusherInfo.userName + "向您发起连麦请求");
        builder.setPositiveButton("接受", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mLiveRoom.responseJoinAnchor(pusherInfo.userID,true,"");
                dialog.dismiss();
                mPendingRequest = false;
            }
        }).setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播拒绝了您的连麦请求");
                dialog.dismiss();
                mPendingRequest = false;
            }
        });
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mPendingRequest) {
                    mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "请稍后，主播正在处理其它人的连麦请求");
                } else {
                    // The limit check is size three or more, so with exactly three co-anchors the
                    // fourth request is already refused.
                    if (mPusherList.size() >= 3) {
                        mLiveRoom.responseJoinAnchor(pusherInfo.userID, false, "主播端连麦人数超过最大限制");
                    } else {
                        final AlertDialog alertDialog = builder.create();
                        alertDialog.setCancelable(false);
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                        mPendingRequest = true;
                        // After 10000 ms the dialog is dismissed and the pending flag cleared,
                        // without calling responseJoinAnchor.
                        mMainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                alertDialog.dismiss();
                                mPendingRequest = false;
                            }
                        }, 10000);
                    }
                }
            }
        });
    }


    /**
     * Loads a member's profile card. memberIds carries our own ID and memberId the member to look
     * up. On code 200 the card is shown; other codes are dropped silently and network errors are
     * only logged.
     */
    private void getInfo(String packetId) {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("memberIds", BaseApp.getModel().getIds());
        hashMap.put("memberId", packetId);

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Video/memberInfo")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            UserInfoLiveBean model1 = JsonUtils.GsonToBean(response.body(), UserInfoLiveBean.class);
                            MyBean data = model1.data;
                            showInfo(data);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    /**
     * Shows a member's card with home and report entries hidden. Tapping tv_at closes the card and
     * calls showInputMsgDialog with that member. The follow button's label and action both depend
     * on is_focus: 2 shows the follow label and its tap calls focus, and any other value shows the
     * followed label and calls focusNot.
     */
    private void showInfo(final MyBean info) {
        AnyLayer.with(this)
                .contentView(R.layout.pop_cast_info)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(@NonNull AnyLayer anyLayer) {
                        ImageView ivHeadPic = (ImageView) anyLayer.getView(R.id.iv_headPic);
                        ImageView ivRank = (ImageView) anyLayer.getView(R.id.iv_rank);
                        TextView tvNickname = (TextView) anyLayer.getView(R.id.tv_nickname);
                        TextView tvId = (TextView) anyLayer.getView(R.id.tv_id);
                        TextView tvHome = (TextView) anyLayer.getView(R.id.tv_home);
                        tvHome.setVisibility(View.GONE);
                        TextView tvSign = (TextView) anyLayer.getView(R.id.tv_sign);
                        TextView tvGzNum = (TextView) anyLayer.getView(R.id.tv_gz_num);
                        TextView tvFansNum = (TextView) anyLayer.getView(R.id.tv_fans_num);
                        TextView tvTotal = (TextView) anyLayer.getView(R.id.tv_total);
                        TextView tvGive = (TextView) anyLayer.getView(R.id.tv_give);
                        TextView tvStatus = (TextView) anyLayer.getView(R.id.tv_status);
                        TextView tvReport = (TextView) anyLayer.getView(R.id.tv_report);
                        tvReport.setVisibility(View.GONE);
                        GlideLoad.getInstance().glideLoad(getApplicationContext(),
                                GeneralUtil.getImagePath(info.image_head), ivHeadPic, 2);
                        showRank(info.experience_type, ivRank);
                        tvNickname.setText(info.nickName);
                        tvId.setText(info.memberId);
                        if (!TextUtils.isEmpty(info.sign)) {
                            tvSign.setText(info.sign);
                        }
                        tvGzNum.setText(info.focus);
                        tvFansNum.setText(info.fensi + "");
                        tvTotal.setText(info.shou);
                        tvGive.setText(info.song);
                        if (info.is_focus == 2) {
                            tvStatus.setText("关注");

                        } else {
                            tvStatus.setText("已关注");
                        }

                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_at, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        showInputMsgDialog(info);
                    }
                })
                .onClick(R.id.tv_report, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                })
                .onClick(R.id.tv_status, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        if (info.is_focus == 2) {
                            focus(info.memberId);
                        } else {
                            focusNot(info.memberId);
                        }
                    }
                })
                .show();
    }

    /**
     * Unfollows a member with type 12. memberIds is the target and memberId is our own ID, the
     * reverse of how getInfo uses the two keys. A toast confirms code 200; other codes stay
     * silent.
     */
    private void focusNot(String memberId) {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("memberIds", memberId);
        hashMap.put("type", 12);
        hashMap.put("memberId", BaseApp.getModel().getIds());

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Video/videoOperate")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            Toast.makeText(BaseApp.getContext(), "取消关注", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    /**
     * Follows a member with the same keys as focusNot, but type 11, and a matching confirmation
     * toast.
     */
    private void focus(String memberId) {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("memberIds", memberId);
        hashMap.put("type", 11);
        hashMap.put("memberId", BaseApp.getModel().getIds());

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Video/videoOperate")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            Toast.makeText(BaseApp.getContext(), "已关注", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogUtils.e(response.body() + "请求失败");
                    }
                });
    }

    /**
     * Picks one of twelve level badges from half-open ranges. For example, 45 falls in 30 to 54
     * and gets dengji_5, and 430 gets dengji_10. Any value below 10, negatives included, gets
     * dengji_1, and 600 or more gets dengji_12.
     */
    private void showRank(int grade, ImageView ivRank) {
        if (grade < 10) {
            ivRank.setImageResource(R.mipmap.dengji_1);
        } else if (grade >= 10 && grade < 15) {
            ivRank.setImageResource(R.mipmap.dengji_2);
        } else if (grade >= 15 && grade < 20) {
            ivRank.setImageResource(R.mipmap.dengji_3);
        } else if (grade >= 20 && grade < 30) {
            ivRank.setImageResource(R.mipmap.dengji_4);
        } else if (grade >= 30 && grade < 55) {
            ivRank.setImageResource(R.mipmap.dengji_5);
        } else if (grade >= 55 && grade < 80) {
            ivRank.setImageResource(R.mipmap.dengji_6);
        } else if (grade >= 80 && grade < 100) {
            ivRank.setImageResource(R.mipmap.dengji_7);
        } else if (grade >= 100 && grade < 150) {
            ivRank.setImageResource(R.mipmap.dengji_8);
        } else if (grade >= 150 && grade < 430) {
            ivRank.setImageResource(R.mipmap.dengji_9);
        } else if (grade >= 430 && grade < 500) {
            ivRank.setImageResource(R.mipmap.dengji_10);
        } else if (grade >= 500 && grade < 600) {
            ivRank.setImageResource(R.mipmap.dengji_11);
        } else if (grade >= 600) {
            ivRank.setImageResource(R.mipmap.dengji_12);
        }
    }

    /**
     * Starts an activity of the given class with the bundle as extras. The intent is built on the
     * application context but launched from this activity.
     */
    public void startActivity(Class cls, Bundle bundle) {
        Intent intent = new Intent(BaseApp.getContext(), cls);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * A touch whose raw Y lies above the audio control's top hides the control. The event is still
     * dispatched normally, so the tap also reaches whatever lies under it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mAudioCtrl != null && mAudioCtrl.getVisibility() != View.GONE && ev.getRawY() < mAudioCtrl.getTop()) {
            mAudioCtrl.setVisibility(View.GONE);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * RESULT_OK (-1) results for request code 1 carry a URI that is handed to the audio control. A
     * null intent or an already released control is only logged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == -1) {
            if (requestCode == 1) {
                if (data == null) {
                    Log.e(TAG, "null data");
                } else {
                    Uri uri = data.getData();
                    if (mAudioCtrl != null) {
                        mAudioCtrl.processActivityResult(uri);
                    } else {
                        Log.e(TAG, "NULL Pointer! Get Music Failed");
                    }
                }
            }
        }
    }

    /**
     * Fades the record ball from opaque to clear and back once a second, repeating until
     * cancelled.
     */
    private void startRecordAnimation() {
        mObjAnim = ObjectAnimator.ofFloat(mRecordBall, "alpha", 1f, 0f, 1f);
        mObjAnim.setDuration(1000);
        mObjAnim.setRepeatCount(Animation.INFINITE);
        mObjAnim.start();
    }

    private void stopRecordAnimation() {
        if (mObjAnim != null) {
            mObjAnim.cancel();
        }
    }

    /**
     * The elapsed time label is left alone while the swipe controller is moving.
     */
    @Override
    protected void onBroadcasterTimeUpdate(long second) {
        super.onBroadcasterTimeUpdate(second);
        if (!mTCSwipeAnimationController.isMoving()) {
            mBroadcastTime.setText(TCUtils.formattedTime(second));
        }
    }


    /**
     * Incoming PK request from another anchor; requests are ignored while a round runs. With
     * pk_type 1, set during random matching, the request is accepted without asking. The PK room
     * and server PK start with the requester first, responseRoomPK accepts, and the split layout
     * and remote view are set up as in ifInPk. With pk_type 2 a PkRequestTip is shown, and
     * mGetPkRequest keeps a second one from stacking.
     */
    @Override
    public void onRequestRoomPK(final AnchorInfo pusherInfo) {
        super.onRequestRoomPK(pusherInfo);
        if (mIsPK) return;
        if (pk_type == 1) {
            startPKRoom(pusherInfo);
            // Unlike ifInPk, the requester's userID is used as its room ID without stripping
            // anything.
            startPk(pusherInfo.userID, BaseApp.getModel().getIds());
            mTempInfo = pusherInfo;
            is_request = false;
            mLiveRoom.responseRoomPK(pusherInfo.userID,true,"");
            adjustFullScreenVideoView(false);
            showPKLoadingAnimation(true);
            RelativeLayout.LayoutParams pusherLayoutParams = (RelativeLayout.LayoutParams) mFrame_list.getLayoutParams();
            int height = DisplayInfoUtils.getInstance().getWidthPixels() / 2;
            int width  = (int) (height * 1.5);
            pusherLayoutParams.width = height;
            pusherLayoutParams.height = width;
            mVideoView.setLogMargin(0, 0, 0, 0);
            pusherLayoutParams.setMargins(0, 230, 0, 0);
            mFrame_list.setLayoutParams(pusherLayoutParams);
            mLiveRoom.startRemoteView(pusherInfo, mVideoView, new IMLVBLiveRoomListener.PlayCallback() {
                @Override
                public void onBegin() {
                    showPKLoadingAnimation(false);
                    mRlOpposite.setVisibility(View.VISIBLE);
                    mRlMe.setVisibility(View.VISIBLE);
                    mRlProgress.setVisibility(View.VISIBLE);
                    mSbPk.setMax(100);
                    mSbPk.setProgress(50);
                    tv_me_score.setText("我方 0");
                    tv_him_score.setText("0 对方");
                    mBtnEnd.setVisibility(View.VISIBLE);
                    startPropertyAnim(mIvVs);
                    sendLocalMsg("", "你即将与"+ mTempInfo.userName+"进行PK,战斗起来吧！", 1);
                    sendLocalMsg("", "黑屏，恶意攻击对方等行为都会收到惩罚，请宝宝们遵守PK规则哦~", 1);
                }

                @Override
                public void onError(int errCode, String errInfo) {
                    stopPKRoom(true, pusherInfo);
                }

                @Override
                public void onEvent(int event, Bundle param) {

                }
            } );
        } else {
            if (pk_type == 2) {
                if (!mGetPkRequest) {
                    new XPopup.Builder(this)
                            .asCustom(new PkRequestTip(this, mLiveRoom, pusherInfo))
                            .show();
                    mGetPkRequest = true;
                }

            }

        }
    }

    /**
     * Drops a 160 by 160 result image at the centre of our frame and of the opponent's frame, and
     * animates both. The images stay until adjustFullScreenVideoView(true) or the communication
     * countdown's finish removes them.
     */
    private void showResult(final int my, final int him) {
        if (mFrameLayout != null) {
            mPkSelf = new ImageView(BaseApp.getContext());
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(160, 160, Gravity.CENTER);
            mPkSelf.setLayoutParams(params);
            mPkSelf.setImageResource(my);
            mFrameLayout.addView(mPkSelf);
            startAnim(mPkSelf);
        }

        if (mFrame_list != null) {
            mPkHim = new ImageView(BaseApp.getContext());
            FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(160, 160, Gravity.CENTER);
            mPkHim.setLayoutParams(params1);
            mPkHim.setImageResource(him);
            mFrame_list.addView(mPkHim);
            startAnim(mPkHim);
        }

    }

    private void startAnim(ImageView imageView) {
        AnimationSet set = new AnimationSet(true);

        // With float arguments TranslateAnimation takes absolute pixel deltas, so the image moves
        // 200 px left and 700 px down from an offset equal to its own position. A view at x 100, y
        // 50 runs from offset 100,50 to -100,750.
        TranslateAnimation  translateAnimation = new TranslateAnimation(imageView.getX(), imageView.getX() - 200, imageView.getY(), imageView.getY() + 700);

        // Shrinks to half size in both directions, with the pivot given in absolute pixels at 0.5,
        // 0.5.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1f, 0.5f, 1f, 0.5f,
                Animation.ABSOLUTE, 0.5f,Animation.ABSOLUTE, 0.5f);

        set.addAnimation(translateAnimation);
        set.addAnimation(scaleAnimation);
        set.setDuration(1500);
        set.setRepeatCount(0);
        set.setInterpolator(new DecelerateInterpolator());

        // setFillAfter keeps the image at its final spot and size after the 1500 ms decelerating
        // run.
        set.setFillAfter(true);
        imageView.startAnimation(set);
    }


    @Override
    public void onClick(View v) {
        // Click router for the controls registered with this listener; ids not listed fall to
        // default and do nothing.
        switch (v.getId()) {
            case R.id.anchor_btn_flash:
                // The torch state and icon change only when enableTorch reports success. A missing
                // room or a refusal shows a failure toast instead.
                if (mLiveRoom == null || !mLiveRoom.enableTorch(!mFlashOn)) {
                    Toast.makeText(getApplicationContext(), "打开闪光灯失败", Toast.LENGTH_SHORT).show();
                } else {
                    mFlashOn = !mFlashOn;
                    mFlashView.setBackgroundDrawable(mFlashOn ? getResources().getDrawable(R.drawable.icon_flash_pressed)
                            : getResources().getDrawable(R.drawable.icon_flash));
                }
                break;
            case R.id.btn_audio_ctrl: {
                if (mAudioCtrl != null) {
                    mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                }
                break;
            }
            case R.id.btn_message_input: {
                showInputMsgDialog(null);
            }
            break;
            // isAdded tells whether the dialog fragment is currently attached, so the same button
            // both opens and closes it.
            case R.id.beauty_btn:
                if (mBeautyControl.isAdded()) {
                    mBeautyControl.dismiss();
                } else {
                    mBeautyControl.show(getFragmentManager(), "");
                }
                break;
            case R.id.btn_audio_effect:
                mAudioCtrl.setVisibility(mAudioCtrl.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.btn_end:
                showQuit(mIsPK);
                break;
            // Stops background music and hides both the audio plugin bar and the control.
            case R.id.btn_audio_close: {
                mAudioCtrl.stopBGM();
                mAudioPluginLayout.setVisibility(View.GONE);
                mAudioCtrl.setVisibility(View.GONE);
            }
            break;
            case R.id.bt_tool:
                showTools();
                break;
            case R.id.switch_cam:
                if (mLiveRoom != null)
                    mLiveRoom.switchCamera();
                break;
            case R.id.btn_close:
                // During a round, close leads to the same quit confirmation as the end button.
                // Outside a round it asks the base exit dialog instead.
                if (mIsPK) {
                    showQuit(mIsPK);
                } else {
                    showExitInfoDialog("当前正在直播，是否退出直播间？", false);
                }
                break;
            case R.id.ll_red:
                showRedPocket();
                break;
            case R.id.ll_time_red:
                showRedPocketDelay();
                break;
            case R.id.btn_log:
                showLog();
                break;
            default:
                break;
        }
    }

    /**
     * Dialog for the delayed packet. Its time label and grab button are stored in fields, so
     * timerRedDelay can keep updating them and reveal the button while the dialog is open. The
     * button shows at once if the countdown has already ended. A tap grabs only when the packet is
     * claimable and mPacket1 exists, through getRed.
     */
    private void showRedPocketDelay() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_red_pocket)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(@NonNull AnyLayer anyLayer) {
                        mTvRedTimeDelay = (TextView) anyLayer.getView(R.id.tv_time);
                        mIvGetDelay = (ImageView) anyLayer.getView(R.id.iv_get);
                        if (mRedDelayCanGet) {
                            if (mIvGetDelay.getVisibility() == View.INVISIBLE) {
                                mIvGetDelay.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onShown(@NonNull AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.iv_get, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (mRedDelayCanGet) {
                            anyLayer.dismiss();
                            if (mPacket1 != null)
                                getRed(mPacket1.packetId);
                        }
                    }
                })
                .show();
    }

    /**
     * Same dialog for the timed packet, fed by timerRed1. A tap while claimable grabs mPacket2
     * through getBgRed. When the room reported no such packet, a toast says it is all taken.
     */
    private void showRedPocket() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_red_pocket)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(@NonNull AnyLayer anyLayer) {
                        mTvRedTime = (TextView) anyLayer.getView(R.id.tv_time);
                        mIvGet = (ImageView) anyLayer.getView(R.id.iv_get);
                        if (mRedCanGet) {
                            if (mIvGet.getVisibility() == View.INVISIBLE) {
                                mIvGet.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onShown(@NonNull AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.iv_get, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (mRedCanGet) {
                            anyLayer.dismiss();
                            if (mPacket2 == null) {
                                Toast.makeText(getApplicationContext(), "来晚了一步，红包已经被抢完了", Toast.LENGTH_SHORT).show();
                            } else {
                                getBgRed(mPacket2.packetId);
                            }
                        }
                    }
                })
                .show();

    }

    /**
     * Confirmation before leaving; isPk changes only the warning text. Confirming sends room
     * custom message 9 and marks is_end, so stopPk words a tie as our early loss. It then closes
     * the server PK with the match IDs, or with our ID and the opponent's, and quits the PK room
     * when an opponent is known.
     */
    private void showQuit(boolean isPk) {
        AnyLayer.with(this)
                .contentView(R.layout.pop_cache)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(@NonNull AnyLayer anyLayer) {
                        TextView tvTitle = (TextView) anyLayer.getView(R.id.tv_title);
                        if (isPk) {
                            tvTitle.setText("您正在参与PK强制退出直播间后本次比赛会直接输掉，确认退出吗？");
                        } else {
                            tvTitle.setText("PK已结束，现在可以自由退出，确认退出吗？");
                        }


                    }

                    @Override
                    public void onShown(@NonNull AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        mLiveRoom.sendRoomCustomMsg(String.valueOf(9),"",null);
                        is_end = true;
                        if (mPkData != null) {
                            stopPk(mPkData.roomId1, mPkData.roomId2);
                        } else {
                            if (mTempInfo != null) {
                                stopPk(BaseApp.getModel().getIds(), mTempInfo.userID);
                            }
                        }
                        if (mTempInfo != null) {
                            stopPKRoom(true, mTempInfo);
                        }
                    }
                })
                .show();
    }

    /**
     * Bottom tool sheet. Beauty and filter toggle their dialogs between shown and dismissed,
     * reverse switches the camera, music opens the music sheet and PK opens the mode popup. The
     * red packet entry fetches the configured delay in minutes and opens CustomPopup with it, or
     * toasts the server message on other codes.
     */
    private void showTools() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_tool)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.ll_beauty, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        if (mBeautyControl.isAdded()) {
                            mBeautyControl.dismiss();
                        } else {
                            mBeautyControl.show(getFragmentManager(), "");
                        }
                    }
                })
                .onClick(R.id.ll_filter, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        if (mFilterControl.isAdded()) {
                            mFilterControl.dismiss();
                        } else {
                            mFilterControl.show(getFragmentManager(), "");
                        }
                    }
                })
                .onClick(R.id.ll_reverse, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        if (mLiveRoom != null)
                            mLiveRoom.switchCamera();
                    }
                })
                .onClick(R.id.ll_music, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        showMusic();
                    }
                })
                .onClick(R.id.ll_pk, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        new XPopup.Builder(TCCameraAnchorActivity.this)
                                .asCustom(new PkModePop(TCCameraAnchorActivity.this))
                                .show();
                    }
                })
                .onClick(R.id.ll_red, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        OkGo.<String>post("http://www.app.example/api.php/User/about")
                                .params(mParams)
                                .execute(new StringCallback() {
                                    @Override
                                    public void onSuccess(Response<String> response) {
                                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                                        if (model.code == 200) {
                                            BasesBean model1 = JsonUtils.GsonToBean(response.body(), BasesBean.class);
                                            AboutBean data = model1.data;
                                            CustomPopup customPopup = new CustomPopup(TCCameraAnchorActivity.this, data.packet_minute);
                                            new XPopup.Builder(TCCameraAnchorActivity.this)
                                                    .asCustom(customPopup)
                                                    .show();
                                        } else {
                                            Toast.makeText(TCCameraAnchorActivity.this, model.message, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError(Response<String> response) {
                                        super.onError(response);
                                    }
                                });

                    }
                })
                .show();
    }

    /**
     * Red packet sending dialog; the timed option's label shows the server's delay in minutes.
     * Send needs both amount and count to be non-empty, and otherwise toasts and stays open. It
     * then closes and passes the checked option's view ID to sendRed. With nothing checked that ID
     * is -1, and sendRed adds no packet_type.
     */
    public class CustomPopup extends CenterPopupView {

        private int minute;

        public CustomPopup(@NonNull Context context, int minute) {
            super(context);
            this.minute = minute;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            RadioGroup radioGroup = (RadioGroup) findViewById(R.id.rg);
            RadioButton radioButton1 = (RadioButton) findViewById(R.id.rb_time);
            radioButton1.setText("延时" + minute + "分钟");

            radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {

                }
            });

            findViewById(R.id.btn_send).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditText etMoney = (EditText) findViewById(R.id.et_money);
                    EditText etNum = (EditText) findViewById(R.id.et_num);
                    String money = etMoney.getText().toString().trim();
                    String num = etNum.getText().toString().trim();
                    if (TextUtils.isEmpty(money)) {
                        Toast.makeText(getContext(), "红包金额不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (TextUtils.isEmpty(num)) {
                        Toast.makeText(getContext(), "红包数量不能为空", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    dismiss();

                    sendRed(radioGroup.getCheckedRadioButtonId(), money, num);

                }
            });
        }

        @Override
        protected void onShow() {
            super.onShow();
        }

        @Override
        protected int getImplLayoutId() {
            return R.layout.pop_send_red;
        }
    }

    /**
     * Creates a red packet in the room with type 8, the typed amount and count, and packet_type 1,
     * 2 or 3 from the checked option. On code 200 the new packetId is announced with room custom
     * message 7, 12 or 13 by kind, plus a text message. A normal packet also opens a grab dialog
     * for the anchor once message 7 is sent. A timed one refreshes room info so its countdown
     * starts.
     */
    private void sendRed(int type, String money, String num) {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId", mRoomId);
        hashMap.put("type", 8);
        hashMap.put("amount", money);
        hashMap.put("num", num);

        if (type == R.id.rb_normal) {
            hashMap.put("packet_type", 1);
        } else if (type == R.id.rb_time) {
            hashMap.put("packet_type", 2);
        } else if (type == R.id.rb_share) {
            hashMap.put("packet_type", 3);
        }

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);

                        if (model.code == 200) {
                            RedBean model1 = JsonUtils.GsonToBean(response.body(), RedBean.class);
                            final RedBean.RedData redData = model1.data;
                            if (type == R.id.rb_normal) {
                                mLiveRoom.sendRoomCustomMsg(String.valueOf(7),redData.packetId, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                                    @Override
                                    public void onError(int errCode, String errInfo) {
                                        Log.e("errCode", "ss");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        AnyLayer.with(TCCameraAnchorActivity.this)
                                                .contentView(R.layout.pop_red_pocket)
                                                .backgroundColorRes(R.color.dialog_bg)
                                                .gravity(Gravity.CENTER)
                                                .contentInAnim(R.anim.popshow_anim)
                                                .contentOutAnim(R.anim.pophidden_anim)
                                                .cancelableOnTouchOutside(true)
                                                .cancelableOnClickKeyBack(true)
                                                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                                                    @Override
                                                    public void onShowing(@NonNull AnyLayer anyLayer) {
                                                        ImageView ivGet = (ImageView) anyLayer.getView(R.id.iv_get);
                                                        ivGet.setVisibility(View.VISIBLE);
                                                    }

                                                    @Override
                                                    public void onShown(@NonNull AnyLayer anyLayer) {

                                                    }
                                                })
                                                .onClick(R.id.iv_get, new LayerManager.OnLayerClickListener() {
                                                    @Override
                                                    public void onClick(AnyLayer anyLayer, View v) {
                                                        anyLayer.dismiss();
                                                        getRed(redData.packetId);
                                                    }
                                                })
                                                .show();
                                    }
                                });

                                mLiveRoom.sendRoomTextMsg("主播发了一个红包，快去抢吧！", null);
                            } else if (type == R.id.rb_time) {

                                mLiveRoom.sendRoomCustomMsg(String.valueOf(12),redData.packetId, new IMLVBLiveRoomListener.SendRoomCustomMsgCallback() {
                                    @Override
                                    public void onError(int errCode, String errInfo) {
                                        Log.e("errCode", "ss");
                                    }

                                    @Override
                                    public void onSuccess() {
                                        getRoomInfo();
                                    }
                                });

                                mLiveRoom.sendRoomTextMsg("主播发了一个延时红包，快去抢吧！", null);
                            } else if (type == R.id.rb_share) {

                                mLiveRoom.sendRoomCustomMsg(String.valueOf(13),redData.packetId, null);

                                mLiveRoom.sendRoomTextMsg("主播发了一个分享红包，快去抢吧！", null);
                            }
                        } else
                            Toast.makeText(getApplicationContext(), model.message, Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Random matching; pk_type becomes 1 before the request, so an incoming request during
     * matching is taken at once. An empty roomId2 counts as a failed match and resets pk_type and
     * mPkData. A non-200 reply shows the failure, closes the sheet and calls resetPk. Network
     * errors leave everything as it was, including pk_type 1.
     */
    private void goPk(final TextView tvMatch, final AnyLayer anyLayer) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        pk_type = 1;
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId", mRoomId);
        hashMap.put("type", 10);

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            PkBean model1 = JsonUtils.GsonToBean(response.body(), PkBean.class);
                            mPkData = model1.data;
                            if (TextUtils.isEmpty(mPkData.roomId2)) {
                                tvMatch.setText("匹配失败");
                                pk_type = 2;
                                mPkData = null;
                            } else {
                                if (!TextUtils.isEmpty(mPkData.roomId1)) {
                                    tvMatch.setText("匹配成功");
                                    // Both matched anchors receive the same pair. Comparing
                                    // roomId1 with our ID picks one of them to send requestRoomPK
                                    // to roomId2. The other waits for that request, which its
                                    // onRequestRoomPK accepts because its pk_type is 1.
                                    if (mPkData.roomId1.equals(BaseApp.getModel().getIds())) {
                                        mLiveRoom.requestRoomPK(mPkData.roomId2, new IMLVBLiveRoomListener.RequestRoomPKCallback() {
                                            @Override
                                            public void onAccept(AnchorInfo anchorInfo) {
                                                is_request = true;
                                                mTempInfo = anchorInfo;
                                                mTempInfo.userName = mPkData.nickName;
                                                mTempInfo.userAvatar = mPkData.image_head;
                                                startPKRoom(anchorInfo);
                                                if (mPkData == null) return;
                                                startPk(mPkData.roomId1, mPkData.roomId2);
                                            }

                                            @Override
                                            public void onReject(String reason) {

                                            }

                                            @Override
                                            public void onTimeOut() {

                                            }

                                            @Override
                                            public void onError(int errorCode, String errorMsg) {

                                            }
                                        });
                                    }
                                }

                            }
                        } else {
                            tvMatch.setText("匹配失败,请退出重试");
                            Toast.makeText(TCCameraAnchorActivity.this, "匹配失败,请退出重试", Toast.LENGTH_SHORT).show();
                            anyLayer.dismiss();
                            resetPk();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    private void resetPk() {
        // Sends only when a match result exists. It posts our own member ID and ignores the reply.
        if (mPkData == null) return;
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("memberId", BaseApp.getModel().getIds());
        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Regist/changes")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Starts the server side of a PK for the two rooms with type 11. On code 200 the PK countdown
     * is set to the time left until the server's stop_time in epoch seconds: delay = stop_time ×
     * 1000 − now. A stop_time 300 s ahead of the device clock gives 300000 ms, and with no time
     * left the countdown is not started. Room custom message 8 then tells the room who the
     * opponent is.
     */
    private void startPk(String roomId1, final String roomId2) {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId1", roomId1);
        hashMap.put("roomId2", roomId2);
        hashMap.put("type", 11);

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            PkStartBean model1 = JsonUtils.GsonToBean(response.body(), PkStartBean.class);
                            PkStartBean.PkBean data = model1.data;
                            // timerCancel nulls the field at the end of each round, so a fresh
                            // countdown is built here when needed.
                            if (timer == null) newTimer();
                            timer.setCountdownInterval(1000);
                            long delayTime = (data.stop_time * 1000L - System.currentTimeMillis()) ;
                            if (delayTime > 0) {
                                // A running countdown is cancelled first, because start() alone
                                // would queue a second tick chain beside the old one.
                                if (!timer.mCancelled) timer.cancel();
                                timer.setMillisInFuture(delayTime);
                                timer.start();
                            }
                            String json;
                            // The opponent's avatar and name come from the match result when there
                            // is one, otherwise from mTempInfo, and are formatted into a JSON
                            // string together with roomId2.
                            if (mPkData != null) {
                                json = String.format("{\"image_head\": \"%s\", \"nickName\": \"%s\", \"roomId2\": \"%s\"}", mPkData.image_head, mPkData.nickName, roomId2);
                            } else {
                                json = String.format("{\"image_head\": \"%s\", \"nickName\": \"%s\", \"roomId2\": \"%s\"}", mTempInfo.userAvatar, mTempInfo.userName, roomId2);
                            }
                            mLiveRoom.sendRoomCustomMsg(String.valueOf(8),json,null);
                        } else {
                            Toast.makeText(BaseApp.getContext(), model.message, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Rebuilds the PK countdown with the same behaviour as the field initializer. 360000 ms is
     * only a starting length; startPk sets the real one. Each tick shows mm:ss in white at 18 sp,
     * switching to bare seconds in a large accent colour for the last 10 s, so 7400 ms shows "7".
     * At the end mIsPK is cleared before stopPk, so stopPk reports a full-time result. The
     * communication countdown then starts and the label changes.
     */
    private void newTimer() {
        timer = new CountDownTimerUtil(360000, 1000) {

            Typeface typeface = ResourcesCompat.getFont(BaseApp.getContext(), R.font.din_alternate_bold);

            @Override
            public void onTick(long millisUntilFinished) {
                mTvTime.setTypeface(typeface);
                mTvTime.setText(formatTime(millisUntilFinished));
                mTvTime.setTextSize(18);
                mTvTime.setTextColor(getResources().getColor(R.color.colorWhite));
                if (millisUntilFinished <= 10000) {
                    mTvTime.setText(((int) (millisUntilFinished / 1000 % 60))+"");
                    mTvTime.setTextSize(40);
                    mTvTime.setTextColor(getResources().getColor(R.color.colorTag3));
                }
                Log.e("时间：", formatTime(millisUntilFinished));

            }

            @Override
            public void onFinish() {
                timerCancel();
                timerComStart();

                mIsPK = false;
                if (mPkData != null) {
                    stopPk(mPkData.roomId1, mPkData.roomId2);
                } else {
                    if (mTempInfo != null) {
                        stopPk(BaseApp.getModel().getIds(), mTempInfo.userID);
                    }
                }
                mTvDes.setText("交流时间");

            }
        };
    }

    /**
     * Closes the PK on the server with type 12. roomId1 is always our own ID, and roomId2 is
     * whichever argument is not. With our ID "A", both ("B", "A") and ("A", "B") send roomId2 "B".
     * In the reply, wallet1 is our total and wallet2 the opponent's.
     */
    private void stopPk(String roomId1, String roomId2) {
        if (mParams == null) {
            mParams = new HttpParams();
        }
        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId1", BaseApp.getModel().getIds());
        if (BaseApp.getModel().getIds().equals(roomId1)) {
            hashMap.put("roomId2", roomId2);
        } else {
            hashMap.put("roomId2", roomId1);
        }

        hashMap.put("type", 12);

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            PkGetBean model1 = JsonUtils.GsonToBean(response.body(), PkGetBean.class);
                            PkGetBean.PkGetData data = model1.data;
                            String json = JsonUtils.GsonString(data);
                            // Result images and room custom message 11 appear only for a round
                            // that ran to time, meaning mIsPK false and mIsBeingPK true. A local
                            // message reports the outcome with our total. For a tie while the
                            // round is still flagged as running, is_end chooses between our early
                            // exit and the opponent's.
                            if (data.wallet2 > data.wallet1) {
                                if (!mIsPK && mIsBeingPK) {
                                    showResult(R.mipmap.shibai,R.mipmap.shengli);
                                    mLiveRoom.sendRoomCustomMsg(String.valueOf(11), json, null);
                                }
                                sendLocalMsg("", "我方失败了，本次PK收益" + data.wallet1 + "微币", 1);
                            } else if (data.wallet2 < data.wallet1) {
                                if (!mIsPK && mIsBeingPK) {
                                    showResult(R.mipmap.shengli,R.mipmap.shibai);
                                    mLiveRoom.sendRoomCustomMsg(String.valueOf(11), json, null);
                                }
                                sendLocalMsg("", "我方获得胜利，本次PK收益" + data.wallet1 + "微币", 1);
                            } else {
                                if (!mIsPK && mIsBeingPK) {
                                    showResult(R.mipmap.pingju,R.mipmap.pingju);
                                    mLiveRoom.sendRoomCustomMsg(String.valueOf(11), json, null);
                                    sendLocalMsg("", "双方获得平手，本次PK收益" + data.wallet1 + "微币", 1);
                                } else {
                                    if (mIsPK) {
                                        if (is_end) {
                                            sendLocalMsg("", "我方提前结束PK失败了，本次PK收益" + data.wallet1 + "微币", 1);
                                        } else {
                                            sendLocalMsg("", "对方提前结束PK我方获得胜利，本次PK收益" + data.wallet1 + "微币", 1);
                                        }
                                    }
                                }
                            }
                        }
                        // After any parsed reply, whatever its code, the PK flags, pk_type and
                        // match data are reset and the PK countdown is cancelled. A network error
                        // leaves them untouched.
                        mIsPK = false;
                        mIsBeingPK = false;
                        pk_type = 2;
                        mPkData = null;
                        timerCancel();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Enters PK mode with the given opponent. Both PK flags go up first, so onRequestRoomPK
     * ignores further requests from then on. Our frame and the opponent's become half width, and
     * the spinner shows until the opponent's stream begins. Then the panels, the reset score bar,
     * the end button, the VS animation and the local announcements appear. A stream error goes
     * straight back out through stopPKRoom.
     */
    private void startPKRoom(final AnchorInfo pusherInfo) {
        mIsBeingPK = true;
        mIsPK = true;
        Log.e(">>>>>", "开始");
        adjustFullScreenVideoView(false);
        showPKLoadingAnimation(true);
        RelativeLayout.LayoutParams pusherLayoutParams = (RelativeLayout.LayoutParams) mFrame_list.getLayoutParams();
        int height = DisplayInfoUtils.getInstance().getWidthPixels() / 2;
        int width = (int) (height * 1.5);
        pusherLayoutParams.width = height;
        pusherLayoutParams.height = width;
        pusherLayoutParams.setMargins(0, 230, 0, 0);
        mVideoView.setLogMargin(0, 0, 0, 0);
        mFrame_list.setLayoutParams(pusherLayoutParams);
        mLiveRoom.startRemoteView(pusherInfo, mVideoView, new IMLVBLiveRoomListener.PlayCallback() {
            @Override
            public void onBegin() {
                showPKLoadingAnimation(false);
                mRlOpposite.setVisibility(View.VISIBLE);
                mRlMe.setVisibility(View.VISIBLE);
                mRlProgress.setVisibility(View.VISIBLE);
                mSbPk.setMax(100);
                mSbPk.setProgress(50);
                tv_me_score.setText("我方 0");
                tv_him_score.setText("0 对方");
                mBtnEnd.setVisibility(View.VISIBLE);
                startPropertyAnim(mIvVs);
                sendLocalMsg("", "你即将与" + pusherInfo.userName + "进行PK,战斗起来吧！", 1);
                sendLocalMsg("", "黑屏，恶意攻击对方等行为都会收到惩罚，请宝宝们遵守PK规则哦~", 1);
            }

            @Override
            public void onError(int errCode, String errInfo) {
                stopPKRoom(true, pusherInfo);
            }

            @Override
            public void onEvent(int event, Bundle param) {

            }
        });
    }

    /**
     * Restores the full screen layout and hides the spinner. With needQuit it leaves the room PK;
     * only on success is the opponent's view stopped and the prompt guard cleared. Resetting the
     * PK flags is left to stopPk and onQuitRoomPK.
     */
    private void stopPKRoom(boolean needQuit, final AnchorInfo pusherInfo) {
        adjustFullScreenVideoView(true);
        showPKLoadingAnimation(false);
        if (needQuit) {
            mLiveRoom.quitRoomPK(new IMLVBLiveRoomListener.QuitRoomPKCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.e("err", errInfo);
                }

                @Override
                public void onSuccess() {
                    mLiveRoom.stopRemoteView(pusherInfo);
                    mGetPkRequest = false;
                }
            });
        }
    }


    /**
     * Switches our frame between full screen and the PK split. With true it hides the opponent
     * frame, the PK panels and the end button, removes result images and sizes our frame to the
     * full display. With false it shows the opponent frame and makes ours half the width and 1.5
     * times as tall, with a 230 px top margin (1080 px wide gives 540 by 810). It also fills both
     * name and avatar panels.
     */
    private void adjustFullScreenVideoView(boolean isOneToOne) {
        int width, height;

        RelativeLayout.LayoutParams pusherLayoutParams = (RelativeLayout.LayoutParams) mFrameLayout.getLayoutParams();
        if (isOneToOne) {
            mFrame_list.setVisibility(View.GONE);
            width = DisplayInfoUtils.getInstance().getWidthPixels();
            height = DisplayInfoUtils.getInstance().getHeightPixels();
            pusherLayoutParams.width = width;
            pusherLayoutParams.height = height;
            mTXCloudVideoView.setLogMargin(0, 0, 0, 0);
            pusherLayoutParams.setMargins(0, 0, 0, 0);
            mRlProgress.setVisibility(View.GONE);
            mBtnEnd.setVisibility(View.GONE);
            mRlOpposite.setVisibility(View.GONE);
            mRlMe.setVisibility(View.GONE);
            if (mPkSelf != null) {
                mFrameLayout.removeView(mPkSelf);
            }

            if (mPkHim != null) {
                mFrame_list.removeView(mPkHim);
            }

        } else {
            mFrame_list.setVisibility(View.VISIBLE);
            width = DisplayInfoUtils.getInstance().getWidthPixels() / 2;
            height  = (int) (width * 1.5);
            pusherLayoutParams.width = width;
            pusherLayoutParams.height = height;
            mTXCloudVideoView.setLogMargin(0, 0, 0, 0);
            pusherLayoutParams.setMargins(0, 230, 0, 0);
            if (mTempInfo != null) {
                mTvOpposite.setText(mTempInfo.userName);
                GlideLoad.getInstance().glideLoad(BaseApp.getContext(), GeneralUtil.getImagePath(mTempInfo.userAvatar), mIvOpposite, 2);
            }

            mTvDes.setText("PK时间");
            mTvMe.setText(BaseApp.getModel().getUsername());
            GlideLoad.getInstance().glideLoad(BaseApp.getContext(), GeneralUtil.getImagePath(BaseApp.getModel().getImagePath()), mIvMe, 2);

        }
        mFrameLayout.setLayoutParams(pusherLayoutParams);
    }


    /**
     * The loading views are looked up on each call, and the AnimationDrawable is started or
     * stopped to match. Hiding also closes the random match sheet, if one was opened.
     */
    private void showPKLoadingAnimation(boolean show) {
        FrameLayout loadingLayout = (FrameLayout) findViewById(R.id.loading_background_pk);
        ImageView loadingView = (ImageView) findViewById(R.id.loading_imageview_pk);

        loadingLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        loadingView.setVisibility(show ? View.VISIBLE : View.GONE);
        loadingView.setImageResource(R.drawable.linkmic_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingView.getDrawable();
        if (show) {
            animationDrawable.start();
        } else {
            animationDrawable.stop();

            if (mLayer != null) {
                mLayer.dismiss();
            }

        }
    }

    @Override
    public void onRoomPacket() {
        // A room packet event reloads room info, which rearms the packet countdowns.
        super.onRoomPacket();
        getRoomInfo();
    }

    @Override
    public void handleRedDelayMsg(TCSimpleUserInfo userInfo, String message) {
        // A delayed packet message does the same reload, so its countdown starts on this side too.
        super.handleRedDelayMsg(userInfo, message);
        getRoomInfo();
    }

    /**
     * Reads the room's current packets and arms their countdowns. The timed packet counts down to
     * its start_time in epoch seconds: a start 90 s ahead gives 90000 ms, shown as 01:30, then
     * 01:29. A start already passed makes it claimable at once. The delayed packet counts down its
     * seconds field as a length, so 180 gives 03:00. Either timer is rebuilt here when its cancel
     * method has nulled it.
     */
    protected void getRoomInfo() {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId", mRoomId);
        hashMap.put("memberId", BaseApp.getModel().getIds());


        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomInfo")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            RoomInfoBaseBean model1 = JsonUtils.GsonToBean(response.body(), RoomInfoBaseBean.class);
                            RoomInfoBaseBean.RoomInfo roomInfo = model1.data;
                            mPacket2 = roomInfo.packet2;
                            if (mPacket2 != null) {
                                if (timerRed1 == null) {
                                    timerRed1 = new CountDownTimerUtil(360000, 1000) {
                                        @Override
                                        public void onTick(long millisUntilFinished) {
                                            mRedCanGet = false;
                                            tv_red.setText(formatTime(millisUntilFinished));
                                            if (mTvRedTime != null) {
                                                mTvRedTime.setText(formatTime(millisUntilFinished));
                                            }
                                        }

                                        @Override
                                        public void onFinish() {
                                            mRedCanGet = true;
                                            tv_red.setVisibility(View.GONE);
                                            if (mTvRedTime != null) {
                                                mTvRedTime.setVisibility(View.GONE);
                                            }
                                            if (mIvGet != null) {
                                                mIvGet.setVisibility(View.VISIBLE);
                                            }
                                            timerR1Cancel();
                                        }
                                    };

                                }

                                timerRed1.setCountdownInterval(1000);
                                long delay = mPacket2.start_time * 1000L - System.currentTimeMillis();
                                if (delay > 0) {
                                    timerRed1.setMillisInFuture(delay);
                                    // timerR1Start calls start directly, so it depends on
                                    // timerRed1 having been created just above.
                                    timerR1Start();
                                } else {
                                    mRedCanGet = true;
                                }
                                ll_red.setVisibility(View.VISIBLE);
                            }

                            mPacket1 = roomInfo.packet1;
                            if (mPacket1 != null) {
                                // Only packet_type 2 gets a countdown. For other types the row is
                                // still shown, but the claim flag is left as it was.
                                if (mPacket1.packet_type != 1) {
                                    if (mPacket1.packet_type == 2) {
                                        if (timerRedDelay == null) {
                                            timerRedDelay = new CountDownTimerUtil(180000, 1000) {
                                                @Override
                                                public void onTick(long millisUntilFinished) {
                                                    mRedDelayCanGet = false;
                                                    tv_time_red.setText(formatTime(millisUntilFinished));
                                                    if (mTvRedTimeDelay != null) {
                                                        mTvRedTimeDelay.setText(formatTime(millisUntilFinished));
                                                    }
                                                }

                                                @Override
                                                public void onFinish() {
                                                    timerR2Cancel();
                                                    mRedDelayCanGet = true;
                                                    tv_time_red.setVisibility(View.GONE);
                                                    if (mTvRedTimeDelay != null) {
                                                        mTvRedTimeDelay.setVisibility(View.GONE);
                                                    }
                                                    if (mIvGetDelay != null) {
                                                        mIvGetDelay.setVisibility(View.VISIBLE);
                                                    }
                                                }
                                            };
                                        }

                                        timerRedDelay.setCountdownInterval(1000);
                                        long delay = mPacket1.seconds * 1000L;
                                        if (delay > 0) {
                                            timerRedDelay.setMillisInFuture(delay);
                                            timerR2Start();
                                        } else {
                                            mRedDelayCanGet = true;
                                        }
                                    }
                                }
                                ll_time_red.setVisibility(View.VISIBLE);
                            }


                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    @Override
    public void onRoomPk() {
        // A PK score event reloads both sides' totals.
        super.onRoomPk();
        getPkProgress();
    }

    /**
     * Rescales the PK bar to the two totals: max is their sum and progress is our share. 30
     * against 70 gives 30 of 100, a bar 30% full. Both at 0 give max 0 and progress 0. Only code
     * 200 changes anything.
     */
    private void getPkProgress() {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId", mRoomId);

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/getpkwallet")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            PkGetBean model1 = JsonUtils.GsonToBean(response.body(), PkGetBean.class);
                            PkGetBean.PkGetData data = model1.data;
                            mSbPk.setMax(data.wallet1 + data.wallet2);
                            mSbPk.setProgress(data.wallet1);
                            tv_me_score.setText("我方 " + data.wallet1);
                            tv_him_score.setText(data.wallet2 + " 对方");
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * The opponent left the PK. The flags and pk_type are reset, room custom message 9 is sent,
     * the full screen layout returns and the opponent's stream is stopped.
     */
    @Override
    public void onQuitRoomPK(AnchorInfo pusherInfo) {
        mIsBeingPK = false;
        mIsPK = false;
        pk_type = 2;
        mLiveRoom.sendRoomCustomMsg(String.valueOf(9),"",null);
        adjustFullScreenVideoView(true);
        showPKLoadingAnimation(false);
        mLiveRoom.stopRemoteView(pusherInfo);
    }

    /**
     * Grabs the timed packet with type 13. On code 200 the amount is toasted; otherwise a "too
     * slow" toast shows. The room's packet entry is then hidden for any parsed reply, as INVISIBLE
     * so the row keeps its space.
     */
    private void getBgRed(String packetId) {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId", mRoomId);
        hashMap.put("type", 13);
        hashMap.put("packetId", packetId);
        hashMap.put("memberId", BaseApp.getModel().getIds());

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            RedGetBean model1 = JsonUtils.GsonToBean(response.body(), RedGetBean.class);
                            RedGetBean.RedGetData data = model1.data;
                            Toast.makeText(getApplicationContext(), "恭喜你抢到了" + data.amount + "微币", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "很遗憾，手慢了！", Toast.LENGTH_SHORT).show();
                        }

                        ll_red.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }

    /**
     * Grabs a normal or delayed packet with type 9 and the same reply handling, then hides the
     * delayed packet entry.
     */
    private void getRed(String packetId) {
        if (mParams == null) {
            mParams = new HttpParams();
        }

        HashMap<Object, Object> hashMap = new HashMap<>();
        hashMap.clear();
        hashMap.put("roomId", mRoomId);
        hashMap.put("type", 9);
        hashMap.put("packetId", packetId);
        hashMap.put("memberId", BaseApp.getModel().getIds());

        String params = GeneralUtil.encryptParams(hashMap);
        mParams.clear();
        mParams.put("parameter", params);

        OkGo.<String>post("http://www.app.example/api.php/Room/roomChange")
                .params(mParams)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                        if (model.code == 200) {
                            RedGetBean model1 = JsonUtils.GsonToBean(response.body(), RedGetBean.class);
                            RedGetBean.RedGetData data = model1.data;
                            Toast.makeText(getApplicationContext(), "恭喜你抢到了" + data.amount + "微币", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "很遗憾，手慢了！", Toast.LENGTH_SHORT).show();
                        }

                        ll_time_red.setVisibility(View.INVISIBLE);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                    }
                });
    }


    /**
     * Opens the music sheet on the support fragment manager, giving it the room for playback.
     */
    private void showMusic() {
        MusicBottomFragment fragment = MusicBottomFragment.newInstance();
        fragment.setLiveRoom(mLiveRoom);
        fragment.show(getSupportFragmentManager(), "dialogFragment");
    }

    @Override
    protected void showErrorAndQuit(int errorId, String errorMsg) {
        // The blink animation stops before the base shows the error and quits.
        stopRecordAnimation();
        super.showErrorAndQuit(errorId, errorMsg);
    }

    /**
     * Toggles the debug overlay on the local preview, swaps the log button's icon, and passes the
     * same flag to the co-anchor view manager.
     */
    private void showLog() {
        mShowLog = !mShowLog;

        if (null != mTXCloudVideoView)
            mTXCloudVideoView.showLog(mShowLog);


        android.widget.Button btnLog  = (android.widget.Button)findViewById(R.id.btn_log);
        if (mShowLog) {
            if (null != btnLog) btnLog.setBackgroundResource(R.drawable.icon_log_on);
        } else {
            if (null != btnLog) btnLog.setBackgroundResource(R.drawable.icon_log_off);
        }
        mPlayerVideoViewList.showLog(mShowLog);
    }

    @Override
    protected void handleMemberJoinMsg(TCSimpleUserInfo userInfo) {
        // The base join handler runs only when the adapter accepts the user as a new item. The
        // badge is then refreshed and the full list reloaded from the server either way.
        if (mAvatarListAdapter.addItem(userInfo)) {
            super.handleMemberJoinMsg(userInfo);
        }

        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
        if (mCurrentMemberCount > 0) {
            mMemberCount.setVisibility(View.VISIBLE);
        } else {
            mMemberCount.setVisibility(View.GONE);
        }

        getAudienceList();
    }

    @Override
    protected void handleMemberQuitMsg(TCSimpleUserInfo userInfo) {
        // Removes the user's avatar and lets the base handler run. It then refreshes the badge
        // with the count the base left.
        mAvatarListAdapter.removeItem(userInfo.userid);
        super.handleMemberQuitMsg(userInfo);
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
        if (mCurrentMemberCount > 0) {
            mMemberCount.setVisibility(View.VISIBLE);
        } else {
            mMemberCount.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request code 100, any denied permission ends the screen with error -1314. When every
        // result is granted, including an empty result array, publishing starts.
        if (requestCode == 100) {
            for (int grantResult : grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    showErrorAndQuit(-1314, "获取权限失败");
                    return;
                }
            }
            startPublish();
        }
    }

    @Override
    protected void showPublishFinishDetailsDialog() {
        // Before the summary dialog, the PK room is quit when an opponent is known. The income
        // count is read from mTvShouyi by dropping the "微币：" prefix and parsing the rest, so
        // "微币：120" gives "120". A remainder that is not a whole number makes Long.parseLong throw
        // NumberFormatException. Text without the prefix, or no label at all, gives 0.
        super.showPublishFinishDetailsDialog();
        if (mTempInfo != null) {
            stopPKRoom(true, mTempInfo);
        }

        FinishDetailDialogFragment dialogFragment = new FinishDetailDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("time", TCUtils.formattedTime(mSecond));


        if (mTvShouyi != null) {
            String temp = mTvShouyi.getText().toString().trim();
            if (temp != null) {
                if (temp.contains("微币：")) {
                    temp = temp.replace("微币：", "");
                    bundle.putString("heartCount", String.format(Locale.CHINA, "%d", Long.parseLong(temp)));
                } else {
                    bundle.putString("heartCount", String.format(Locale.CHINA, "%d", 0));
                }
            } else {
                bundle.putString("heartCount", String.format(Locale.CHINA, "%d", 0));
            }
        } else {
            bundle.putString("heartCount", String.format(Locale.CHINA, "%d", 0));
        }

        bundle.putString("totalMemberCount", String.format(Locale.CHINA, "%d", mTotalMemberCount));
        dialogFragment.setArguments(bundle);
        dialogFragment.setCancelable(false);
        if (dialogFragment.isAdded())
            dialogFragment.dismiss();
        else
            dialogFragment.show(getFragmentManager(),"");
    }

    /**
     * Builds a chat entry with the given sender, text and type and passes it to notifyMsg; nothing
     * is sent through mLiveRoom here.
     */
    private void sendLocalMsg(String userName, String msg, int type){
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(userName);
        entity.setContent(msg);
        entity.setType(type);
        notifyMsg(entity);
    }


    /**
     * Countdown labels on the room's own packet rows, written by timerRed1 and timerRedDelay
     * respectively.
     */
    private TextView tv_red;
    private TextView tv_time_red;

    /**
     * Makes the image visible, plays the anim_set animation on it, and hides it again when the
     * animation ends; startPKRoom uses it for the VS badge.
     */
    private void startPropertyAnim(final ImageView iv) {
        iv.setVisibility(View.VISIBLE);
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(TCCameraAnchorActivity.this, R.anim.anim_set);
        iv.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                iv.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void startPropertyAnim(final ImageView iv, int an) {
        iv.setVisibility(View.VISIBLE);
        AnimationSet animationSet = (AnimationSet) AnimationUtils.loadAnimation(TCCameraAnchorActivity.this, an);
        iv.startAnimation(animationSet);
        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * First instance of the delayed packet countdown. Once it finishes or is cancelled the field
     * is null, and getRoomInfo builds a replacement with the same behaviour. Each tick marks the
     * packet as not yet claimable and writes the time to both the row and any open dialog.
     */
    private CountDownTimerUtil timerRedDelay = new CountDownTimerUtil(180000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRedDelayCanGet = false;
            tv_time_red.setText(formatTime(millisUntilFinished));
            if (mTvRedTimeDelay != null) {
                mTvRedTimeDelay.setText(formatTime(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            mRedDelayCanGet = true;
            tv_time_red.setVisibility(View.GONE);
            if (mTvRedTimeDelay != null) {
                mTvRedTimeDelay.setVisibility(View.GONE);
            }
            if (mIvGetDelay != null) {
                mIvGetDelay.setVisibility(View.VISIBLE);
            }
            timerR2Cancel();
        }
    };
    /**
     * Same arrangement for the timed packet, with a 360000 ms default that getRoomInfo overrides
     * before starting.
     */
    private CountDownTimerUtil timerRed1 = new CountDownTimerUtil(360000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mRedCanGet = false;
            tv_red.setText(formatTime(millisUntilFinished));
            if (mTvRedTime != null) {
                mTvRedTime.setText(formatTime(millisUntilFinished));
            }
        }

        @Override
        public void onFinish() {
            mRedCanGet = true;
            tv_red.setVisibility(View.GONE);
            if (mTvRedTime != null) {
                mTvRedTime.setVisibility(View.GONE);
            }
            if (mIvGet != null) {
                mIvGet.setVisibility(View.VISIBLE);
            }
            timerR1Cancel();
        }
    };

    /**
     * Cancels and nulls the delayed packet countdown so getRoomInfo makes a fresh one; calling it
     * again does nothing.
     */
    public void timerR2Cancel(){
        if (timerRedDelay != null) {
            timerRedDelay.cancel();
            timerRedDelay = null;
        }
    }

    /**
     * Starts the delayed packet countdown if one exists.
     */
    public void timerR2Start(){
        if (timerRedDelay != null) {
            timerRedDelay.start();
        }
    }

    /**
     * Cancels and nulls the timed packet countdown; calling it again does nothing.
     */
    public void timerR1Cancel(){
        if(timerRed1 != null) {
            timerRed1.cancel();
            timerRed1 = null;
        }
    }
    public void timerR1Start(){
        timerRed1.start();
    }

    /**
     * Turns milliseconds into mm:ss with zero-padded seconds and at least two minute digits,
     * dropping partial seconds. 65000 gives "01:05" and 754999 gives "12:34". Minutes are not
     * capped, so 6000000 gives "100:00".
     */
    public String formatTime(long ms) {

        long second = ms / 1000;
        int minute = (int) (second / 60);
        second = second % 60;

        if (minute < 10) {
            if (second < 10) {
                return "0" + minute + ":0" + second;
            } else {
                return "0" + minute + ":" + second;
            }
        } else {
            if (second < 10) {
                return minute + ":0" + second;
            } else {
                return minute + ":" + second;
            }
        }

    }


//    ---------------pk定时器-------------------

    private CountDownTimerUtil timer = new CountDownTimerUtil(360000, 1000) {

        // The font is loaded once, when this countdown object is created, and applied on each
        // tick.
        Typeface typeface = ResourcesCompat.getFont(BaseApp.getContext(), R.font.din_alternate_bold);

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setTypeface(typeface);
            mTvTime.setText(formatTime(millisUntilFinished));
            mTvTime.setTextSize(18);
            mTvTime.setTextColor(getResources().getColor(R.color.colorWhite));
            // Inside the last 10000 ms the label shows only the seconds, so 9999 ms gives "9".
            if (millisUntilFinished <= 10000) {
                mTvTime.setText(((int) (millisUntilFinished / 1000 % 60))+"");
                mTvTime.setTextSize(40);
                mTvTime.setTextColor(getResources().getColor(R.color.colorTag3));
            }
            Log.e("时间：", formatTime(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            // Same end-of-round steps as newTimer's version, except that the field is cancelled
            // and nulled last.
            timerComStart();

            mIsPK = false;
            if (mPkData != null) {
                stopPk(mPkData.roomId1, mPkData.roomId2);
            } else {
                if (mTempInfo != null) {
                    stopPk(BaseApp.getModel().getIds(), mTempInfo.userID);
                }
            }
            mTvDes.setText("交流时间");
            timerCancel();

        }
    };

    /**
     * Communication period after a round, lasting 180000 ms. It shows mm:ss and switches to large
     * bare seconds for the last 10 s, keeping the text colour. At the end the result images are
     * removed, the PK room is quit with the known opponent, and the field is cancelled and nulled,
     * so timerComStart must build a new one next time.
     */
    private CountDownTimer timerCommunication = new CountDownTimer(180000, 1000) {
        Typeface typeface = ResourcesCompat.getFont(BaseApp.getContext(), R.font.din_alternate_bold);

        @Override
        public void onTick(long millisUntilFinished) {
            mTvTime.setTypeface(typeface);
            mTvTime.setText(formatTime(millisUntilFinished));
            mTvTime.setTextSize(18);
            if (millisUntilFinished <= 10000) {
                mTvTime.setText(((int) (millisUntilFinished / 1000 % 60))+"");
                mTvTime.setTextSize(40);
            }
        }

        @Override
        public void onFinish() {
            if (mPkSelf != null) {
                mFrameLayout.removeView(mPkSelf);
            }

            if (mPkHim != null) {
                mFrame_list.removeView(mPkHim);
            }

            if (mTempInfo != null) {
                stopPKRoom(true, mTempInfo);
            }

            is_request = false;
            timerComCancel();
        }
    };

    /**
     * Cancels and nulls the PK countdown; startPk rebuilds it through newTimer.
     */
    public void timerCancel(){
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    public void timerStart(){
        if (timer != null) {
            timer.start();
        }

    }

    /**
     * Cancels and nulls the communication countdown.
     */
    public void timerComCancel(){
        if(timerCommunication != null) {
            timerCommunication.cancel();
            timerCommunication = null;
        }
    }

    /**
     * Starts the communication countdown, building a new one with the same behaviour when the
     * field is null.
     */
    public void timerComStart(){
        if (timerCommunication == null) {
            timerCommunication = new CountDownTimer(180000, 1000) {
                Typeface typeface = ResourcesCompat.getFont(BaseApp.getContext(), R.font.din_alternate_bold);

                @Override
                public void onTick(long millisUntilFinished) {
                    mTvTime.setTypeface(typeface);
                    mTvTime.setText(formatTime(millisUntilFinished));
                    mTvTime.setTextSize(18);
                    if (millisUntilFinished <= 10000) {
                        mTvTime.setText(((int) (millisUntilFinished / 1000 % 60))+"");
                        mTvTime.setTextSize(40);
                    }
                }

                @Override
                public void onFinish() {
                    if (mPkSelf != null) {
                        mFrameLayout.removeView(mPkSelf);
                    }

                    if (mPkHim != null) {
                        mFrame_list.removeView(mPkHim);
                    }

                    if (mTempInfo != null) {
                        stopPKRoom(true, mTempInfo);
                    }

                    is_request = false;
                    timerComCancel();
                }
            };
        }
        timerCommunication.start();
    }


    private void showReport() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_report)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(@NonNull AnyLayer anyLayer) {
                        RecyclerView recyclerView = (RecyclerView) anyLayer.getView(R.id.recycle_view);
                        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApp.getContext()));
                        List<String> list = new ArrayList<>();
                        list.clear();
                        list.add("政治敏感");
                        list.add("色情低俗");
                        list.add("商业广告");
                        list.add("侮辱诋毁");
                        list.add("其他");
                        final RepUserAdapter adapter = new RepUserAdapter(BaseApp.getContext(), list);
                        recyclerView.setAdapter(adapter);

                        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter1, View view, int position) {
                                if (mParams == null) {
                                    mParams = new HttpParams();
                                }
                                final List<String> list = adapter1.getData();
                                HashMap<Object, Object> hashMap = new HashMap<>();
                                hashMap.clear();
                                hashMap.put("type", 7);
                                hashMap.put("memberIds", BaseApp.getModel().getIds());
                                hashMap.put("roomId", mRoomId);
                                hashMap.put("reason", list.get(position));
                                String params = GeneralUtil.encryptParams(hashMap);

                                mParams.clear();
                                mParams.put("parameter", params);

                                OkGo.<String>post("http://www.app.example/api.php/Room/roomChange")
                                        .params(mParams)
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                                                if (model.code == 200) {
                                                    Toast.makeText(BaseApp.getContext(), model.message, Toast.LENGTH_SHORT).show();
                                                }
                                            }

                                            @Override
                                            public void onError(Response<String> response) {
                                                super.onError(response);
                                                LogUtils.e(response.body() + "请求失败");
                                            }
                                        });

                            }
                        });
                    }

                    @Override
                    public void onShown(@NonNull AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    //可取消、可重设时长的倒计时，剩余时间按系统开机时钟计算
    public abstract class CountDownTimerUtil {
        /**
         * The single message type that drives the countdown loop.
         */
        private static final int MSG = 1;
        private long mStopTimeInFuture;
        private boolean mCancelled = false;
        /**
         * A no-argument Handler binds to the looper of the thread that creates the timer, so ticks
         * and finish run on that thread. Each message works out the time left from
         * mStopTimeInFuture. With a 1000 ms interval, an onTick taking 2300 ms gives a delay of
         * -1300, raised to -300 and then 700.
         */
        private Handler mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                synchronized (CountDownTimerUtil.this) {
                    long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                    if (millisLeft <= 0) {
                        onFinish();
                    } else if (millisLeft < mCountdownInterval) {
                        //剩余不足一个间隔，不再回调 onTick，直接等到结束
                        sendMessageDelayed(obtainMessage(MSG), millisLeft);
                    } else {
                        long lastTickStart = SystemClock.elapsedRealtime();
                        onTick(millisLeft);
                        long delay = lastTickStart + mCountdownInterval - SystemClock.elapsedRealtime();
                        //onTick 耗时超过间隔时跳过错过的间隔
                        while (delay < 0) {
                            delay += mCountdownInterval;
                        }
                        // cancel() called from inside onTick sets mCancelled, so no further
                        // message is queued.
                        if (!mCancelled) {
                            sendMessageDelayed(obtainMessage(MSG), delay);
                        }
                    }
                }
            }
        };
        /**
         * Length used by the next start(); changing it while the timer runs has no effect until
         * then.
         */
        private long mMillisInFuture;
        private long mCountdownInterval;

        public CountDownTimerUtil(long millisInFuture, long countdownInterval) {
            mMillisInFuture = millisInFuture;
            mCountdownInterval = countdownInterval;
        }

        /**
         * Read on each message, so a change applies from the next tick.
         */
        public final void setCountdownInterval(long countdownInterval) {
            mCountdownInterval = countdownInterval;
        }

        /**
         * Only read by start(), which turns it into a fixed stop time.
         */
        public final void setMillisInFuture(long millisInFuture) {
            mMillisInFuture = millisInFuture;
        }

        /**
         * Removes queued ticks and marks the timer cancelled; a later start() clears the mark and
         * runs again.
         */
        public final void cancel() {
            mHandler.removeMessages(MSG);
            mCancelled = true;
        }

        /**
         * A length of zero or less finishes at once, without ticking. Otherwise the stop time is
         * fixed from elapsedRealtime and the first message is sent immediately, so the first
         * onTick sees the full length. Calling start again without cancel leaves the earlier
         * message chain queued beside the new one.
         */
        public final synchronized CountDownTimerUtil start() {
            if (mMillisInFuture <= 0) {
                onFinish();
                return this;
            }
            mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
            mHandler.sendMessage(mHandler.obtainMessage(MSG));
            mCancelled = false;
            return this;
        }

        /**
         * Called once the time is up, or straight from start() when the length is not positive.
         */
        public abstract void onFinish();

        public abstract void onTick(long millisUntilFinished);
    }

}
