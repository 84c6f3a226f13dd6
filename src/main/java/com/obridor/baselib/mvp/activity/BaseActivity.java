/*
 * A base activity that wraps each screen's layout in a built view tree and turns request callbacks
 * into on-screen state. Three pieces of state are shared by the callbacks: page, the loadingMore
 * flag that lets a failed load-more roll page back, and the refresh layout registered through
 * initSmartRefresh. Every outcome callback ends in onLoadFinished, and the failure ones undo a
 * pending load-more first. The title bar, error page and progress views exist only after onCreate
 * has run wrapContent.
 */
package com.obridor.baselib.mvp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.presenter.impl.BasePresenter;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.mvp.view.IBaseView;
import com.obridor.baselib.net.netlisenter.NetBeanListener;
import com.obridor.baselib.utils.PreferenceUtil;
import com.obridor.baselib.utils.StringUtil;
import com.obridor.baselib.widget.common.CommonNoticeDialog;
import com.obridor.baselib.widget.common.ThrowLayout;
import com.obridor.baselib.widget.common.ThrowLayout.OnRetryListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.InvocationTargetException;

import butterknife.Unbinder;

/**
 * Base of the fish screens. onCreate makes the presenter (createPresenter), shows the layout of
 * attachLayoutRes under a title bar that stays hidden until settitle / initGoBack / a right button
 * asks for it, and binds the screen's ButterKnife fields. Over the content lie the empty / error
 * page (ThrowLayout) and a progress circle, driven by the request callbacks: a request starting
 * hides the error page and, when asked, shows the circle; its outcome hides the circle, ends the
 * pull-to-refresh and toasts a failure. page is the page a paged list asks for next: refresh sets
 * it to 1, load-more adds one.
 */
