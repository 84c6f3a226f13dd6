/*
 * Runs the viewer side of a live room. It enters the anchor's room through the shared
 * MLVBLiveRoom, draws the stream and overlays, and reacts to room messages with chat lines,
 * danmaku, hearts, member changes, PK banners and red-packet popups. Viewer actions go out as room
 * custom messages. Gifts, red-packet claims, entering, leaving and following are also posted to
 * the app server through one post helper that encrypts the parameters. mEntered pairs the two
 * sides: enter notices go out only after a successful enterRoom, and the matching leave notices go
 * out once, in onDestroy.
 */
package com.peldazo.diaoyu.chat.liveroom.audience;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.peldazo.diaoyu.JsonUtil.JsonUtils;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.GiftListAdapter;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.bean.BaseBean;
import com.peldazo.diaoyu.bean.GiftBean;
import com.peldazo.diaoyu.bean.RedGetBean;
import com.peldazo.diaoyu.bean.RoomInfoBean;
import com.peldazo.diaoyu.bean.ShareRedBean;
import com.peldazo.diaoyu.chat.liveroom.IMLVBLiveRoomListener;
import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCChatEntity;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCChatMsgListAdapter;
import com.peldazo.diaoyu.chat.liveroom.common.msg.TCSimpleUserInfo;
import com.peldazo.diaoyu.chat.liveroom.common.utils.TCUtils;
import com.peldazo.diaoyu.chat.liveroom.common.widget.TCInputTextMsgDialog;
import com.peldazo.diaoyu.chat.liveroom.common.widget.TCSwipeAnimationController;
import com.peldazo.diaoyu.chat.liveroom.common.widget.TCUserAvatarListAdapter;
import com.peldazo.diaoyu.chat.liveroom.common.widget.danmaku.TCDanmuMgr;
import com.peldazo.diaoyu.chat.liveroom.common.widget.like.TCHeartLayout;
import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AnchorInfo;
import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AudienceInfo;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LogUtils;
import com.lxj.xpopup.XPopup;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.tencent.rtmp.ui.TXCloudVideoView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import master.flame.danmaku.controller.IDanmakuView;
import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 观众端直播间：看主播画面，聊天、弹幕、点赞、送礼、抢红包、关注主播、分享。
 * 房间消息的命令号与主播端相同：1 文本，2 进入，3 退出，4 点赞，5 弹幕，6 礼物，
 * 7 红包，8 开始PK，9 结束PK，11 PK结果，12 延时红包，13 分享红包。
 */
