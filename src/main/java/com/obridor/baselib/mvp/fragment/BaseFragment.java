/*
 * Gives a fragment a content frame that stacks an overlay page and a centred progress circle above
 * its own layout, along with a presenter, bound views and a page counter for lists driven by a
 * SmartRefreshLayout. onCreateView builds the frame, onViewCreated then makes the presenter before
 * binding the views and calling init, and onDestroyView tears this down. The request callbacks and
 * the refresh listener share page and loadingMore: a load-more advances page, any failure rolls it
 * back, and every outcome ends in onLoadFinished, which stops the progress circle and both refresh
 * animations.
 */
package com.obridor.baselib.mvp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.presenter.impl.BasePresenter;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.mvp.view.IBaseView;
import com.obridor.baselib.net.netlisenter.NetBeanListener;
import com.obridor.baselib.utils.StringUtil;
import com.obridor.baselib.widget.common.CommonNoticeDialog;
import com.obridor.baselib.widget.common.ThrowLayout;
import com.obridor.baselib.widget.common.ThrowLayout.OnRetryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import butterknife.Unbinder;

/**
 * Base of the fish pages. When its view is made it shows the layout of attachLayoutRes, makes
 * the presenter (createPresenter), binds the ButterKnife fields and calls init. The empty / error
 * page, the progress circle, page and the request callbacks work as in BaseActivity. Requests
 * still running when the view goes are cancelled.
 */
