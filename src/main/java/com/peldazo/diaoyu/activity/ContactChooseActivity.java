/*
 * Lets the user pick a contact and share a video with them as an instant message. The video comes
 * in as a serialized extra whose class depends on the int extra 'type'. Contacts are requested
 * from ContactPresenter and arrive in model, which fills a RecyclerView of friends and a
 * ContactListView of followed members. A tap on either list opens a confirm dialog; confirming
 * turns the video fields into JSON, wraps them in a custom element and sends it to that member in
 * a one-to-one conversation.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.FriendAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.AttListBean;
import com.peldazo.diaoyu.bean.ContactBean;
import com.peldazo.diaoyu.bean.VideoListBean;
import com.peldazo.diaoyu.helper.ChatLayoutHelper;
import com.peldazo.diaoyu.presenter.ContactPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.base.EntityView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ContactChooseActivity extends ToolBarColorActivity<ContactPresenter> implements EntityView<ContactBean> {


    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.contact_listview)
    ContactListView mContactListview;
    private FriendAdapter mAdapter;

    /**
     * Picks the field that holds the video: 1 reads mVideo and 2 reads mVideo2. The dialog code
     * reads mVideo only when this is 1 and mVideo2 in every other case, so the caller must pass 1
     * or 2 with a matching 'video' extra.
     */
    private int mType;
    private VideoListBean.VideoList mVideo;
    private AttListBean.AttList mVideo2;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contactlist;
    }

    private List<ContactItemBean> mData = new ArrayList<>();

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(manager);
        presenter.contact(rootView);
        Bundle extras = getIntent().getExtras();
        // getInt returns 0 when 'type' is absent, which matches neither branch and leaves both
        // video fields null.
        mType = extras.getInt("type");
        if (mType == 1) {
            mVideo = (VideoListBean.VideoList) extras.getSerializable("video");
        } else if (mType == 2) {
            mVideo2 = (AttListBean.AttList) extras.getSerializable("video");
        }
    }

    @Override
    protected String provideTitle() {
        return "选择一个联系人";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    public void model(ContactBean bean) {
        mAdapter = new FriendAdapter(getContext(), bean.friends);
        mRecycleView.setAdapter(mAdapter);
        // setEmptyView with a layout id inflates into the bound RecyclerView, so binding comes
        // first; the empty layout appears when bean.friends has no entries.
        mAdapter.bindToRecyclerView(mRecycleView);
        mAdapter.setEmptyView(R.layout.activity_empty);
        mData.clear();
        // Each followed member becomes a UI-kit ContactItemBean. Its memberId becomes the item id,
        // which the click listener later passes on as the conversation peer, and its head image is
        // expanded to a full path by GeneralUtil.getImagePath.
        for (ContactBean.Focus focus : bean.focus) {
            ContactItemBean tmp = new ContactItemBean();
            tmp.setId(focus.memberId);
            tmp.setNickname(focus.nickName);
            tmp.setImage_head(GeneralUtil.getImagePath(focus.image_head));
            mData.add(tmp);
        }
        mContactListview.loadFriendListData(mData);
        mContactListview.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                showMsgConfirm(contact.getImage_head(), contact.getNickname(), contact.getId());
            }
        });
        // Friend rows also end in showMsgConfirm, but friend.image_head is passed as stored, while
        // followed members' images were already expanded with getImagePath.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ContactBean.Friend friend = (ContactBean.Friend) adapter.getData().get(position);
                showMsgConfirm(friend.image_head, friend.nickName, friend.memberId);
            }
        });
    }

    /**
     * Shows a centered dialog that closes on an outside tap or the back key. The contact's head
     * image and the video cover load while the layer is showing. Cancel only dismisses; confirm
     * dismisses and sends the share message to memberId.
     */
    private void showMsgConfirm(String image_head, String nickName, String memberId) {
        AnyLayer.with(this)
                // 设置内容视图
                .contentView(R.layout.pop_msg_confirm)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer layer) {
                        TextView tv_nickname = (TextView) layer.getView(R.id.tv_nickname);
                        ImageView iv_headPic = (ImageView) layer.getView(R.id.iv_headPic);
                        ImageView riv_cover = (ImageView) layer.getView(R.id.riv_cover);
                        GlideLoad.getInstance().glideLoad(getApplicationContext(), image_head, iv_headPic, 2);
                        // The cover comes from mVideo when the type is 1 and from mVideo2
                        // otherwise, and is passed through GeneralUtil.getImagePath in both cases.
                        GlideLoad.getInstance().glideLoad(getApplicationContext(), GeneralUtil.getImagePath(mType == 1 ? mVideo.video_img : mVideo2.video_img), riv_cover, 1);
                        tv_nickname.setText(nickName);
                    }

                    @Override
                    public void onShown(AnyLayer layer) {

                    }
                })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        // The dialog closes before the message is built, so if adding the element
                        // fails the user gets no toast and only a debug log is written.
                        layer.dismiss();
                        MessageInfo msg = new MessageInfo();

                        ChatLayoutHelper.VideoMessageData data = new ChatLayoutHelper.VideoMessageData();
                        data.setVideoId(mType == 1 ? mVideo.videoId : mVideo2.videoId);
                        data.setContent(mType == 1 ? mVideo.video_title : mVideo2.video_title);
                        data.setVideo_img(mType == 1 ? mVideo.video_img : mVideo2.video_img);
                        data.setMemberId(mType == 1 ? mVideo.memberId : mVideo2.memberId);

                        Gson gson = new Gson();
                        String strdata = gson.toJson(data);

                        TIMMessage mBaseMessage = new TIMMessage();
                        TIMCustomElem elem = new TIMCustomElem();

                        // getBytes with no argument encodes with the platform default charset, so
                        // the receiver must decode the bytes the same way to get the JSON back.
                        byte[] data1 = (strdata).getBytes();
                        elem.setData(data1);

                        int ret = mBaseMessage.addElement(elem);
                        if (ret != 0) {
                            Log.d("msg", "addElement failed");
                            return;
                        }
                        // The size, the '[视频]' extra and the type are set on the MessageInfo, but
                        // only msg.getTIMMessage() is passed to sendMessage.
                        msg.setTIMMessage(mBaseMessage);
                        msg.setImgHeight(240);
                        msg.setImgWidth(180);
                        msg.setExtra("[视频]");
                        msg.setMsgType(144);
                        // The C2C conversation is keyed by the chosen memberId. The callback
                        // toasts success or failure and logs the code and description on error.
                        TIMManager.getInstance().getConversation(TIMConversationType.C2C, memberId)
                                .sendMessage(msg.getTIMMessage(), new TIMValueCallBack<TIMMessage>() {
                                    @Override
                                    public void onError(int code, String desc) {
                                        Log.d("msg", "sendMessage failed, code=" + code + ", desc=" + desc);
                                        toast("分享失败");
                                    }

                                    @Override
                                    public void onSuccess(TIMMessage timMessage) {
                                        toast("分享成功");
                                    }
                                });
                    }
                })
                .show();
    }
}
