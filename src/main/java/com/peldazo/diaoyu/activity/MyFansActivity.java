/*
 * Lists the fans of the member whose id arrives in the launching intent. The follow flow matches
 * MyAttentionActivity: a button tap stores the row position and action code and calls the
 * presenter. The presenter's cancel callback uses them to flip the row's is_focus, redraw the list
 * and post a RefreshEvent. A tap on a row's head picture opens that member's profile.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.AtListAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.AtListBean.AtList;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.presenter.MyGzPresenter;
import com.peldazo.diaoyu.view.GzView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ethanhua.skeleton.RecyclerViewSkeletonScreen;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 粉丝
 */
public class MyFansActivity extends SwipeRefreshColorActivity<MyGzPresenter, AtListAdapter, AtList> implements GzView<AtList> {
    public RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Row of the last child click, read later by cancel to find the row to update.
     */
    private int position;
    /**
     * Action code from the last follow-button click: 12 when is_focus was 1 and 11 when it was 2.
     * It is unchanged for any other value.
     */
    private int type;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected AtListAdapter provideAdapter() {
        return new AtListAdapter(getContext(), data);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        List data = adapter.getData();
        // Stored on every child click, so cancel acts on the most recently tapped row.
        this.position = position;
        int id = view.getId();
        switch (id) {
            case R.id.iv_headPic:
                Bundle memberId = new Bundle();
                // This screen reads the row's memberId field, where the following list reads
                // memberIds.
                memberId.putString("memberId", ((AtList) data.get(position)).memberId);
                startActivity(UserInfoActivity.class, memberId);
                break;
            case R.id.bt_attention:
                if (((AtList) data.get(position)).is_focus == 1) {
                    //已关注
                    type = 12;
                } else if (((AtList) data.get(position)).is_focus == 2) {
                    // An is_focus other than 1 or 2 leaves type as it was, which is 0 before any
                    // click.
                    type = 11;
                }
                // Sends the row's memberId together with the action code chosen above.
                presenter.newsChange(rootView, ((AtList) data.get(position)).memberId, type);
                break;
        }
    }

    @Override
    public void focus(List<String> list, int position) {

    }

    @Override
    public MyGzPresenter createPresenter() {
        // Requires a "memberId" extra; getExtras() returns null when the intent has no extras.
        Bundle extras = getIntent().getExtras();
        String memberId = extras.getString("memberId");
        // The first argument is 1 here and 2 in MyAttentionActivity.
        return new MyGzPresenter(1, memberId);
    }

    @Override
    protected String provideTitle() {
        return "粉丝";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_friendlist;
    }

    @Override
    public void like(List<String> list) {

    }

    @Override
    public void cancel(List<String> list) {
        // 11 sets is_focus to 1 and 12 sets it to 2, undoing the mapping made at click time.
        if (this.type == 11) {
            ((AtList) ((AtListAdapter) adapter).getData().get(position)).is_focus = 1;
        } else if (this.type == 12) {
            ((AtList) ((AtListAdapter) adapter).getData().get(position)).is_focus = 2;
        }
        // Redraws every row, then broadcasts the change with the row's memberId, position and
        // action code.
        adapter.notifyDataSetChanged();
        EventBus.getDefault().post(new RefreshEvent("gz", ((AtList) ((AtListAdapter) adapter).getData().get(position)).memberId, position, this.type));

    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter is bound before setEmptyView so the empty layout can be inflated into the
        // RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }
}
