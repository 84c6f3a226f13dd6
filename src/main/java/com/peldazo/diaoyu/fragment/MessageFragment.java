package com.peldazo.diaoyu.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.activity.ComActivity;
import com.peldazo.diaoyu.activity.ContactActivity;
import com.peldazo.diaoyu.activity.MsgListActivity;
import com.peldazo.diaoyu.activity.ZanActivity;
import com.peldazo.diaoyu.adapter.ConversationAdapter;
import com.peldazo.diaoyu.base.ToolBarFragment;
import com.peldazo.diaoyu.bean.UnreadBean;
import com.peldazo.diaoyu.chat.ChatActivity;
import com.peldazo.diaoyu.presenter.MsgUnreadPresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMUserProfile;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The messages tab: entries for comments, likes, system notices and contacts, each with its
 * unread count (count1, count2 and count3 of UnreadBean), then the IM conversations. The counts
 * and the conversations reload whenever the tab shows, the conversations also on new messages.
 */
public class MessageFragment extends ToolBarFragment<MsgUnreadPresenter> implements EntityView<UnreadBean>, View.OnClickListener {

    private TextView mTvComNum;
    private TextView mTvZanNum;
    private TextView mTvNoticeNum;
    private ConversationAdapter mConversationAdapter;
    private final TIMMessageListener mMessageListener = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> list) {
            loadConversation();
            return false;
        }
    };

    @Override
    protected int provideContentViewId() {
        return R.layout.fragment_message;
    }

    @Override
    protected String provideTitle() {
        return "消息";
    }

    @Override
    public MsgUnreadPresenter createPresenter() {
        return new MsgUnreadPresenter(getContext());
    }

    @Override
    protected void initAllMembersView(View view) {
        super.initAllMembersView(view);
        mTvComNum = view.findViewById(R.id.tv_com_num);
        mTvZanNum = view.findViewById(R.id.tv_zan_num);
        mTvNoticeNum = view.findViewById(R.id.tv_notice_num);
        view.findViewById(R.id.ll_com).setOnClickListener(this);
        view.findViewById(R.id.ll_zan).setOnClickListener(this);
        view.findViewById(R.id.ll_notice).setOnClickListener(this);
        view.findViewById(R.id.ll_contact).setOnClickListener(this);
        RecyclerView rv = view.findViewById(R.id.rv_conversation);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mConversationAdapter = new ConversationAdapter(new ArrayList<TIMConversation>());
        mConversationAdapter.bindToRecyclerView(rv);
        mConversationAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                TIMConversation conversation = mConversationAdapter.getData().get(position);
                ChatInfo chatInfo = new ChatInfo();
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(conversation.getPeer());
                chatInfo.setChatName(mConversationAdapter.names.get(conversation.getPeer()));
                Intent intent = new Intent(getContext(), ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                startActivity(intent);
            }
        });
        TIMManager.getInstance().addMessageListener(mMessageListener);
    }

    /** One-to-one conversations only (live rooms are group conversations); names are asked once per member. */
    private void loadConversation() {
        ConversationManagerKit.getInstance().loadConversation(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<TIMConversation> list = new ArrayList<>();
                for (Object o : (List<?>) data) {
                    TIMConversation c = (TIMConversation) o;
                    if (c.getType() != TIMConversationType.C2C) {
                        continue;
                    }
                    list.add(c);
                    if (!mConversationAdapter.names.containsKey(c.getPeer())) {
                        mConversationAdapter.names.put(c.getPeer(), null);
                        loadName(c.getPeer());
                    }
                }
                mConversationAdapter.setNewData(list);
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                toast("加载消息失败");
            }
        });
    }

    private void loadName(final String id) {
        TIMFriendshipManager.getInstance().getUsersProfile(Collections.singletonList(id), false, new TIMValueCallBack<List<TIMUserProfile>>() {
            @Override
            public void onError(int code, String desc) {
            }

            @Override
            public void onSuccess(List<TIMUserProfile> profiles) {
                mConversationAdapter.names.put(id, profiles.get(0).getNickName());
                mConversationAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TIMManager.getInstance().removeMessageListener(mMessageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!isHidden()) {
            presenter.unread(rootView);
            loadConversation();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs are switched by show/hide, which does not call onResume.
        if (!hidden) {
            presenter.unread(rootView);
            loadConversation();
        }
    }

    @Override
    public void model(UnreadBean bean) {
        setNum(mTvComNum, bean.count1);
        setNum(mTvZanNum, bean.count2);
        setNum(mTvNoticeNum, bean.count3);
    }

    /**
     * Hidden at 0, "99+" above 99.
     */
    private void setNum(TextView tv, int num) {
        tv.setVisibility(num > 0 ? View.VISIBLE : View.GONE);
        tv.setText(num > 99 ? "99+" : String.valueOf(num));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_com:
                startActivity(ComActivity.class);
                break;
            case R.id.ll_zan:
                startActivity(ZanActivity.class);
                break;
            case R.id.ll_notice:
                startActivity(MsgListActivity.class);
                break;
            case R.id.ll_contact:
                startActivity(ContactActivity.class);
                break;
        }
    }
}
