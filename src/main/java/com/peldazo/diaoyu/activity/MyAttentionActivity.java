/*
 * Lists the members followed by the member whose id arrives in the launching intent. A tap on a
 * row's head picture opens that member's profile. A tap on its follow button sends a follow-state
 * change through the presenter, and the row position and action code are kept in fields. When the
 * presenter answers through cancel, those fields choose the row and its new is_focus value. The
 * list is then redrawn and a RefreshEvent is posted.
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
 * 关注
 */
public class MyAttentionActivity extends SwipeRefreshColorActivity<MyGzPresenter, AtListAdapter, AtList> implements GzView<AtList> {
    public RecyclerViewSkeletonScreen skeletonScreen;
    /**
     * Row of the last child click, read later by cancel to find the row to update.
     */
    private int position;
/**
 * Action code from the last follow-button click: 12 when the row had is_focus 1, and 11 when it
 * had 2.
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
        // Stored for every child click, so cancel always uses the most recent tapped row.
        this.position=position;
        int id = view.getId();
        switch (id) {
            case R.id.iv_headPic:
                Bundle memberId = new Bundle();
                // The profile screen receives the row's memberIds field under the key "memberId".
                memberId.putString("memberId", ((AtList)data.get(position)).memberIds);
                startActivity(UserInfoActivity.class,memberId);
                break;
            case R.id.bt_attention:
                if (((AtList) data.get(position)).is_focus == 1) {
                    //已关注
                    type=12;
                } else if(((AtList) data.get(position)).is_focus == 2){
                    // An is_focus other than 1 or 2 leaves type as it was, which is 0 before any
                    // click.
                    type=11;
                }
                // The request identifies the row by memberIds and carries the action code chosen
                // above.
                presenter.newsChange(rootView, ((AtList) data.get(position)).memberIds,type);
                break;
        }
    }

    @Override
    public void focus(List<String> list,int position) {

    }

    @Override
    public MyGzPresenter createPresenter() {
        // Requires a "memberId" extra in the launching intent; getExtras() returns null when the
        // intent carries no extras.
        Bundle extras = getIntent().getExtras();
        String memberId = extras.getString("memberId");
        // The first argument is 2 here and 1 in MyFansActivity; only the lists differ between the
        // two screens.
        return new MyGzPresenter(2, memberId);
    }

    @Override
    protected String provideTitle() {
        return "关注";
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
        // Maps the action code back onto the row: 11 sets is_focus to 1 and 12 sets it to 2, the
        // reverse of the mapping in onItemChildClick.
        if (this.type == 11) {
            ((AtList) ((AtListAdapter) adapter).getData().get(position)).is_focus = 1;
        }else if (this.type == 12) {
            ((AtList) ((AtListAdapter) adapter).getData().get(position)).is_focus = 2;
        }
        // Redraws the whole list so the row's button reflects the new is_focus.
        adapter.notifyDataSetChanged();
        // Posts a "gz" RefreshEvent with the row's memberIds, position and type on EventBus for
        // subscribers elsewhere.
        EventBus.getDefault().post(new RefreshEvent("gz",((AtList) ((AtListAdapter) adapter).getData().get(position)).memberIds,position,this.type));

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
