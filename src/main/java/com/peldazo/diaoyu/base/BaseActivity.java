/*
 * onCreate runs in a fixed order: the layout is set, ButterKnife binds fields, the presenter is
 * created and attached, and rootView is looked up. Only then does initAllMembersView run, so
 * subclasses can already use bound views, the presenter and rootView there. The BaseView callbacks
 * are built from rey material Dialogs, a MyLoading spinner, Snackbars on snack_layout and the
 * input method manager. The static share and tip let the QQ and WeChat shares use one result
 * listener, and they report the result as a toast.
 */
package com.peldazo.diaoyu.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.StringUtil;
import com.peldazo.diaoyu.utils.ToolsUtils;
import com.peldazo.diaoyu.widget.MyLoading;
import com.rey.material.app.Dialog;

import java.util.HashMap;

import butterknife.ButterKnife;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

/**
 * Base for MVP activities: sets and binds the layout, creates and attaches the presenter, finds
 * rootView (the layout's snack_layout) and implements the shared view callbacks, as BaseFragment
 * does for fragments.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements BaseView {

    /**
     * This is null when the layout has no snack_layout. List screens pass it to presenter.getList.
     */
    public View rootView;
    public P presenter;
    /**
     * dialog is the one slot that every showDialog overload, dismissDialog and showNumber use;
     * dyDialog is used only by the showDyDialog and hideDyDialog pair.
     */
    private Dialog dialog, dyDialog;
    private MyLoading mLoading;

    protected abstract int provideContentViewId();

    protected abstract String provideTitle();

    protected abstract String provideButton();

    protected abstract void initAllMembersView();

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(provideContentViewId());
        ButterKnife.bind(this);
        // As in BaseFragment the presenter exists before initAllMembersView, and may be null.
        presenter = createPresenter();
        if (presenter != null)
            presenter.attachView(this);
        rootView = findViewById(R.id.snack_layout);
        initAllMembersView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding sets the bound view fields to null, as the ViewBinder unbind shows, so
        // subclasses must not touch them after onDestroy.
        ButterKnife.unbind(this);
    }

    /**
     * The activity itself, so callers that need an Activity can use it as one.
     */
    public Activity getContext() {
        return this;
    }

    @Override
    public void toast(String msg) {
        ToolsUtils.toast(this, msg);
    }

    /**
     * Like toast, but safe from any thread (IM and SDK callbacks).
     */
    public void showToast(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                toast(msg);
            }
        });
    }

    @Override
    public void snb(String msg) {
        // snack_layout is looked up again on each call instead of using rootView. Snackbar.make
        // throws when the view is null, so this needs a layout that has snack_layout.
        Snackbar.make(findViewById(R.id.snack_layout), msg, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void snb(String msg, String action, View.OnClickListener clickListener) {
        Snackbar.make(findViewById(R.id.snack_layout), msg, Snackbar.LENGTH_SHORT).setAction(action, clickListener).show();
    }

    @Override
    public void showDyDialog() {
        // A second call while one is showing replaces it, so close the old one first.
        hideDyDialog();
        // The alpha byte of #00fffaee is 00, so the dialog background is fully transparent and
        // only ui_dy_dialog shows. Because it is not cancelable, only hideDyDialog closes it.
        dyDialog = new Dialog(this)
                .backgroundColor(Color.parseColor("#00fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(R.layout.ui_dy_dialog)
                .cancelable(false);
        dyDialog.show();
    }

    @Override
    public void hideDyDialog() {
        if (dyDialog != null) {
            dyDialog.dismiss();
        }
    }

    @Override
    public void showDialog() {
        // Only this overload closes the previous dialog before it replaces it.
        dismissDialog();
        dialog = new Dialog(this)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(R.layout.ui_dialog_circular)
                .cancelable(false);
        dialog.show();
    }

    public void showNumber(String str) {
        // Precondition: the current dialog must come from showDialog(), whose ui_dialog_circular
        // holds tv_index. With another content, findViewById returns null and setText throws.
        if (dialog != null && dialog.isShowing()) {
            ((TextView) dialog.findViewById(R.id.tv_index)).setText(StringUtil.toString(str, ""));
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void showDialog(String message, int layout) {
        // The caller's layout is shown with the same styling, with no title or action buttons.
        dialog = new Dialog(this)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"))
                .contentView(layout)
                .cancelable(false);
        dialog.show();
    }

    @Override
    public void showDialog(String title, String leftMsg, String rightMsg) {
        // leftMsg labels the positive action and rightMsg the negative one. cancelable is left at
        // the Dialog default here.
        dialog = new Dialog(this)
                .title(title)
                .positiveAction(leftMsg)
                .negativeAction(rightMsg)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652"));
        dialog.show();
    }

    @Override
    public void showDialog(String title, int strId, String leftMsg, String rightMsg) {
        showDialog(title, leftMsg, rightMsg);
    }

    @Override
    public void showDialog(String title, View view, String leftMsg, String rightMsg) {
        dialog = new Dialog(this)
                .title(title)
                .positiveAction(leftMsg)
                .negativeAction(rightMsg)
                .backgroundColor(Color.parseColor("#fffaee"))
                .titleColor(Color.parseColor("#877652")).contentView(view);
        dialog.show();
    }

    @Override
    public void showLoading() {
        // hideLoading runs first so that repeated calls do not stack spinners. Each call makes a
        // new MyLoading.
        hideLoading();
        mLoading = new MyLoading(this);
        mLoading.show();
    }

    @Override
    public void hideLoading() {
        // Also called from onDestroy of screens that never showed it.
        if (mLoading != null) {
            mLoading.hide();
        }
    }

    @Override
    public void startActivity(Class clazz) {
        // These are overloads that take a class, not overrides. They build an explicit Intent for
        // that activity.
        startActivity(new Intent(this, clazz));
    }

    @Override
    public void startActivityForResult(Class clazz, int requestCode) {
        startActivityForResult(new Intent(this, clazz), requestCode);
    }

    @Override
    public void startActivity(Class clazz, Bundle bundle) {
        // putExtras copies the bundle's keys straight into the intent, unlike the "data" nesting
        // used for results.
        startActivity(new Intent(this, clazz).putExtras(bundle));
    }

    @Override
    public void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly.
        imm.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    @Override
    public void hideSoftMethod(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // view only supplies the window token, so any attached view of this window will do.
        imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void startActivityForResult(Class clazz, Bundle data, int requestCode) {
        Intent intent = new Intent(this, clazz);
        // Nested under "data", as BaseFragment does.
        intent.putExtra("data", data);
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void finishActivity() {
        finish();
    }

    /**
     * Shares a web page to QQ or QZone through the one-key share screen.
     */
    public void QQShare(String platform, String url, String title, String content) {
        // qq true goes through the OnekeyShare screen.
        share(this, true, platform, url, content);
    }

    /**
     * Shares a web page to WeChat friends or moments.
     */
    public void wechatShare(String platform, String url, String title, String content) {
        // qq false shares directly through the ShareSDK platform, without the one-key screen.
        share(this, false, platform, url, content);
    }

    /**
     * As ShareRedPopup shares: the app name is the title and content the text, with the launcher
     * icon as image. Results are toasted on the UI thread.
     */
    static void share(final Activity activity, boolean qq, String platform, String url, String content) {
        // Both share paths use this one listener. tip moves each result toast onto the UI thread.
        PlatformActionListener listener = new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                tip(activity, "分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                tip(activity, "分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                tip(activity, "分享取消");
            }
        };
        String appName = activity.getResources().getString(R.string.app_name);
        // The launcher icon is decoded again on every share and goes out as the image data.
        Bitmap decodeResource = BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_launcher);
        if (qq) {
            OnekeyShare oks = new OnekeyShare();
            //关闭sso授权
            oks.disableSSOWhenAuthorize();
            oks.setPlatform(platform);
            oks.setTitle(appName);
            // url serves as the title link, the page link and the site link.
            oks.setTitleUrl(url);
            oks.setText(content);
            oks.setImageData(decodeResource);
            oks.setUrl(url);
            oks.setSite(appName);
            oks.setSiteUrl(url);
            oks.setCallback(listener);
            oks.show(activity);
        } else {
            Platform wechat = ShareSDK.getPlatform(platform);
            Platform.ShareParams sp = new Platform.ShareParams();
            sp.setTitle(appName);
            sp.setText(content);
            sp.setImageData(decodeResource);
            sp.setUrl(url);
            // SHARE_WEBPAGE makes url the shared link, with the title, text and image around it.
            sp.setShareType(Platform.SHARE_WEBPAGE);
            wechat.setPlatformActionListener(listener);
            wechat.share(sp);
        }
    }

    private static void tip(final Activity activity, final String msg) {
        // runOnUiThread runs the toast at once when already on the UI thread; otherwise it posts
        // it there.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
