/*
 * Shows a bottom-anchored dialog that lists a video's comments page by page and lets the user post
 * a comment, reply to one, like one and expand its sub-comments. onCreate wires the refresh
 * layout, the adapter and one reusable CommentSendDialog. Each request goes through the presenter
 * with an int request code, and onSuc branches on that code: VIDEO_LIST fills the shared list,
 * TO_COMMENT reloads from page 1, 123 appends sub-comments and 222 flips a like. The page field is
 * shared by refresh, load-more, the reload after posting and the failure handler.
 */
package com.obridor.fish.home.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.net.netlisenter.NetBeanListener;
import com.obridor.baselib.utils.CToast;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.widget.common.CommonNoticeDialog;
import com.obridor.baselib.widget.common.ThrowLayout.OnRetryListener;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.base.http.AppPresenter;
import com.obridor.fish.home.adapter.VideoCommentAdapter;
import com.obridor.fish.home.bean.VideoCommentBean;

import java.util.ArrayList;
import java.util.List;

public class CommentDialog extends Dialog implements IBaseLoadView, NetBeanListener, VideoCommentAdapter.OnClickListener {

    RecyclerView rv;
    VideoCommentAdapter adapter;
    List<VideoCommentBean> data;
    protected AppPresenter presenter;
    String videoNo;
    /**
     * Request codes that are passed to the presenter and come back in onSuc; both differ from the
     * literal 123 and 222 codes used for sub-comments and likes.
     */
    int VIDEO_LIST = -1;
    int TO_COMMENT = -2;
    TextView tvTitle;
    ImageView imgClose;
    TextView tvComment;
    SmartRefreshLayout refreshLayout;
    /**
     * 1-based page of the main list. Pull-to-refresh and posting reset it to 1, load-more
     * increments it, and onCommentsFailed steps it back after a failed load-more.
     */
    int page = 1;
    /**
     * Created once in onCreate and reused for new comments (id -1) and replies (id is the comment
     * number), so its id and hint are set again before each show.
     */
    CommentSendDialog commentSendDialog;
    Context mContext;
    protected InputMethodManager inputMethodManager;
    /**
     * Holds the comment of the latest favour request. The 222 branch of onSuc mutates whichever
     * comment is stored here when the response arrives.
     */
    VideoCommentBean videoCommentBean;
    /**
     * Holds the comment of the latest sub-comment request, used by the 123 branch of onSuc.
     */
    VideoCommentBean subCommentBean;

    public CommentDialog(Context context) {
        super(context, R.style.DialogStyle);
        mContext = context;
    }

