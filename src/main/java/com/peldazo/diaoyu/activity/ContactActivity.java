/*
 * Contacts screen that shows two lists from a single ContactBean. Friends go into a RecyclerView
 * through FriendAdapter, and focus entries are converted into ContactItemBean rows for the chat
 * UI's ContactListView. Start-up sets the layout manager and asks the presenter for contacts, and
 * model() then builds both lists and their click handlers. A tap on a focus row or on a friend's
 * chat icon opens ChatActivity with a one-to-one ChatInfo, and a tap on a friend's head picture
 * opens UserInfoActivity.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.FriendAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ContactBean;
import com.peldazo.diaoyu.chat.ChatActivity;
import com.peldazo.diaoyu.presenter.ContactPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.view.base.EntityView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactItemBean;
import com.tencent.qcloud.tim.uikit.modules.contact.ContactListView;

import java.util.ArrayList;
import java.util.List;

public class ContactActivity extends ToolBarColorActivity<ContactPresenter> implements EntityView<ContactBean> {

    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    @Bind(R.id.contact_listview)
    ContactListView mContactListview;
    private FriendAdapter mAdapter;
    /**
     * This list is reused across model() calls and cleared at the start of each call.
     */
    private List<ContactItemBean> mData = new ArrayList<>();

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // The layout manager is set here, before model() binds an adapter to this RecyclerView.
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(mLinearLayoutManager);
        presenter.contact(rootView);
    }

    @Override
    public ContactPresenter createPresenter() {
        return new ContactPresenter();
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_contactlist;
    }

    @Override
    protected String provideTitle() {
        return "联系人";
    }

    @Override
    public void model(ContactBean bean) {
        // A new adapter is created and bound for each ContactBean, replacing any earlier one.
        mAdapter = new FriendAdapter(getContext(), bean.friends);
        mAdapter.bindToRecyclerView(mRecycleView);
        // Clearing first keeps a repeated model() call from duplicating focus rows.
        mData.clear();
        // Each focus entry becomes a row keyed by memberId, with its head image path resolved
        // through GeneralUtil.
        for (int i = 0; i < bean.focus.size(); i++) {
            ContactItemBean itemBean = new ContactItemBean();
            itemBean.setId(bean.focus.get(i).memberId);
            itemBean.setNickname(bean.focus.get(i).nickName);
            itemBean.setImage_head(GeneralUtil.getImagePath(bean.focus.get(i).image_head));
            mData.add(itemBean);
        }
        mContactListview.loadFriendListData(mData);//加载数据
        // The listener is set after the data is loaded and is replaced on each model() call.
        mContactListview.setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contactItemBean) {
                ChatInfo chatInfo = new ChatInfo();
                // C2C marks a one-to-one conversation, with the contact's member id as the peer
                // id.
                chatInfo.setType(TIMConversationType.C2C);
                chatInfo.setId(contactItemBean.getId());
                chatInfo.setChatName(contactItemBean.getNickname());
                Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                intent.putExtra("chatInfo", chatInfo);
                // The new-task flag is added to both chat launches in this class.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // The friend is looked up in the adapter's own data at the tapped position.
                List<ContactBean.Friend> data1 = baseQuickAdapter.getData();
                final ContactBean.Friend friend = data1.get(i);
                switch (view.getId()) {
                    case R.id.iv_chat:
                        ChatInfo chatInfo = new ChatInfo();
                        chatInfo.setType(TIMConversationType.C2C);
                        chatInfo.setId(friend.memberId);
                        chatInfo.setChatName(friend.nickName);

                        Intent intent = new Intent(ContactActivity.this, ChatActivity.class);
                        intent.putExtra("chatInfo", chatInfo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        break;
                    // The head picture opens the friend's profile instead of a chat.
                    case R.id.iv_headPic:
                        Bundle bundle = new Bundle();
                        bundle.clear();
                        bundle.putString("memberId", friend.memberId);
                        startActivity(UserInfoActivity.class, bundle);
                        break;
                }
            }
        });
    }
}
