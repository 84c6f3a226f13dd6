/*
 * Abstract activity base that checks connectivity and subscribes to EventBus notices on creation,
 * handles logout and exit notices, and routes "restart" or "exit" requests back to a home
 * activity. EventBus registration lasts from onCreate to onDestroy. isFront, set in onResume and
 * cleared in onPause, limits the exit notice to the foreground activity. backHomeWithTask starts a
 * CLEAR_TOP intent carrying a "task" extra, which an activity marked with setHome(true) handles in
 * onNewIntent.
 */
package com.obridor.baselib.common.base;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.Toast;

import com.obridor.baselib.bean.EventNoticeBean;
import com.obridor.baselib.common.utils.AppUtils;
import com.obridor.baselib.common.utils.EventBusUtil;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.presenter.impl.BasePresenter;
import com.obridor.baselib.mvp.view.IBaseView;
import com.obridor.baselib.utils.Notify;
import com.obridor.baselib.utils.StringUtil;
import com.obridor.baselib.widget.common.CommonNoticeDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class XBaseActivity<V extends IBaseView, P extends BasePresenter<V>> extends BaseActivity<V, P> {
    private ConnectivityManager cm;
    CommonNoticeDialog dialog;
    /**
     * Time of the last back press that was swallowed; because it starts at 0, the first press on a
     * home activity always counts as a first press.
     */
    private long firstClickTime = 0;
    private boolean isHome = false;
    private boolean isFront=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppUtils.loadEnvironment(activity);
        dialog = new CommonNoticeDialog(this);
        checkNetWork();
        setStatusBar();
        EventBusUtil.register(this);
    }

    public void setHome(boolean home) {
        this.isHome = home;
    }

    public void checkNetWork() {
        NetworkInfo info = null;
        try {
            cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            info = cm.getActiveNetworkInfo();
        } catch (Exception e) {
            Toast.makeText(this, "没有网络权限，请给予相关权限", Toast.LENGTH_LONG).show();
        }
        // If the service lookup threw, info is still null, so the permission toast is followed by
        // this toast too.
        if (info == null) {
            toast("暂时没有网络，请是否连接检查网络");
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventNotify(EventNoticeBean event) {
        if(event!=null) {
            switch (event.getTypeId()) {
                case 12289:
                    UserManager.sharedInstance(this).updateLoginUser(null);
                    break;
                case 12290:
                    if(isFront==true){
                        exitAPP();
                    }
                    break;
            }
        }
    }
    protected void exitLogin(){
        Notify notify = new Notify();
        notify.cancelNotify(activity);
    }
    protected void restart() {
        backHomeWithTask("restart");
    }

    protected void exitAPP() {
        backHomeWithTask("exit");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only a home activity acts on the task. "restart" and "exit" both finish it and remove
        // the extra from the delivered intent; "selectTab" and unknown values do nothing.
        if (isHome && !StringUtil.isEmpty(intent.getStringExtra("task"))) {
            switch (intent.getStringExtra("task")) {
                case "restart":
                    finish();
                    intent.removeExtra("task");
                    break;
                case "exit":
                    finish();
                    intent.removeExtra("task");
                    break;
                case "selectTab":
                    break;
            }
        }
    }

    protected void backHomeWithTask(String task) {
        Intent backHomeIntent = getBackHomeIntent();
        backHomeIntent.putExtra("task", task);
        startActivity(backHomeIntent);
    }

    protected void backHome() {
        Intent backHomeIntent = getBackHomeIntent();
        startActivity(backHomeIntent);
    }

    /**
     * Sets only FLAG_ACTIVITY_CLEAR_TOP and no target; because this method is protected,
     * subclasses can override it to name the home activity that CLEAR_TOP brings forward.
     */
    protected Intent getBackHomeIntent() {
        Intent backHomeIntent = new Intent();
        backHomeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return backHomeIntent;
    }
    @Override protected void createPresenter() {
        // The default presenter is cast to P without a runtime check, so a subclass whose P is a
        // narrower type must override this.
        this.presenter = (P) new DefaultPresenterImpl();
    }

    @Override
    protected void onResume() {
        super.onResume();
        isFront = true;
    }

    @Override
    protected void onPause() {
        isFront = false;
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        EventBusUtil.unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && isHome) {
            // Example: with firstClickTime 0, a press at 10000 ms gives 10000 > 2000, so the time
            // is stored and the press is consumed. A second press at 11500 gives 1500 and falls
            // through to super.
            if (System.currentTimeMillis() - firstClickTime > 2000) {
                firstClickTime = System.currentTimeMillis();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
