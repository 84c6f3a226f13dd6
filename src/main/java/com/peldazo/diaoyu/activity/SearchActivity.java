/*
 * Member search screen with a refreshable list. The nickname or ID typed in mEtSearch is given to
 * SearchListPresenter through setWord and fetched with getList, either from the keyboard action or
 * from the tv_ok button. SearchAdapter shows the results. Tapping an avatar opens that member's
 * profile, and tapping the follow button sends a follow or unfollow request through newsChange.
 * The row index and action type are kept in fields until the cancel callback, which flips the
 * row's is_focus, refreshes the list and posts a RefreshEvent on the default EventBus.
 */
package com.peldazo.diaoyu.activity;

import android.content.Context;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.SearchAdapter;
import com.peldazo.diaoyu.base.SwipeRefreshColorActivity;
import com.peldazo.diaoyu.bean.RefreshEvent;
import com.peldazo.diaoyu.bean.SearchListBean;
import com.peldazo.diaoyu.presenter.SearchListPresenter;
import com.peldazo.diaoyu.view.GzView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * GzView supplies the like, focus and cancel callbacks; of these, only cancel does anything here.
 */
public class SearchActivity extends SwipeRefreshColorActivity<SearchListPresenter, SearchAdapter, SearchListBean.SearchList> implements GzView<SearchListBean.SearchList> {
    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_search;
    }

    @Override
    protected String provideTitle() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager provideLayoutManager() {
        return new LinearLayoutManager(getContext());
    }

    @Override
    protected SearchAdapter provideAdapter() {
        return new SearchAdapter(getContext(), data);
    }

    @Bind(R.id.et_search)
    EditText mEtSearch;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mEtSearch.setHint("请输入昵称/ID号");
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                //输入完成
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    String word = mEtSearch.getText().toString().trim();

                    if (TextUtils.isEmpty(word)) {
                        toast("搜索不能为空");
                        return false;
                    } else {
                        presenter.setWord(word);
                        // Requests page 1 with 10 items directly, without touching the page field
                        // that the button path resets.
                        presenter.getList(rootView, 1, 10, 0);
                        //搜索后隐去键盘
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    }

                }

                return false;
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * These fields are shared between onItemChildClick and cancel. type holds the action code (11
     * to follow, 12 to unfollow), and position holds the row it applies to.
     */
    private int type = 0;
    private int position = 0;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        super.onItemChildClick(adapter, view, position);
        List<SearchListBean.SearchList> list = adapter.getData();
        // The position is stored before the switch so that cancel can find the row later.
        this.position = position;
        switch (view.getId()) {
            case R.id.iv_headPic:
                Bundle bundle = new Bundle();
                bundle.putString("memberId", list.get(position).memberId);
                startActivity(UserInfoActivity.class, bundle);
                break;
            case R.id.tv_attention:
                // is_focus 1 means followed and 2 means not followed. Any other value leaves type
                // at its previous setting, which starts at 0.
                if (list.get(position).is_focus == 1) {
                    //已关注

                    type = 12;
                } else if (list.get(position).is_focus == 2) {
                    //未关注
                    type = 11;
                }
                // type is sent as the change code; cancel later reads the same type and position
                // to update the row.
                presenter.newsChange(rootView, list.get(position).memberId, type);

                break;
        }
    }

    @Override
    public SearchListPresenter createPresenter() {
        // Starts with an empty search word; setWord replaces it before each search.
        return new SearchListPresenter(getContext(), "");
    }

    @Override
    public void like(List<String> strings) {

    }

    @Override
    public void focus(List<String> strings, int isFocus) {

    }

    @Override
    public void cancel(List<String> strings) {
        // Success callback of newsChange: it mirrors the change in the local data. For example,
        // type 11 on a row with is_focus 2 sets it to 1, so the button flips without a reload.
        if (type == 11) {
            ((SearchAdapter) adapter).getData().get(position).is_focus = 1;
        } else if (type == 12) {
            ((SearchAdapter) adapter).getData().get(position).is_focus = 2;
        }
        adapter.notifyDataSetChanged();
        // The event carries the tag "gz", the member id, the row position and the action type.
        EventBus.getDefault().post(new RefreshEvent("gz", ((SearchAdapter) adapter).getData().get(position).memberId, position, type));
    }

    @OnClick({R.id.tv_ok, R.id.iv_back_1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_ok:
                String word = mEtSearch.getText().toString().trim();
                if (TextUtils.isEmpty(word)) {
                    toast("搜索昵称不能为空");
                    return;
                }
                presenter.setWord(word);
                // A new search restarts paging at page 1, using the inherited count.
                page = 1;
                presenter.getList(rootView, page, count, 0);


                break;

            case R.id.iv_back_1:
                finish();
                break;

        }
    }

    @Override
    protected void setEmptyView() {
        super.setEmptyView();
        // The adapter is attached to recyclerView before the empty view is set by layout id,
        // because the adapter needs its RecyclerView to inflate activity_empty.
        adapter.bindToRecyclerView(recyclerView);
        adapter.setEmptyView(R.layout.activity_empty);
    }
}