public abstract class BaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends AppCompatActivity
        implements IBaseLoadView, NetBeanListener, OnRefreshListener, OnLoadMoreListener {

    /**
     * Expected to be set by createPresenter; onDestroy checks it for null.
     */
    protected P presenter;
    /**
     * The same object as this, set in onCreate.
     */
    protected Activity activity;
    /**
     * The page a paged list asks for next; 1 is the first page.
     */
    protected int page = 1;
    /**
     * True from onLoadMore until that request's outcome. Only while it is true can undoLoadMore
     * take page back.
     */
    private boolean loadingMore;

    private Unbinder unbinder;
    /**
     * Null until initSmartRefresh is called. Every use checks for null, so screens without a paged
     * list still work.
     */
    private SmartRefreshLayout refreshLayout;
    private View titleBar;
    private TextView tvBack, tvTitle, tvRight;
    /**
     * Built in wrapContent; both lie over the screen's own content.
     */
    private ThrowLayout throwLayout;
    private ProgressBar progressBar;

    protected abstract int attachLayoutRes();

    protected abstract void createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The presenter is made after super.onCreate and before the layout is built and bound.
        createPresenter();
        // The layout is wrapped before setContentView, so each screen gets the title bar, error
        // page and progress circle.
        setContentView(wrapContent(attachLayoutRes()));
        // Binding needs the views to be in the window, so it must follow setContentView. Searching
        // from the decor view covers the title bar and the inflated layout.
        unbinder = bind(this, getWindow().getDecorView());
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            // Requests are cancelled first, while the views are still bound.
            presenter.cancelBiz();
        }
        if (unbinder != null) {
            unbinder.unbind();
            // Nulling the field makes a repeated call skip the unbind.
            unbinder = null;
        }
        super.onDestroy();
    }

    /**
     * Builds the ButterKnife 10 binding of target (the X_ViewBinding(X, View) class generated for
     * its class, else for the nearest superclass that has one) on the views under source.
     */
    public static Unbinder bind(Object target, View source) {
        // Walks up from the runtime class. A screen with no generated binding whose parent has one
        // gets the parent's binding, and a class with none anywhere gets Unbinder.EMPTY.
        for (Class<?> c = target.getClass(); c != null; c = c.getSuperclass()) {
            String name = c.getName();
            // Framework and JDK classes have no generated bindings, so the search stops at the
            // first of them, e.g. at AppCompatActivity.
            if (name.startsWith("android.") || name.startsWith("androidx.") || name.startsWith("java.")) {
                break;
            }
            Class<?> binding;
            try {
                binding = Class.forName(name + "_ViewBinding", true, c.getClassLoader());
            } catch (ClassNotFoundException e) {
                // There is no binding for this class, so the superclass is tried.
                continue;
            }
            try {
                // The constructor is looked up with the exact class c, matching the generated
                // X_ViewBinding(X, View) signature.
                return (Unbinder) binding.getConstructor(c, View.class).newInstance(target, source);
            } catch (InvocationTargetException e) {
                // e.g. a view the screen binds is missing from its layout
                Throwable cause = e.getCause();
                // An error thrown by the binding itself is rethrown unwrapped when it is a
                // RuntimeException, and wrapped once otherwise.
                throw cause instanceof RuntimeException ? (RuntimeException) cause : new RuntimeException(cause);
            } catch (ReflectiveOperationException e) {
                // Other reflection failures, such as no matching constructor or no access, are
                // wrapped with the binding's class name.
                throw new RuntimeException("Unable to create binding " + binding.getName(), e);
            }
        }
        return Unbinder.EMPTY;
    }

    /**
     * The root is a vertical LinearLayout with the 48dp title bar on top and a FrameLayout taking
     * the rest (height 0, weight 1). The FrameLayout stacks, in drawing order, the inflated
     * layout, the full-size ThrowLayout and the centred progress circle. -1 and -2 are
     * MATCH_PARENT and WRAP_CONTENT.
     */
    private View wrapContent(int layoutRes) {
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(buildTitleBar(), new LinearLayout.LayoutParams(-1, dp(48)));
        FrameLayout content = new FrameLayout(this);
        // With attachToRoot true, the layout's root becomes a direct child of content.
        getLayoutInflater().inflate(layoutRes, content, true);
        throwLayout = new ThrowLayout(this);
        content.addView(throwLayout, new FrameLayout.LayoutParams(-1, -1));
        progressBar = new ProgressBar(this);
        // The circle stays hidden until showProgress.
        progressBar.setVisibility(View.GONE);
        content.addView(progressBar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        root.addView(content, new LinearLayout.LayoutParams(-1, 0, 1));
        return root;
    }

    /**
     * The bar, the back button and the right button all start hidden. settitle, initGoBack and
     * enableRightButton each reveal the bar along with their own part.
     */
    private View buildTitleBar() {
        FrameLayout bar = new FrameLayout(this);
        bar.setBackgroundColor(Color.WHITE);
        tvBack = barText("〈 返回", Gravity.START | Gravity.CENTER_VERTICAL);
        // The title is centred in the whole bar by its layout gravity, whatever the side buttons
        // hold.
        tvTitle = barText(null, Gravity.CENTER);
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitle.setTextColor(Color.BLACK);
        tvRight = barText(null, Gravity.END | Gravity.CENTER_VERTICAL);
        bar.addView(tvBack);
        bar.addView(tvTitle);
        bar.addView(tvRight);
        tvBack.setVisibility(View.GONE);
        tvRight.setVisibility(View.GONE);
        bar.setVisibility(View.GONE);
        titleBar = bar;
        return bar;
    }

    /**
     * Each bar text fills the bar's height and wraps its width, with 15dp side padding. gravity is
     * its layout gravity inside the FrameLayout.
     */
    private TextView barText(String text, int gravity) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.DKGRAY);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setPadding(dp(15), 0, dp(15), 0);
        tv.setLayoutParams(new FrameLayout.LayoutParams(-2, -1, gravity));
        return tv;
    }

    /**
     * Converts dp to pixels by the screen density and truncates, e.g. dp(15) at density 2.75 is
     * 41.25, stored as 41.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void settitle(String title) {
        // titleBar is built in onCreate, so this must be called after it.
        titleBar.setVisibility(View.VISIBLE);
        tvTitle.setText(title);
    }

    /** The title bar's back button closes the screen. */
    public void initGoBack() {
        initGoBack(v -> finish());
    }

    public void initGoBack(View.OnClickListener listener) {
        // The given listener replaces any earlier back listener, including the default finish.
        titleBar.setVisibility(View.VISIBLE);
        tvBack.setVisibility(View.VISIBLE);
        tvBack.setOnClickListener(listener);
    }

    /** A text button at the right of the title bar; enable false shows it greyed and inactive. */
    public void enableRightButton(String text, View.OnClickListener listener, boolean enable) {
        titleBar.setVisibility(View.VISIBLE);
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText(text);
        tvRight.setOnClickListener(listener);
        tvRight.setEnabled(enable);
        // A disabled right button is also dimmed to 40% opacity, since its text colour has no
        // disabled state.
        tvRight.setAlpha(enable ? 1f : 0.4f);
    }

    public void enableRightButtonColor(String text, View.OnClickListener listener, int color) {
        enableRightButton(text, listener, true);
        // The colour is set after the shared set-up and stays for later enableRightButton calls,
        // which never reset it.
        tvRight.setTextColor(color);
    }

    /** White status bar with dark icons. */
    public void setStatusBar() {
        // setStatusBarColor needs API 21. The dark-icon flag exists only from API 23, so older
        // versions skip it. setSystemUiVisibility replaces the whole flag set, so flags set
        // earlier are cleared.
        getWindow().setStatusBarColor(Color.WHITE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // With nothing focused there is no window token to hide from, so nothing happens.
        if (focus != null && imm != null) {
            imm.hideSoftInputFromWindow(focus.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    public void toggleSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Shows the keyboard when it is hidden and hides it when it is shown.
            imm.toggleSoftInput(0, 0);
        }
    }

    @Override
    public void backgroundAlpha(float alpha) {
        ToolUtils.setBackgroundAlpha(this, alpha);
    }

    // ---- paged lists ----

    /** This screen's list: pulling it refreshes (page 1), pushing it loads the next page. */
    public void initSmartRefresh(SmartRefreshLayout refreshLayout) {
        // Kept so the outcome callbacks can end the refresh or load-more. This activity listens
        // for both gestures.
        this.refreshLayout = refreshLayout;
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1 and clears a pending load-more so a later failure cannot
        // roll it back. setNoMoreData(false) re-enables load-more after onLoadAll ended it. This
        // method only resets state and sends no request.
        page = 1;
        loadingMore = false;
        refreshLayout.setNoMoreData(false);
        hideExpectionPages();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page advances before the request, e.g. 2 becomes 3. If the request fails, undoLoadMore
        // puts it back to 2, so the next push asks for 3 again.
        page++;
        loadingMore = true;
    }

    private void undoLoadMore() {
        // This rolls back at most once per load-more. The flag is cleared, so two failure
        // callbacks for one request, onFail with and without tag, still lower page by one only.
        if (loadingMore) {
            page--;
            loadingMore = false;
        }
    }

    @Override
    public void onLoadAll() {
        if (refreshLayout != null) {
            // Ends loading in a no-more-data state; only onRefresh re-enables load-more.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    public void onLoadAllFinish() {
        onLoadAll();
    }

    @Override
    public void onLoadFinished() {
        // Clearing the flag makes a finished load-more permanent, so failure callbacks must undo
        // before calling this.
        loadingMore = false;
        hideProgress();
        if (refreshLayout != null) {
            // Both are ended whichever one is running.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    /** Loads the list again from its first page. */
    @Override
    public void onReload() {
        hideExpectionPages();
        if (refreshLayout != null) {
            // autoRefresh triggers onRefresh through the listener set in initSmartRefresh, which
            // resets page to 1. Without a refresh layout, only the error page is hidden.
            refreshLayout.autoRefresh();
        }
    }

    // ---- request callbacks ----

    @Override
    public void onLoadStart() {
        // The no-argument form shows the circle.
        onLoadStart(true);
    }

    @Override
    public void onLoadStart(boolean bIsShowProgress) {
        // A new request clears any error page left by the previous one.
        hideExpectionPages();
        if (bIsShowProgress) {
            showProgress();
        }
    }

    @Override
    public void onSuc(Object data) {
        // Both success forms only end the loading state; this class does nothing with the data.
        onLoadFinished();
    }

    @Override
    public void onSuc(int what, Object obj) {
        onLoadFinished();
    }

    @Override
    public void onFail(String code, String msg) {
        // The undo has to come before onLoadFinished, which clears the flag the undo depends on.
        // An empty message shows no toast.
        undoLoadMore();
        onLoadFinished();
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
        // The server's msg is not shown; the user sees fixed text.
        toast("服务器开小差了，请稍后再试");
    }

    @Override
    public void onNetErr() {
        undoLoadMore();
        onLoadFinished();
        toast("网络连接失败，请检查网络");
    }

    /** A token sent back for a logged-in user replaces the stored one. */
    @Override
    public void onHeader(String token) {
        // The token is stored under the "authorization" preference key. A token that arrives while
        // no user is logged in is dropped.
        if (!StringUtil.isEmpty(token) && UserManager.sharedInstance(this).isUserLogin()) {
            PreferenceUtil.getIntance(this).putString("authorization", token);
        }
    }

    // ---- pages over the content ----

    @Override
    public void showNullMessageLayout(OnRetryListener listener) {
        // The shorter forms fill in 暂无数据, icon 0 and no button title, and all of them end in the
        // four-argument form.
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
        throwLayout.show(msg, iconId, listener, btnTitle);
    }

    @Override
    public void showSysErrLayout(String msg, OnRetryListener listener) {
        // An empty msg falls back to 服务器开小差了.
        throwLayout.show(StringUtil.isEmpty(msg) ? "服务器开小差了" : msg, 0, listener, null);
    }

    @Override
    public void showNetErrorLayout(OnRetryListener listener) {
        throwLayout.show("网络连接失败，请检查网络", 0, listener, null);
    }

    @Override
    public void hideExpectionPages() {
        // The null check makes this a no-op before wrapContent has built the layout.
        if (throwLayout != null) {
            throwLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
        // bringToFront moves the circle to the end of content's children, so it draws above the
        // ThrowLayout and the screen's layout.
        progressBar.bringToFront();
    }

    @Override
    public void hideProgress() {
        // The null check lets onLoadFinished reach this from any outcome callback before the
        // layout exists.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    // ---- notices (rId is not used: every notice uses the common box) ----

    @Override
    public CommonNoticeDialog dialogShowRemind(int rId, String strTitle, String strContent, String strOK, String strCancle,
                                               DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle) {
        // The defaults are BUTTON_POSITIVE as bindKey, cancelable by the back key and by touching
        // outside.
        return dialogShowRemind(rId, strTitle, strContent, strOK, strCancle, listenerOK, listenerCancle,
                DialogInterface.BUTTON_POSITIVE, true, true);
    }

    @Override
    public CommonNoticeDialog dialogShowRemind(int rId, String strTitle, String strContent, String strOK, String strCancle,
                                               DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle,
                                               int bindKey, boolean cancelable, boolean canceledOnTouchOutside) {
        // A new dialog object is made on each call and returned.
        return new CommonNoticeDialog(this).show(strTitle, strContent, strOK, strCancle, listenerOK, listenerCancle,
                bindKey, cancelable, canceledOnTouchOutside);
    }

    @Override
    public void dialogShowNetError(DialogInterface.OnClickListener listenerOK, DialogInterface.OnClickListener listenerCancle) {
        // Fixed network-error texts with 重试 and 取消 buttons.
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
        // The single-button form: no listener, bIsOnlyClose true, and not a server error.
        dialogShowMessage(rId, strTitle, strContent, strOK, bindKey, null, true, false);
    }

    /**
     * bIsOnlyClose: the button only closes the box; bIsServiceError: a server's message, titled
     * "服务器提示" when no title is given.
     */
    @Override
    public void dialogShowMessage(int rId, String strTitle, String strContent, String strOK, int bindKey,
                                  DialogInterface.OnClickListener listener, boolean bIsOnlyClose, boolean bIsServiceError) {
        // Only a null title is replaced: strTitle null with bIsServiceError true gives 服务器提示,
        // while an empty title stays empty.
        String title = strTitle == null && bIsServiceError ? "服务器提示" : strTitle;
        // bIsOnlyClose drops the listener. strCancle is passed as null, and cancelable and outside
        // touch are always on here.
        dialogShowRemind(rId, title, strContent, strOK, null, bIsOnlyClose ? null : listener, null, bindKey, true, true);
    }

    /** Whether a user is logged in; if not, the user is asked to log in. */
    @Override
    public boolean checkLogin() {
        boolean login = UserManager.sharedInstance(this).isUserLogin();
        if (!login) {
            // This only shows a toast; no log-in screen is opened here.
            toast("请先登录");
        }
        return login;
    }

    @Override
    public boolean checkLogin(int requestCode) {
        // requestCode is ignored, so this is the same as checkLogin().
        return checkLogin();
    }

    // ---- messages and closing ----

    @Override
    public void toast(int resId) {
        toast(getString(resId));
    }

    @Override
    public void toast(CharSequence text) {
        // A short toast; toastLong uses LENGTH_LONG.
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void toastLong(int resId) {
        toastLong(getString(resId));
    }

    @Override
    public void toastLong(CharSequence text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    @Override
    public void baseFinish() {
        finish();
    }

    @Override
    public void baseFinish(int resultCode) {
        // setResult comes before finish so the result reaches the calling screen.
        setResult(resultCode);
        finish();
    }

    @Override
    public void baseFinish(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }
}