public abstract class BaseFragment<V extends IBaseView, P extends BasePresenter<V>> extends Fragment
        implements IBaseLoadView, NetBeanListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Null until a subclass assigns it, which is why onDestroyView checks it before cancelling.
     */
    protected P presenter;
    /**
     * Number of the list page to ask for next; starts at 1, is reset by onRefresh, advanced by
     * onLoadMore and stepped back by undoLoadMore.
     */
    protected int page = 1;
    /**
     * True only between onLoadMore and the next outcome of a request, so undoLoadMore knows
     * whether page was advanced and must be stepped back.
     */
    private boolean loadingMore;

    /**
     * Holds the bindings made in onViewCreated; it is cleared after unbinding so a second
     * onDestroyView cannot unbind twice.
     */
    private Unbinder unbinder;
    /**
     * Set by initSmartRefresh; it stays null for pages without a paged list, so every use of it is
     * null-checked.
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * Frame returned as the fragment's view; children stack in the order they are added, so the
     * overlay page lies above the layout and the progress circle above both.
     */
    private FrameLayout root;
    private ThrowLayout throwLayout;
    private ProgressBar progressBar;

    /**
     * Layout resource that onCreateView inflates into root.
     */
    protected abstract int attachLayoutRes();

    /**
     * presenter must be set here for onDestroyView to cancel its requests; this runs before the
     * views are bound.
     */
    protected abstract void createPresenter();

    /** Fills the page; the views are bound and the presenter made. */
    protected abstract void init();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = new FrameLayout(inflater.getContext());
        // attachToRoot is true, so the layout becomes the first child of root and lies under the
        // overlay page added next.
        inflater.inflate(attachLayoutRes(), root, true);
        throwLayout = new ThrowLayout(inflater.getContext());
        // -1 is MATCH_PARENT, so the overlay page covers the whole content.
        root.addView(throwLayout, new FrameLayout.LayoutParams(-1, -1));
        progressBar = new ProgressBar(inflater.getContext());
        // Hidden until showProgress.
        progressBar.setVisibility(View.GONE);
        // -2 is WRAP_CONTENT, so the circle keeps its own size and sits centred in the frame.
        root.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter is made first so init can use it, and binding comes before init so the
        // bound fields are already set when init reads them.
        createPresenter();
        unbinder = BaseActivity.bind(this, view);
        init();
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            // BeanCallBack reports nothing for a cancelled call, so no late callback reaches the
            // views of the destroyed page.
            presenter.cancelBiz();
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        // With this cleared, onLoadFinished, onLoadAll and onReload leave the refresh layout of
        // the destroyed view alone.
        refreshLayout = null;
        super.onDestroyView();
    }

    /** A back button in the page's top left corner closes its screen. */
    public void initGoBack() {
        // Must be called after onCreateView, since it adds to root; added last, the button lies
        // above the content and the overlay page.
        TextView back = new TextView(getContext());
        back.setText("〈");
        back.setTextColor(Color.WHITE);
        back.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        // 15dp in pixels, e.g. 45px at density 3, which gives 90px padding on top and 45px on the
        // other sides.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics());
        back.setPadding(pad, pad * 2, pad, pad);
        // baseFinish closes the whole host activity, not only this fragment.
        back.setOnClickListener(v -> baseFinish());
        root.addView(back, new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.START));
    }

    // ---- paged lists ----

    public void initSmartRefresh(SmartRefreshLayout refreshLayout) {
        // Kept for onLoadAll, onLoadFinished and onReload; this fragment becomes both the refresh
        // and the load-more listener.
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Only resets list state and starts no request itself; setNoMoreData(false) reopens
        // load-more after onLoadAll had closed it.
        page = 1;
        loadingMore = false;
        refreshLayout.setNoMoreData(false);
        hideExpectionPages();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Example: on page 3 a load-more asks for page 4; if it fails, undoLoadMore brings page
        // back to 3, so the next pull asks for 4 again.
        page++;
        loadingMore = true;
    }

    private void undoLoadMore() {
        // Steps back only when the last step was a load-more, so a failed refresh leaves page at
        // 1.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    @Override
    public void onLoadAll() {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void onLoadFinished() {
        // Clearing the flag here means a successful load-more keeps its page; each failure handler
        // calls undoLoadMore before this, since afterwards the flag would be false and page would
        // stay advanced.
        loadingMore = false;
        hideProgress();
        if (refreshLayout != null) {
            // Both are finished because this method cannot tell which of the two was running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onReload() {
        hideExpectionPages();
        if (refreshLayout != null) {
            // autoRefresh runs the refresh listener set in initSmartRefresh, which comes back to
            // onRefresh; without a refresh layout only the overlay is hidden.
            refreshLayout.autoRefresh();
        }
    }

    // ---- request callbacks ----

    @Override
    public void onLoadStart() {
        // The progress circle is shown by default.
        onLoadStart(true);
    }

    @Override
    public void onLoadStart(boolean bIsShowProgress) {
        // Any old overlay page is hidden before a request so it does not cover the new result.
        hideExpectionPages();
        if (bIsShowProgress) {
            showProgress();
        }
    }

    @Override
    public void onSuc(Object data) {
        // Only ends the loading state; showing the data is left to subclasses that override this.
        onLoadFinished();
    }

    @Override
    public void onSuc(int requestCode, Object object) {
        onLoadFinished();
    }

    @Override
    public void onFail(String code, String msg) {
        undoLoadMore();
        onLoadFinished();
        // A null or empty message shows no toast.
        if (!StringUtil.isEmpty(msg)) {
            toast(msg);
        }
    }

    /** Follows onFail(code, msg), which has already told the user. */
    @Override
    public void onFail(int tag, String code, String msg) {
        undoLoadMore();
        onLoadFinished();
    }

    @Override
    public void onSysErr(int apiCode, String msg) {
        undoLoadMore();
        onLoadFinished();
        // apiCode and msg are not shown; the user sees a fixed message.
        toast("服务器开小差了，请稍后再试");
    }

    @Override
    public void onNetErr() {
        undoLoadMore();
        onLoadFinished();
        toast("网络连接失败，请检查网络");
    }

    /** The host screen keeps a refreshed token (see BaseActivity.onHeader). */
    @Override
    public void onHeader(String token) {
        // getActivity is null once detached, so the token is dropped then, and also when the host
        // does not implement NetBeanListener.
        if (getActivity() instanceof NetBeanListener) {
            ((NetBeanListener) getActivity()).onHeader(token);
        }
    }

    // ---- pages over the content ----

    @Override
    public void showNullMessageLayout(OnRetryListener listener) {
        // Each shorter form fills in defaults (a fixed empty-data text, icon 0, no button title)
        // and ends in the four-argument form.
        showNullMessageLayout("暂无数据", 0, listener, null);
    }

    @Override
    public void showNullMessageLayout(String msg, OnRetryListener listener) {
        showNullMessageLayout(msg, 0, listener, null);
    }

    @Override
    public void showNullMessageLayout(String msg, int iconId, OnRetryListener listener) {
        showNullMessageLayout(msg, iconId, listener, null);
    }

    @Override
    public void showNullMessageLayout(String msg, int iconId, OnRetryListener listener, String btnTitle) {
        // Null before onCreateView, so a call made before the view exists does nothing.
        if (throwLayout != null) {
            throwLayout.show(msg, iconId, listener, btnTitle);
        }
    }

    @Override
    public void showSysErrLayout(String msg, OnRetryListener listener) {
        // A null or empty msg falls back to a fixed server-error text.
        showNullMessageLayout(StringUtil.isEmpty(msg) ? "服务器开小差了" : msg, 0, listener, null);
    }

    @Override
    public void showNetErrorLayout(OnRetryListener listener) {
        showNullMessageLayout("网络连接失败，请检查网络", 0, listener, null);
    }

    @Override
    public void hideExpectionPages() {
        if (throwLayout != null) {
            // Hides only the overlay; the content beneath it stays as it was.
            throwLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            // bringToFront lifts the circle above views added after it, such as the back button of
            // initGoBack.
            progressBar.bringToFront();
        }
    }

    @Override
    public void hideProgress() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    // ---- notices, as in BaseActivity ----

    @Override
    public CommonNoticeDialog dialogShowRemind(int rId, String strTitle, String strContent, String strOK, String strCancle,
                                               DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle) {
        // Defaults: the positive button is bound, and the dialog is cancellable and closed by a
        // touch outside.
        return dialogShowRemind(rId, strTitle, strContent, strOK, strCancle, listenerOK, listenerCancle,
                DialogInterface.BUTTON_POSITIVE, true, true);
    }

    @Override
    public CommonNoticeDialog dialogShowRemind(int rId, String strTitle, String strContent, String strOK, String strCancle,
                                               DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle,
                                               int bindKey, boolean cancelable, boolean canceledOnTouchOutside) {
        // A new dialog is built for every call; requireContext throws when the fragment is not
        // attached.
        return new CommonNoticeDialog(requireContext()).show(strTitle, strContent, strOK, strCancle, listenerOK, listenerCancle,
                bindKey, cancelable, canceledOnTouchOutside);
    }

    @Override
    public void dialogShowNetError(DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle) {
        dialogShowRemind(0, "网络错误", "网络连接失败，请检查网络后重试", "重试", "取消", listenerOK, listenerCancle);
    }

    @Override
    public void dialogShowSystemError(String strContent, DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle) {
        dialogShowRemind(0, "系统提示", strContent, "确定", "取消", listenerOK, listenerCancle);
    }

    @Override
    public void dialogShowMessage(int rId, String strTitle, String strContent, String strOK) {
        dialogShowMessage(rId, strTitle, strContent, strOK, DialogInterface.BUTTON_POSITIVE);
    }

    @Override
    public void dialogShowMessage(int rId, String strTitle, String strContent, String strOK, int bindKey) {
        // No listener, the button only closes, and the dialog is not marked as a server error.
        dialogShowMessage(rId, strTitle, strContent, strOK, bindKey, null, true, false);
    }

    @Override
    public void dialogShowMessage(int rId, String strTitle, String strContent, String strOK, int bindKey,
                                  DialogInterface.OnClickListener listener, boolean bIsOnlyClose, boolean bIsServiceError) {
        // The title falls back to a fixed server-notice text only when none was given and
        // bIsServiceError is set; no cancel text is passed, and with bIsOnlyClose no listener
        // either.
        String title = strTitle == null && bIsServiceError ? "服务器提示" : strTitle;
        dialogShowRemind(rId, title, strContent, strOK, null, bIsOnlyClose ? null : listener, null, bindKey, true, true);
    }

    @Override
    public boolean checkLogin() {
        // Returns false with a toast when no user is logged in.
        boolean login = UserManager.sharedInstance(requireContext()).isUserLogin();
        if (!login) {
            toast("请先登录");
        }
        return login;
    }

    @Override
    public boolean checkLogin(int requestCode) {
        // requestCode takes no part; this behaves exactly like checkLogin().
        return checkLogin();
    }

    @Override
    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard when it is hidden and hides it when it is shown.
            imm.toggleSoftInput(0, 0);
        }
    }

    @Override
    public void backgroundAlpha(float alpha) {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            // Window alpha runs from 0, transparent, to 1, opaque; 0.5f dims the host window to
            // half.
            lp.alpha = alpha;
            activity.getWindow().setAttributes(lp);
        }
    }

    // ---- messages and closing ----

    @Override
    public void toast(int resId) {
        // getString needs an attached fragment, so nothing is shown once detached.
        if (getContext() != null) {
            toast(getString(resId));
        }
    }

    @Override
    public void toast(CharSequence text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void toastLong(int resId) {
        if (getContext() != null) {
            toastLong(getString(resId));
        }
    }

    @Override
    public void toastLong(CharSequence text) {
        if (getContext() != null) {
            Toast.makeText(getContext(), text, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void baseFinish() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void baseFinish(int resultCode) {
        if (getActivity() != null) {
            // The result reaches the screen that started the host activity for a result.
            getActivity().setResult(resultCode);
            getActivity().finish();
        }
    }

    @Override
    public void baseFinish(int resultCode, Intent data) {
        if (getActivity() != null) {
            getActivity().setResult(resultCode, data);
            getActivity().finish();
        }
    }
}
