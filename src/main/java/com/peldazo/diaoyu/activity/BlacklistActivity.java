/*
 * Shows the current user's blacklist from the Tencent IM SDK in a list and lets each entry be
 * removed. initAllMembersView sets a vertical LinearLayoutManager, then requests the list. The
 * adapter is created only in the callback, so mAdapter stays null until the SDK answers. Each
 * load, failed or successful, binds a fresh BlacklistAdapter with an empty-state layout. Tapping
 * an entry's remove icon asks the SDK to delete that identifier and, on success, drops the row
 * locally.
 */
package com.peldazo.diaoyu.activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.BlacklistAdapter;
import com.peldazo.diaoyu.base.BasePresenter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.friendship.TIMFriend;
import com.tencent.imsdk.friendship.TIMFriendResult;

import java.util.ArrayList;
import java.util.List;

public class BlacklistActivity extends ToolBarColorActivity {
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;

    /**
     * Created in the blacklist callbacks; null before either has run.
     */
    private BlacklistAdapter mAdapter;

    @Override
    protected String provideTitle() {
        return "黑名单";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_blacklist;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecycleView.setLayoutManager(layoutManager);
        // Fetched once when the view is set up. On error the empty view and the error text are shown.
        TIMFriendshipManager.getInstance().getBlackList(new TIMValueCallBack<List<TIMFriend>>() {
            @Override
            public void onError(int i, String s) {
                mAdapter = new BlacklistAdapter(getContext(), new ArrayList<TIMFriend>());
                mAdapter.bindToRecyclerView(mRecycleView);
                mAdapter.setEmptyView(R.layout.activity_empty);
                Toast.makeText(getContext(), s, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(List<TIMFriend> timFriends) {
                mAdapter = new BlacklistAdapter(getContext(),timFriends);
                mAdapter.bindToRecyclerView(mRecycleView);
                mAdapter.setEmptyView(R.layout.activity_empty);
                // Only onSuccess registers the child click listener, so a list loaded after an
                // error has no remove action (it is empty anyway).
                mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                        switch (view.getId()){
                            case R.id.iv_remove:
                                final TIMFriend timFriend = (TIMFriend) mAdapter.getData().get(position);
                                String identifier = timFriend.getTimUserProfile().getIdentifier();
                                // The SDK takes a list, so a one-element list carries the single
                                // identifier.
                                List<String> identifiers = new ArrayList<>();
                                identifiers.clear();
                                identifiers.add(identifier);
                                TIMFriendshipManager.getInstance().deleteBlackList(identifiers, new TIMValueCallBack<List<TIMFriendResult>>() {
                                    @Override
                                    public void onError(int i, String s) {

                                    }

                                    @Override
                                    public void onSuccess(List<TIMFriendResult> timFriendResults) {
                                        // The entry is looked up again rather than reusing
                                        // position, because the list may have changed while the
                                        // request was pending; -1 means it is already gone and
                                        // nothing is removed.
                                        int index = mAdapter.getData().indexOf(timFriend);
                                        if (index >= 0) {
                                            mAdapter.getData().remove(index);
                                            // Removing from getData directly does not notify the
                                            // adapter by itself, hence the explicit refresh.
                                            mAdapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                                break;
                        }
                    }
                });
            }
        });
    }

    @Override
    public BasePresenter createPresenter() {
        // This screen talks to the SDK directly, so it supplies no presenter.
        return null;
    }

}
