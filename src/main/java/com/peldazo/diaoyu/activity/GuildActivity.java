/*
 * Shows a refreshable list of guilds. It hands the base activity its title, button text, layout,
 * linear layout manager and adapter, and handles row-button and header clicks through the
 * presenter. The presenter is created with an empty word, and searching sets the word and reloads
 * from page 1. A row's enter button acts on its is_in value: it requests joining with mode 1 or 2,
 * or shows a waiting toast. The header button opens a help page in WebViewActivity.
 */
package com.peldazo.diaoyu.activity;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.GuildAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.GuildListBean;
import com.peldazo.diaoyu.presenter.GuildListPresenter;
import com.peldazo.diaoyu.view.EnterView;
import com.peldazo.diaoyu.web.WebViewActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 所属公会
 */
public class GuildActivity extends SwipeRefreshColorActivity<GuildListPresenter, GuildAdapter, GuildListBean.GuildList>
        implements EnterView<GuildListBean.GuildList> {


    @Bind(R.id.iv_back_1)
    ImageView mIvBack1;

    @Bind(R.id.et_search)
    EditText mEtSearch;

    @Override
    protected String provideTitle() {
        return "所属公会";
    }

    @Override
    protected String provideButton() {
        return "公会说明";
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_guild;

    }

    @Override
    protected GuildAdapter provideAdapter() {
        // The adapter wraps the base class's data list rather than a copy of its own.
        return new GuildAdapter(getContext(), data);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        // position indexes the adapter's current data, so the id and is_in read here belong to the
        // clicked row.
        List<GuildListBean.GuildList> list = adapter.getData();
        String id = list.get(position).guildId;
        int is_in = list.get(position).is_in;
        switch (view.getId()) {
            case R.id.tv_enter:
                // For example, is_in 0 calls addGuild with mode 1, is_in 2 calls it with mode 2,
                // and 1 or 3 only show a toast; any other value, or any other child id, does
                // nothing.
                if (is_in == 0)
                    presenter.addGuild(rootView, id, 1);
                else if (is_in == 1 || is_in == 3)
                    toast("已申请，请耐心等待");
                else if (is_in == 2)
                    presenter.addGuild(rootView, id, 2);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mIvBack1.setVisibility(View.GONE);
    }


    @Override
    public GuildListPresenter createPresenter() {
        return new GuildListPresenter(getContext(), "");
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter is attached to recyclerView first because setEmptyView with a layout id
        // inflates that layout against the bound RecyclerView.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }

    @OnClick({R.id.tv_ok, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                // Input is trimmed, so text of only spaces counts as empty and is rejected before
                // any request is sent.
                String search = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(search)) {
                    toast("搜索昵称不能为空");
                    return;
                }
                presenter.setWord(search);
                // Page resets to 1 so that the new search starts from the first page instead of
                // continuing the previous paging.
                page = 1;
                presenter.getList(rootView, page, count, 0);
                break;
            case R.id.tv_edit:
                Bundle bundle = new Bundle();
                // The web screen reads the page address and its title from this bundle.
                bundle.putString("url", "http://www.app-host.example/api.php/Detail/guild");
                bundle.putString("title", "公会说明");
                startActivity(WebViewActivity.class, bundle);
                break;
        }
    }

    @Override
    public void enter(List<String> list) {

    }
}