public class TCAudienceActivity extends AppCompatActivity implements IMLVBLiveRoomListener,
        TCInputTextMsgDialog.OnTextSendListener, View.OnClickListener {
    private static final String TAG = TCAudienceActivity.class.getSimpleName();
    /** 礼物面板每页的个数 */
    public static int item_grid_num = 8;

    /**
     * Room details arrive in the launching Intent; without them the page closes at once.
     */
    private RoomInfoBean mRoomInfo;
    private String mRoomId;
    private String mAnchorId;
    private MLVBLiveRoom mLiveRoom;
    /**
     * Every post call reuses this one parameter holder and clears it before each use.
     */
    private HttpParams mParams;

    private TXCloudVideoView mTXCloudVideoView;
    private TextView mMemberCount;
    private TextView mTvFocus;
    private TextView mTvPk;
    private TextView mTvRed;
    private TCHeartLayout mHeartLayout;
    private TCSwipeAnimationController mTCSwipeAnimationController;
    private TCChatMsgListAdapter mChatMsgListAdapter;
    /**
     * This is the chat adapter's backing list; notifyMsg appends to it and trims it.
     */
    private final ArrayList<TCChatEntity> mArrayListChatEntity = new ArrayList<>();
    private TCUserAvatarListAdapter mAvatarListAdapter;
    private TCInputTextMsgDialog mInputTextMsgDialog;
    private TCDanmuMgr mDanmuMgr;

    /**
     * Starts from the server's number, then moves with enter and exit messages; exit messages
     * never take it below 0.
     */
    private long mCurrentMemberCount;
    /**
     * Follow state from the server, where 1 shows as followed. After a follow or unfollow request
     * succeeds it becomes 1 or 2.
     */
    private int mIsFocus;
    /**
     * True only between a successful enterRoom and onDestroy, so enter and leave notices stay
     * paired.
     */
    private boolean mEntered;
    /**
     * Loaded on first use and then reused, together with each gift's is_choose flag.
     */
    private List<GiftBean.Gift> mGifts;
    private RoomInfoBean.Packet1 mPacket1;
    /**
     * Whether the timed packet may be claimed now. It is set when the packet has no wait, or when
     * its countdown finishes.
     */
    private boolean mRedCanGet;
    /**
     * At most one countdown runs, because showTimedRed cancels the old one before starting
     * another.
     */
    private CountDownTimer mRedTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while the viewer watches.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_audience);
        // When room info is missing, the page closes before any view, listener or room is set up.
        mRoomInfo = (RoomInfoBean) getIntent().getSerializableExtra("roomInfo");
        if (mRoomInfo == null) {
            finish();
            return;
        }
        mRoomId = mRoomInfo.roomId;
        // 房间消息的群号就是主播的用户 id
        mAnchorId = TextUtils.isEmpty(mRoomInfo.memberId) ? mRoomInfo.roomId : mRoomInfo.memberId;
        mIsFocus = mRoomInfo.is_focus;
        initView();
        // Registration lets event receive ShareRedBean posts; onDestroy unregisters only if this
        // page is still registered.
        EventBus.getDefault().register(this);

        // The live room is a shared instance, so this page becomes its listener here and detaches
        // in onDestroy.
        mLiveRoom = MLVBLiveRoom.sharedInstance(this);
        mLiveRoom.setListener(this);
        mLiveRoom.setSelfProfile(BaseApp.getModel().getUsername(), GeneralUtil.getImagePath(BaseApp.getModel().getImagePath()));
        // The room is entered by the anchor id, while the server calls below use mRoomId.
        mLiveRoom.enterRoom(mAnchorId, mTXCloudVideoView, new EnterRoomCallback() {
            @Override
            public void onError(int errCode, String errInfo) {
                Toast.makeText(getApplicationContext(), errInfo, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onSuccess() {
                // 进房完成前页面已关闭：onDestroy 已退房
                if (isFinishing()) return;
                // Because entry is marked here, after the finishing check, onDestroy sends leave
                // notices only for a room this page really joined.
                mEntered = true;
                notifyMsg("", "我们提倡绿色直播，严禁涉政、涉恐、涉群体性事件、涉黄等直播内容。", 1);
                // Command 2 tells others in the room that this viewer arrived, and roomChange(3)
                // reports the entry to the server.
                mLiveRoom.sendRoomCustomMsg(String.valueOf(2), "", null);
                roomChange(3);
            }
        });
    }

    private void initView() {
        mTXCloudVideoView = (TXCloudVideoView) findViewById(R.id.audience_video_view);
        RelativeLayout rlRoot = (RelativeLayout) findViewById(R.id.rl_root);
        mTCSwipeAnimationController = new TCSwipeAnimationController(this);
        mTCSwipeAnimationController.setAnimationView(findViewById(R.id.audience_rl_controllLayer));
        // Touches on the root go to the swipe controller, which moves the control layer; its
        // return value decides whether the touch is consumed.
        rlRoot.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return mTCSwipeAnimationController.processEvent(event);
            }
        });

        TCUtils.showPicWithUrl(this, (ImageView) findViewById(R.id.audience_iv_head_icon),
                GeneralUtil.getImagePath(mRoomInfo.image_head), R.mipmap.holder);
        ((TextView) findViewById(R.id.audience_tv_nick)).setText(mRoomInfo.nickName);
        ((TextView) findViewById(R.id.audience_tv_room_id)).setText("ID:" + mAnchorId);
        ((TextView) findViewById(R.id.tv_shouyi)).setText("微币：" + (mRoomInfo.room_wallet == null ? "0" : mRoomInfo.room_wallet));
        mMemberCount = (TextView) findViewById(R.id.audience_tv_member_counts);
        mTvFocus = (TextView) findViewById(R.id.tv_focus);
        mTvPk = (TextView) findViewById(R.id.tv_pk);
        mTvRed = (TextView) findViewById(R.id.tv_red);
        mHeartLayout = (TCHeartLayout) findViewById(R.id.heart_layout);
        showFocus();

        // Seeds the avatar row with the members from the room info, using head images only and no
        // names.
        LinkedList<TCSimpleUserInfo> users = new LinkedList<>();
        if (mRoomInfo.members != null) {
            for (RoomInfoBean.Members m : mRoomInfo.members) {
                users.add(new TCSimpleUserInfo(m.memberId, "", GeneralUtil.getImagePath(m.image_head)));
            }
        }
        // The server's member_num wins when it parses. When it is null or not a number, the seeded
        // member count is used instead: three members and an unreadable number give 3.
        mCurrentMemberCount = parseLong(mRoomInfo.member_num, users.size());
        showMemberCount();
        RecyclerView rvAvatar = (RecyclerView) findViewById(R.id.audience_rv_avatar);
        rvAvatar.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mAvatarListAdapter = new TCUserAvatarListAdapter(this, mAnchorId, users);
        rvAvatar.setAdapter(mAvatarListAdapter);

        ListView lvMessage = (ListView) findViewById(R.id.im_msg_listview);
        mChatMsgListAdapter = new TCChatMsgListAdapter(this, lvMessage, mArrayListChatEntity);
        lvMessage.setAdapter(mChatMsgListAdapter);

        mInputTextMsgDialog = new TCInputTextMsgDialog(this, R.style.InputDialog);
        mInputTextMsgDialog.setmOnTextSendListener(this);
        mDanmuMgr = new TCDanmuMgr(this);
        mDanmuMgr.setDanmakuView((IDanmakuView) findViewById(R.id.danmakuView));

        // Each listed id must exist in activity_audience, and one onClick switch handles them all.
        int[] clicks = {R.id.btn_message_input, R.id.btn_like, R.id.btn_gift, R.id.btn_share, R.id.btn_close, R.id.tv_focus, R.id.ll_red};
        for (int id : clicks) {
            findViewById(id).setOnClickListener(this);
        }
        // The packet from the launch data either starts the timed red-packet display or hides it.
        mPacket1 = mRoomInfo.packet1;
        showTimedRed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_message_input:
                mInputTextMsgDialog.show();
                break;
            case R.id.btn_like:
                // The heart animates locally right away, and command 4 tells other clients to show
                // theirs.
                mHeartLayout.addFavor();
                mLiveRoom.sendRoomCustomMsg(String.valueOf(4), "", null);
                break;
            case R.id.btn_gift:
                showGifts();
                break;
            case R.id.btn_share:
                // The share link carries the room id and this viewer's id.
                new XPopup.Builder(this).asCustom(new ShareRoomPopup(this,
                        "http://www.live-share.example/api.php/Detail/roomshare/roomId/" + mRoomId + "/memberId/" + BaseApp.getModel().getIds() + "/type/1",
                        "我正在看" + mRoomInfo.nickName + "的直播，快来加入吧!", "微联优视")).show();
                break;
            case R.id.tv_focus:
                // Sends 12 when already followed (mIsFocus is 1) and 11 otherwise; focus then
                // applies the result.
                focus(mIsFocus == 1 ? 12 : 11);
                break;
            case R.id.ll_red:
                // With no packet the tap does nothing, and before the countdown ends it only shows
                // a wait toast.
                if (mPacket1 == null) break;
                if (mRedCanGet) {
                    getRed(mPacket1.packetId);
                } else {
                    Toast.makeText(getApplicationContext(), "红包还未到领取时间", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_close:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The danmaku manager is null after onDestroy, hence the null checks here and in onPause.
        if (mDanmuMgr != null) mDanmuMgr.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mDanmuMgr != null) mDanmuMgr.pause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check avoids unregistering when registration never happened, as when the page
        // finished early because room info was missing.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (mRedTimer != null) mRedTimer.cancel();
        if (mDanmuMgr != null) {
            mDanmuMgr.destroy();
            mDanmuMgr = null;
        }
        if (mLiveRoom != null) {
            // Leave notices go out at most once and only after a completed entry, and mEntered is
            // cleared first.
            if (mEntered) {
                mEntered = false;
                mLiveRoom.sendRoomCustomMsg(String.valueOf(3), "", null);
                roomChange(4);
            }
            // exitRoom is called even when entry never completed, and its outcome is only logged.
            mLiveRoom.exitRoom(new ExitRoomCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Log.w(TAG, "exitRoom failed: " + errInfo);
                }

                @Override
                public void onSuccess() {
                    Log.i(TAG, "exitRoom Success");
                }
            });
            // Clearing the listener keeps later room callbacks from reaching this destroyed page.
            mLiveRoom.setListener(null);
        }
    }

    // ---------------- 房间消息 ----------------

    @Override
    public void onRecvRoomTextMsg(String roomID, String userID, String userName, String userAvatar, String message) {
        // Plain room text shows as an ordinary chat line of type 0 under the sender's name.
        notifyMsg(userName, message, 0);
    }

    @Override
    public void onRecvRoomCustomMsg(String roomID, String userID, String userName, String userAvatar, String cmd, String message) {
        TCSimpleUserInfo userInfo = new TCSimpleUserInfo(userID, userName, userAvatar);
        // For notices, the name falls back to the user id when the message came without a name.
        // Text and danmaku lines still use userName as sent.
        String name = TextUtils.isEmpty(userName) ? userID : userName;
        switch (cmd) {
            case "1":
                notifyMsg(userName, message, 0);
                break;
            case "2":
                // The count rises only when the avatar adapter's addItem returns true; the notice
                // shows either way.
                if (mAvatarListAdapter.addItem(userInfo)) {
                    mCurrentMemberCount++;
                    showMemberCount();
                }
                notifyMsg("通知", name + "进入直播间", 1);
                break;
            case "3":
                mAvatarListAdapter.removeItem(userID);
                // Exit lowers the count, but never below 0.
                if (mCurrentMemberCount > 0) mCurrentMemberCount--;
                showMemberCount();
                notifyMsg("通知", name + "退出直播间", 2);
                break;
            case "4":
                mHeartLayout.addFavor();
                notifyMsg("通知", name + "送了个小心心", 3);
                break;
            case "5":
                notifyMsg(userName, message, 0);
                // A danmaku message appears both in the chat list and as scrolling danmaku.
                mDanmuMgr.addDanmu(userAvatar, userName, message);
                break;
            case "6":
                // The gift travels as JSON in the message, and a message that parses to null shows
                // nothing.
                GiftBean.Gift gift = JsonUtils.GsonToBean(message, GiftBean.Gift.class);
                if (gift != null) notifyMsg(name, "送出 " + gift.name, 3);
                break;
            case "7":
                // For commands 7 and 13 the message carries the packet id; 13 also requires
                // sharing before the packet can be claimed.
                showRed(message, false);
                break;
            case "13":
                showRed(message, true);
                break;
            case "8":
                try {
                    // optString gives an empty name when nickName is missing, and malformed JSON
                    // still shows the PK banner, just without a name.
                    mTvPk.setText("PK中  VS  " + new JSONObject(message).optString("nickName"));
                } catch (JSONException e) {
                    mTvPk.setText("PK中");
                }
                mTvPk.setVisibility(View.VISIBLE);
                notifyMsg("", "主播开始PK了，快来助力吧！", 1);
                break;
            case "9":
                mTvPk.setVisibility(View.GONE);
                break;
            case "11":
                try {
                    JSONObject result = new JSONObject(message);
                    // Missing scores read as 0 through optInt: if only wallet1 = 120 is present,
                    // the line shows 120 : 0.
                    notifyMsg("", String.format(Locale.CHINA, "本场PK结束，比分 %d : %d",
                            result.optInt("wallet1"), result.optInt("wallet2")), 1);
                } catch (JSONException e) {
                    Log.w(TAG, "bad pk result: " + message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRoomPacket() {
        // A packet signal triggers a fresh roomInfo fetch, which restarts the timed red packet.
        getRoomInfo();
    }

    @Override
    public void onRoomPk() {
    }

    @Override
    public void onRoomDestroy(String roomID) {
        // The dialog cannot be cancelled, so the only way out is its button, which closes the
        // page.
        new AlertDialog.Builder(this, R.style.ConfirmDialogStyle)
                .setTitle("直播已结束")
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void onError(int errCode, String errInfo, Bundle extraInfo) {
        // Error -7 shows the kick-out notice and does not finish the page here; any other error
        // shows a toast and closes the page.
        if (errCode == -7) {
            TCUtils.showKickOut(this);
        } else {
            Toast.makeText(getApplicationContext(), errInfo, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onWarning(int warningCode, String warningMsg, Bundle extraInfo) {
    }

    @Override
    public void onDebugLog(String log) {
        Log.d(TAG, log);
    }

    @Override
    public void onAnchorEnter(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAnchorExit(AnchorInfo anchorInfo) {
    }

    @Override
    public void onAudienceEnter(AudienceInfo audienceInfo) {
    }

    @Override
    public void onAudienceExit(AudienceInfo audienceInfo) {
    }

    @Override
    public void onRequestJoinAnchor(AnchorInfo anchorInfo, String reason) {
    }

    @Override
    public void onKickoutJoinAnchor() {
    }

    @Override
    public void onRequestRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public void onQuitRoomPK(AnchorInfo anchorInfo) {
    }

    @Override
    public boolean isSoftInputShowed() {
        return false;
    }

    @Override
    public void onTextSend(String msg, boolean tanmuOpen) {
        // The local echo is added before sending, so the line appears even if sending fails later.
        notifyMsg("我:", msg, 0);
        // With danmaku on, the text goes out as command 5 and is drawn locally as danmaku.
        // Otherwise it goes as plain room text, and only that path reports a failure.
        if (tanmuOpen) {
            mDanmuMgr.addDanmu(BaseApp.getModel().getImagePath(), BaseApp.getModel().getUsername(), msg);
            mLiveRoom.sendRoomCustomMsg(String.valueOf(5), msg, null);
        } else {
            mLiveRoom.sendRoomTextMsg(msg, new SendRoomTextMsgCallback() {
                @Override
                public void onError(int errCode, String errInfo) {
                    Toast.makeText(getApplicationContext(), "发送失败", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess() {
                    Log.d(TAG, "sendRoomTextMsg success");
                }
            });
        }
    }

    private void notifyMsg(String name, String content, int type) {
        TCChatEntity entity = new TCChatEntity();
        entity.setSenderName(name);
        entity.setContent(content);
        entity.setType(type);
        // Trimming happens only past 1000 entries and removes the oldest first until 900 remain.
        // After 1001 lines, the list holds 901 once this entry is added; the adapter refreshes on
        // every call.
        if (mArrayListChatEntity.size() > 1000) {
            while (mArrayListChatEntity.size() > 900) {
                mArrayListChatEntity.remove(0);
            }
        }
        mArrayListChatEntity.add(entity);
        mChatMsgListAdapter.notifyDataSetChanged();
    }

    private void showMemberCount() {
        mMemberCount.setText(String.format(Locale.CHINA, "%d", mCurrentMemberCount));
    }

    private void showFocus() {
        // When viewers watch their own room, the follow button is hidden entirely.
        if (mAnchorId.equals(BaseApp.getModel().getIds())) {
            mTvFocus.setVisibility(View.GONE);
            return;
        }
        mTvFocus.setText(mIsFocus == 1 ? "已关注" : "关注");
    }

    /**
     * Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so
     * both return def.
     */
    private static long parseLong(String s, long def) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return def;
        }
    }

    // ---------------- 礼物 ----------------

    private void showGifts() {
        // After the first successful load, the cached list is shown at once without a request.
        if (mGifts != null) {
            showGiftLayer();
            return;
        }
        post("http://www.app.example/api.php/Room/giftList", new HashMap<String, Object>(), new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                GiftBean model = JsonUtils.GsonToBean(response.body(), GiftBean.class);
                // A null parse, a non-200 code or missing data all leave mGifts null, so the next
                // tap tries the request again.
                if (model == null || model.code != 200 || model.data == null) {
                    Toast.makeText(getApplicationContext(), "礼物加载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                mGifts = model.data;
                showGiftLayer();
            }
        });
    }

    private void showGiftLayer() {
        // Each time the layer opens, onShowing fills in the balance and gives the ViewPager a
        // fresh page adapter.
        AnyLayer.with(this)
                .contentView(R.layout.pop_gift)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(@NonNull AnyLayer anyLayer) {
                        ((TextView) anyLayer.getView(R.id.tv_balance)).setText("余额：" + BaseApp.getModel().getQianming());
                        ViewPager pager = (ViewPager) anyLayer.getView(R.id.vp_gift);
                        pager.setAdapter(new GiftPagerAdapter());
                    }

                    @Override
                    public void onShown(@NonNull AnyLayer anyLayer) {
                    }
                })
                .onClick(R.id.btn_send, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // The last gift with is_choose set is taken; the pager's click handler
                        // keeps at most one gift set.
                        GiftBean.Gift chosen = null;
                        for (GiftBean.Gift gift : mGifts) {
                            if (gift.is_choose) chosen = gift;
                        }
                        if (chosen == null) {
                            Toast.makeText(getApplicationContext(), "请选择礼物", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // The layer closes before the request, so a failed send shows only its
                        // toast.
                        anyLayer.dismiss();
                        sendGift(chosen);
                    }
                })
                .show();
    }

    /**
     * Splits mGifts into pages of item_grid_num gifts, and instantiateItem builds each page as a
     * new four-column grid.
     */
    private class GiftPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Ceiling division: 17 gifts at 8 per page give (17 + 7) / 8 = 3 pages, and an empty
            // list gives 0.
            return (mGifts.size() + item_grid_num - 1) / item_grid_num;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            GridView grid = new GridView(TCAudienceActivity.this);
            grid.setNumColumns(4);
            // The gift adapter receives the page index along with the whole list.
            final GiftListAdapter adapter = new GiftListAdapter(TCAudienceActivity.this, mGifts, position);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                    GiftBean.Gift picked = (GiftBean.Gift) adapter.getItem(i);
                    // Selection lives on the shared gift objects, so choosing on one page clears
                    // the choice on every other page.
                    for (GiftBean.Gift gift : mGifts) {
                        gift.is_choose = gift == picked;
                    }
                    // Only this page's grid is refreshed here.
                    adapter.notifyDataSetChanged();
                }
            });
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }

    /**
     * The server records the gift first. Only on code 200 is command 6 broadcast and the local
     * line added.
     */
    private void sendGift(final GiftBean.Gift gift) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("type", 5);
        map.put("giftId", gift.giftId);
        map.put("memberId", BaseApp.getModel().getIds());
        post("http://www.app.example/api.php/Room/roomChange", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                if (model.code == 200) {
                    // JSONObject.quote escapes each value and adds its quotes, so names with
                    // quotes or backslashes still give valid JSON, which receivers decode in case
                    // 6.
                    String json = String.format("{\"giftId\": %s, \"name\": %s, \"image\": %s, \"price\": %s}",
                            JSONObject.quote(gift.giftId), JSONObject.quote(gift.name),
                            JSONObject.quote(gift.image), JSONObject.quote(gift.price));
                    mLiveRoom.sendRoomCustomMsg(String.valueOf(6), json, null);
                    notifyMsg("我", "送出 " + gift.name, 3);
                } else {
                    Toast.makeText(getApplicationContext(), model.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    // ---------------- 红包 ----------------

    private void showRed(final String packetId, final boolean share) {
        // Opens a centered red-packet card. For a plain packet the get button claims at once; for
        // a share packet it opens the share popup with this layer instead.
        AnyLayer.with(this)
                .contentView(R.layout.pop_red_pocket)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(@NonNull AnyLayer anyLayer) {
                        anyLayer.getView(R.id.iv_get).setVisibility(View.VISIBLE);
                        ((TextView) anyLayer.getView(R.id.tv_time)).setText(share ? "分享直播间后可领取" : "");
                    }

                    @Override
                    public void onShown(@NonNull AnyLayer anyLayer) {
                    }
                })
                .onClick(R.id.iv_get, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        if (share) {
                            // The layer goes to the share popup, and the claim then waits for a
                            // ShareRedBean event.
                            new XPopup.Builder(TCAudienceActivity.this).asCustom(new ShareRedPopup(TCAudienceActivity.this,
                                    "http://www.live-share.example/api.php/Detail/roomshare/roomId/" + mRoomId + "/memberId/" + BaseApp.getModel().getIds() + "/type/1",
                                    "主播发红包啦，快来抢吧!", "微联优视", packetId, anyLayer)).show();
                        } else {
                            anyLayer.dismiss();
                            getRed(packetId);
                        }
                    }
                })
                .show();
    }

    /**
     * Receives ShareRedBean posts from EventBus, and only those flagged share trigger a claim of
     * their packet id.
     */
    @Subscribe
    public void event(ShareRedBean redBean) {
        if ("share".equals(redBean.getFlag())) {
            getRed(redBean.getPacketId());
        }
    }

    /**
     * Both the timed packet and room packets are claimed here, with type 9 and the packet id.
     */
    private void getRed(String packetId) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("type", 9);
        map.put("packetId", packetId);
        map.put("memberId", BaseApp.getModel().getIds());
        post("http://www.app.example/api.php/Room/roomChange", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The body is parsed twice, once for the status code and once more for the amount
                // won. Any code other than 200 counts as missed.
                BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                if (model.code == 200) {
                    RedGetBean.RedGetData data = JsonUtils.GsonToBean(response.body(), RedGetBean.class).data;
                    Toast.makeText(getApplicationContext(), "恭喜你抢到了" + data.amount + "微币", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), "很遗憾，手慢了！", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /** 刷新房间信息：延时红包 */
    private void getRoomInfo() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("memberId", BaseApp.getModel().getIds());
        // Only packet1 is taken from the refreshed info; no other room fields are applied.
        post("http://www.app.example/api.php/Room/roomInfo", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                if (model.code != 200) return;
                try {
                    // The data object is pulled out as a string and parsed again as RoomInfoBean.
                    // Malformed JSON is logged, and the current packet is kept.
                    RoomInfoBean info = JsonUtils.GsonToBean(new JSONObject(response.body()).optString("data"), RoomInfoBean.class);
                    if (info != null) {
                        mPacket1 = info.packet1;
                        showTimedRed();
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "bad roomInfo: " + e.getMessage());
                }
            }
        });
    }

    /**
     * Shows or hides the timed red packet from mPacket1, either claimable now or counting down its
     * seconds.
     */
    private void showTimedRed() {
        final View llRed = findViewById(R.id.ll_red);
        // Cancelling first keeps an older countdown from overwriting the label or unlocking the
        // packet early.
        if (mRedTimer != null) mRedTimer.cancel();
        if (mPacket1 == null) {
            llRed.setVisibility(View.GONE);
            return;
        }
        llRed.setVisibility(View.VISIBLE);
        // A wait of 0 or less makes the packet claimable at once, with no timer.
        mRedCanGet = mPacket1.seconds <= 0;
        mTvRed.setText(mRedCanGet ? "抢红包" : "");
        if (mRedCanGet) return;
        // seconds is widened to milliseconds and ticks come every second: 75 gives 75000 ms, and
        // the label starts near 01:15.
        mRedTimer = new CountDownTimer(mPacket1.seconds * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long s = millisUntilFinished / 1000;
                mTvRed.setText(String.format(Locale.US, "%02d:%02d", s / 60, s % 60));
            }

            @Override
            public void onFinish() {
                // Only the finish unlocks the claim and switches the label to the grab text.
                mRedCanGet = true;
                mTvRed.setText("抢红包");
            }
        }.start();
    }

    // ---------------- 服务器 ----------------

    /** 3 进入直播间，4 离开直播间 */
    private void roomChange(int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("roomId", mRoomId);
        map.put("type", type);
        map.put("memberId", BaseApp.getModel().getIds());
        post("http://www.app.example/api.php/Room/roomChange", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The reply is only logged, and nothing depends on it.
                LogUtils.e("roomChange " + type + ": " + response.body());
            }
        });
    }

    /**
     * Follows or unfollows the anchor on the server. On code 200, type 11 sets mIsFocus to 1 and
     * type 12 sets it to 2, then the button label is refreshed.
     */
    private void focus(final int type) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("memberIds", mAnchorId);
        map.put("type", type);
        map.put("memberId", BaseApp.getModel().getIds());
        post("http://www.app.example/api.php/Video/videoOperate", map, new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                BaseBean model = JsonUtils.GsonToBean(response.body(), BaseBean.class);
                if (model.code == 200) {
                    mIsFocus = type == 11 ? 1 : 2;
                    showFocus();
                    Toast.makeText(getApplicationContext(), type == 11 ? "已关注" : "取消关注", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getApplicationContext(), model.message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Every server call goes through here: the map is encrypted into a single parameter named
     * parameter and posted with OkGo.
     */
    private void post(String url, Map<String, Object> map, final StringCallback callback) {
        if (mParams == null) mParams = new HttpParams();
        // Clearing first drops the previous call's parameter, because the holder is shared.
        mParams.clear();
        mParams.put("parameter", GeneralUtil.encryptParams(map));
        OkGo.<String>post(url).params(mParams).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Only successful responses reach the caller's callback. Failures are just logged,
                // so callers get no signal.
                callback.onSuccess(response);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogUtils.e(response.body() + "请求失败");
            }
        });
    }
}
