/*
 * Shows a Tencent IM chat screen for the ChatInfo passed under the "chatInfo" argument and sends
 * picked images into that conversation. onCreateView registers with EventBus, reads the ChatInfo
 * and builds the ChatLayout in initView, which wires the back button, a settings button for
 * one-to-one chats and message long-press menus. Picture-selector Intents that the hosting
 * activity posts on EventBus arrive in Event, which builds an image message and hands it to the
 * input layout's message handler. onDestroy leaves the chat and unregisters from EventBus.
 */
package com.peldazo.diaoyu.chat;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ChatSettingActivity;
import com.peldazo.diaoyu.helper.ChatLayoutHelper;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.base.BaseFragment;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChatFragment extends BaseFragment {
    private ChatLayout mChatLayout;

    private View mBaseView;
    private ChatInfo mChatInfo;
    private TitleBarLayout mTitleBar;
    private List<LocalMedia> selectList;
    private String mFilePath;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Registration happens before the null check, so a fragment without chat info is still
        // subscribed until onDestroy unregisters it.
        EventBus.getDefault().register(this);
        mChatInfo = (ChatInfo) getArguments().getSerializable("chatInfo");
        if (mChatInfo == null) {
            // When the arguments carry no ChatInfo, returning null leaves the fragment with no
            // view.
            return null;
        }
        mBaseView = inflater.inflate(R.layout.fragment_chat, container, false);
        initView();
        return mBaseView;
    }

    private void initView() {
        mChatLayout = (ChatLayout) mBaseView.findViewById(R.id.chat_layout);
        // 单聊初始化
        mChatLayout.initDefault();
        // The order matters: customization runs after initDefault and before setChatInfo attaches
        // the conversation.
        ChatLayoutHelper.customizeChatLayout(getActivity(), mChatLayout);
        mChatLayout.setChatInfo(mChatInfo);
        mTitleBar = mChatLayout.getTitleBar();
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        // Only C2C (one-to-one) conversations get a right-hand button. It opens
        // ChatSettingActivity with the peer's id under "memberId".
        if (mChatInfo.getType() == TIMConversationType.C2C) {
            mTitleBar.setOnRightClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ChatSettingActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    //用于获取C2C对象
                    intent.putExtra("memberId", mChatInfo.getId());
                    startActivity(intent);
                }
            });
        }
        mChatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                // The adapter position is shifted down by one before it is passed to
                // showItemPopMenu.
                mChatLayout.getMessageLayout().showItemPopMenu(position - 1, messageInfo, view);
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (null == messageInfo || messageInfo.getTIMMessage() == null) {
                    return;
                }
            }
        });
    }

    @Subscribe
    public void Event(Intent intent) {//eventbus接收消息
        selectList = PictureSelector.obtainMultipleResult(intent);
        mFilePath = selectList.get(0).getCompressPath();
        Uri uri = Uri.parse("file://" + mFilePath);
        InputLayout.MessageHandler handler = mChatLayout.getInputLayout().getMessageHandler();
        MessageInfo info = MessageInfoUtil.buildImageMessage(uri, true);
        // If there is no message handler, the built message is dropped.
        if (handler != null) {
            handler.sendMessage(info);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mChatLayout.exitChat();

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
