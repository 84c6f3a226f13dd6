/*
 * Centred dialog shown for an incoming PK request from another anchor. Accepting posts the
 * AnchorInfo object itself on the default EventBus. Any other click sends a refusal through
 * MLVBLiveRoom and posts the string "reject".
 */
package com.peldazo.diaoyu.widget;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.chat.liveroom.MLVBLiveRoom;
import com.peldazo.diaoyu.chat.liveroom.roomutil.commondef.AnchorInfo;
import com.lxj.xpopup.core.CenterPopupView;

import org.greenrobot.eventbus.EventBus;

/**
 * 收到别的主播的 PK 请求：接受后交给推流页开始 PK，拒绝则回复对方。
 */
public class PkRequestTip extends CenterPopupView implements View.OnClickListener {
    private final MLVBLiveRoom mLiveRoom;
    private final AnchorInfo mAnchorInfo;

    public PkRequestTip(Activity activity, MLVBLiveRoom liveRoom, AnchorInfo anchorInfo) {
        super(activity);
        mLiveRoom = liveRoom;
        mAnchorInfo = anchorInfo;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.pop_pk_request;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Falls back to userID when the name is null or empty, so an unnamed sender still shows as
        // their ID.
        String name = mAnchorInfo.userName == null || mAnchorInfo.userName.isEmpty() ? mAnchorInfo.userID : mAnchorInfo.userName;
        ((TextView) findViewById(R.id.tv_content)).setText(name + " 向你发起PK，是否接受？");
        findViewById(R.id.tv_refuse).setOnClickListener(this);
        findViewById(R.id.tv_accept).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_accept) {
            EventBus.getDefault().post(mAnchorInfo);
        } else {
            // Any click other than accept counts as a refusal. The reply goes to the requester by
            // userID, and then "reject" is posted locally.
            mLiveRoom.responseRoomPK(mAnchorInfo.userID, false, "主播拒绝了你的PK请求");
            EventBus.getDefault().post("reject");
        }
    }
}