    public CommentDialog(Context context, String videoNo) {
        super(context, R.style.DialogStyle);
        this.videoNo = videoNo;
        mContext = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_comment);
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tvTitle = findViewById(R.id.tv_title);
        imgClose = findViewById(R.id.img_close);
        tvComment = findViewById(R.id.ed_comment);
        rv = findViewById(R.id.rv);
        refreshLayout = findViewById(R.id.refresh);
        refreshLayout.setEnableLoadMore(true);
        // Refresh restarts at page 1, which makes onSuc clear the list before adding the result.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                presenter.getComments(VIDEO_LIST, videoNo, page);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Incremented before the request so that onSuc appends; if the request fails,
                // onCommentsFailed decrements it again.
                page++;
                presenter.getComments(VIDEO_LIST, videoNo, page);
            }
        });
        // The presenter must exist before the first getComments below; the refresh listeners above
        // only fire later, on user gestures.
        presenter = new AppImpl(this);
        data = new ArrayList<>();
        // The adapter is given this same list instance, and onSuc edits it in place before calling
        // notifyDataSetChanged, so data must not be reassigned.
        adapter = new VideoCommentAdapter(mContext, data, this);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rv.setAdapter(adapter);
        presenter.getComments(VIDEO_LIST, videoNo, page);
        // An id of -1 posts a top-level comment on videoNo; any other id is the comment number set
        // by onReplay and sends a reply instead.
        commentSendDialog = new CommentSendDialog(mContext, "", "有爱的评论，说点儿好听的~", new CommentSendDialog.OnSendListener() {
            @Override
            public void onSend(int id, String content) {
                // Both paths use TO_COMMENT, so a successful send or reply reloads the list in the
                // same way.
                if (id == -1) {
                    presenter.sendComment(TO_COMMENT, videoNo, content);
                } else {
                    presenter.sendSubComment(TO_COMMENT, id, content);
                }
                hideSoftKeyboard();
            }

            @Override
            public void onDismiss(String content) {
                tvComment.setText(content);
                hideSoftKeyboard();
            }
        });
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Resets to top-level mode, because onReplay may have left a reply id and hint on
                // the shared send dialog.
                commentSendDialog.setId(-1);
                commentSendDialog.setStrHint("有爱的评论，说点儿好听的~");
                commentSendDialog.setContent(tvComment.getText().toString());
                commentSendDialog.show();
            }
        });
        findViewById(R.id.img_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });


    }

    /**
     * Stores the comment and passes its current liked state and id; the local state and count
     * change only in the 222 branch of onSuc, after the request succeeds.
     */
    @Override
    public void onFav(VideoCommentBean videoCommentBean) {
        this.videoCommentBean = videoCommentBean;
        presenter.zanVideoComment(222, videoCommentBean.isFavoured(), videoCommentBean.getId());
    }

    /**
     * Puts the send dialog into reply mode for commentNo. If it is already showing, it is
     * dismissed and shown again, so show runs again and re-requests focus and the keyboard.
     */
    @Override
    public void onReplay(int commentNo, String name) {
        commentSendDialog.setStrHint("回复 " + name);
        commentSendDialog.setId(commentNo);
        if (commentSendDialog.isShowing()) {
            commentSendDialog.dismiss();
        }
        commentSendDialog.show();
    }

    /**
     * Requests the page stored on the comment itself; the 123 branch advances that page only when
     * results arrive, so an empty answer leaves the same page for the next request.
     */
    @Override
    public void getSubComment(VideoCommentBean videoCommentBean) {
        this.subCommentBean = videoCommentBean;
        presenter.getSubComments(123, videoCommentBean.getId(), videoCommentBean.getPage());
    }

    @Override
    public void onSuc(int apiCode, Object data) throws Exception {
        if (apiCode == VIDEO_LIST) {
            // The response is converted to a page of comments, using the TypeToken's generic type.
            PageBean<VideoCommentBean> bean = (PageBean<VideoCommentBean>) ToolUtils.returnObj(data, new TypeToken<PageBean<VideoCommentBean>>() {
            }.getType());
            // Page 1 replaces the list and later pages append to it. For example, a refresh that
            // returns 20 items, followed by a load-more of page 2 with 20 more, leaves 40 items.
            if (page == 1) {
                this.data.clear();
            }
            // An empty page adds nothing, but the refresh and load-more animations below are still
            // ended.
            if (!CollectionUtil.isEmpty(bean.getCmt_list())) {
                this.data.addAll(bean.getCmt_list());
            }
            // Counts all comments currently listed.
            tvTitle.setText(this.data.size() + "条评论");
            adapter.notifyDataSetChanged();
            // Both finish calls are made whichever action started the request.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        } else if (apiCode == TO_COMMENT) {
            CToast.showShort(mContext, "评论成功");
            // Reloads from page 1, so the list is cleared and the new comment is shown.
            page = 1;
            presenter.getComments(VIDEO_LIST, videoNo, page);
        } else if (apiCode == 123) {
            PageBean<VideoCommentBean> bean = (PageBean<VideoCommentBean>) ToolUtils.returnObj(data, new TypeToken<PageBean<VideoCommentBean>>() {
            }.getType());
            if (!CollectionUtil.isEmpty(bean.getCmt_list())) {
                // Appends to the stored comment's nested list, then moves its page on by one. For
                // example, page 1 returning 5 items sets the page to 2.
                subCommentBean.getSubComments().addAll(bean.getCmt_list());
                subCommentBean.setPage(subCommentBean.getPage() + 1);
            }
            adapter.notifyDataSetChanged();
        } else if (apiCode == 222) {
            // The flip happens locally after success, and the count follows the new state: not
            // liked with count 3 becomes liked with count 4; liked with count 4 becomes not liked
            // with count 3.
            videoCommentBean.setFavoured(!videoCommentBean.isFavoured());
            if (videoCommentBean.isFavoured()) {
                videoCommentBean.setCnt_favour(videoCommentBean.getCnt_favour() + 1);
            } else {
                videoCommentBean.setCnt_favour(videoCommentBean.getCnt_favour() - 1);
            }
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * The IBaseLoadView and NetBeanListener callbacks below have empty bodies, so progress, empty
     * states and errors produce no visible change here; a failure only ends the refresh or
     * load-more.
     */
    @Override
    public void showNullMessageLayout(OnRetryListener listener) {

    }

    @Override
    public void showNullMessageLayout(String msg, int id, OnRetryListener listener) {

    }

    @Override
    public void showNullMessageLayout(String msg, int iconId, OnRetryListener listener, String btnTitle) {

    }

    @Override
    public void showNullMessageLayout(String msg, OnRetryListener listener) {

    }

    @Override
    public void showSysErrLayout(String msg, OnRetryListener listener) {

    }

    @Override
    public void showNetErrorLayout(OnRetryListener listener) {

    }

    @Override
    public void onLoadStart(boolean bIsShowProgress) {

    }

    @Override
    public void onLoadStart() {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void hideExpectionPages() {

    }

    @Override
    public void baseFinish() {

    }

    @Override
    public void baseFinish(int resultCode) {

    }

    @Override
    public void baseFinish(int resultCode, Intent data) {

    }

    @Override
    public CommonNoticeDialog dialogShowRemind(int rId, String strTitle, String strContent, String strOK, String strCancle, DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle) {
        return null;
    }

    @Override
    public CommonNoticeDialog dialogShowRemind(@LayoutRes int Id, String strTitle, String strContent, String strOK, String strCancle, DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle, int bindKey, boolean cancelable, boolean canceledOnTouchOutside) {
        return null;
    }

    @Override
    public void dialogShowNetError(DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle) {

    }

    @Override
    public void dialogShowSystemError(String strContent, DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle) {

    }

    @Override
    public void dialogShowMessage(int rId, String strTitle, String strContent, String strOK) {

    }

    @Override
    public void dialogShowMessage(int rId, String strTitle, String strContent, String strOK, int bindKey, DialogInterface.OnClickListener listener, boolean bIsOnlyClose, boolean bIsServiceError) {

    }

    @Override
    public void dialogShowMessage(int rId, String strTitle, String strContent, String strOK, int bindKey) {

    }

    @Override
    public boolean checkLogin() {
        return false;
    }

    @Override
    public boolean checkLogin(int requestCode) {
        return false;
    }

    @Override
    public void toast(@StringRes int resId) {

    }

    @Override
    public void toastLong(@StringRes int resId) {

    }

    @Override
    public void toast(CharSequence text) {

    }

    @Override
    public void toastLong(CharSequence text) {

    }

    @Override
    public void toggleSoftInput() {

    }

    @Override
    public void onReload() {

    }

    @Override
    public void onLoadAll() {

    }

    @Override
    public void onSuc(Object data) {

    }

    /**
     * This failure callback and onNetErr both go to onCommentsFailed; the failure callback that
     * carries an apiCode and onSysErr have empty bodies.
     */
    @Override
    public void onFail(String executeNo, String resMsg) {
        onCommentsFailed();
    }

    @Override
    public void onFail(int apiCode, String executeNo, String resMsg) {

    }

    /**
     * When a load-more was running past page 1, the page is rolled back so the next load-more asks
     * for the same page again; a failed page 3 leaves page at 2. Both animations are then ended so
     * the layout does not stay in its loading state.
     */
    private void onCommentsFailed() {
        if (refreshLayout.isLoading() && page > 1) {
            page--;
        }
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void onSysErr(int apiCode, String msg) {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void onNetErr() {
        onCommentsFailed();
    }

    @Override
    public void onHeader(String errMsg) {

    }

    /**
     * Hides the keyboard only when the window's soft input mode is not the hidden state and some
     * view has focus, because hideSoftInputFromWindow needs the window token of the focused view.
     */
    public void hideSoftKeyboard() {
        inputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            if (getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }

    }

    @Override
    public void backgroundAlpha(float alpha) {

    }
}
