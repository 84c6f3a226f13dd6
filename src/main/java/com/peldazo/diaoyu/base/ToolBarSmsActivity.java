/*
 * Base activity that wires up a shared toolbar header and an SMS verification-code flow with a
 * resend countdown. initAllMembersView binds the header views and sets their text from
 * provideTitle and provideButton. initSms registers an SMSSDK handler that posts its results to
 * the UI thread, and it must be called for those results to reach the activity.
 * showCheckCodeEnable and updateTimeView share the timer and leftTime fields to drive a one-second
 * countdown on a TextView. onDestroy stops that timer and unregisters the handler.
 */
package com.peldazo.diaoyu.base;

import com.google.android.material.appbar.AppBarLayout;
import androidx.appcompat.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.smssdk.EventHandler;
import cn.smssdk.SMSSDK;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.utils.StringUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclasses must implement updateUIPostAsyncTask, which runs on the UI thread after a
 * verification code is submitted successfully.
 */
public abstract class ToolBarSmsActivity<P extends BasePresenter> extends BaseActivity<P> {
    protected Toolbar toolBar;
    protected ImageView iv_back;
    protected TextView tv_head;
    protected ImageView iv_col;
    protected TextView tv_edit;
    protected AppBarLayout appBar;
    /**
     * Created in initSms, registered with SMSSDK there, and unregistered in onDestroy.
     */
    private EventHandler handler;
    private boolean mIsHidden = false;
    /**
     * Shared by showCheckCodeEnable, updateTimeView and onDestroy; updateTimeView only schedules
     * when this is null, so at most one countdown timer runs at a time.
     */
    Timer timer = null;
    /**
     * Seconds left before a new code may be requested; each tick lowers it on the UI thread, and
     * it goes back to 60 when it reaches zero.
     */
    private int leftTime = 60;

    @Override
    protected void initAllMembersView() {
        toolBar = findViewById(R.id.toolbar);
        // The header views are looked up only when the layout has a toolbar; without one, these
        // fields stay null.
        if (toolBar != null) {
            setSupportActionBar(toolBar);
            iv_back = findViewById(R.id.iv_back);
            tv_head = findViewById(R.id.tv_head);
            iv_col = findViewById(R.id.iv_col);
            tv_edit = findViewById(R.id.tv_edit);
            appBar = findViewById(R.id.app_bar_layout);
            tv_head.setText(provideTitle());
            // A non-null button label makes tv_edit visible; otherwise its visibility stays as the
            // layout sets it.
            if (provideButton() != null) {
                tv_edit.setVisibility(View.VISIBLE);
                tv_edit.setText(provideButton());
            }
            tv_edit.setText(provideButton());
            iv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
        }
        // This runs whether or not a toolbar exists; subclasses can override isImmersionBarEnabled
        // to skip it.
        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }
    }

    protected void initImmersionBar() {
        ImmersionBar.with(this).transparentBar().init();
    }

    public void initSms() {
        handler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                // Among completed results, only the submit and get-code events are handled; other
                // completed events do nothing.
                if (result == SMSSDK.RESULT_COMPLETE) {
                    //回调完成
                    if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                        //提交验证码成功
                        runOnUiThread(new Runnable() {
                            public void run() {
                                updateUIPostAsyncTask();
                            }
                        });

                    } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                        //获取验证码成功
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getContext(), "验证码已发送", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                } else {
                    ((Throwable) data).printStackTrace();
                    // On failure, data is cast to Throwable and its message is parsed as JSON. A
                    // non-empty "detail" field is shown as a toast. A message that is not JSON gets
                    // a generic toast.
                    Throwable throwable = (Throwable) data;
                    throwable.printStackTrace();
                    Log.i("ssss", throwable.toString());
                    JSONObject object = null;
                    try {
                        object = new JSONObject(throwable.getMessage());
                        // optString returns an empty string when the key is absent, so no toast
                        // appears then; for example, {"detail":"wrong code"} shows "wrong code",
                        // but {"status":1} shows nothing.
                        final String des = object.optString("detail");//错误描述
                        if (!StringUtil.isEmpty(des)) {
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    Toast.makeText(getContext(), des, Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            public void run() {
                                Toast.makeText(getContext(), "验证失败，请重试", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }
        };

        SMSSDK.registerEventHandler(handler);

    }


    protected abstract void updateUIPostAsyncTask();

    /**
     * Passing true stops any countdown and shows the request label. Passing false disables the
     * view and starts a countdown. The timer is cancelled and cleared first so that
     * updateTimeView's null check lets it create a new one.
     */
    public void showCheckCodeEnable(boolean b, TextView tv) {
        tv.setEnabled(b);
        if (b) {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            tv.setText("获取验证码");
        } else {
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            updateTimeView(tv);
        }
    }

    /**
     * The first tick comes after 1 s and then every 1 s, and each tick is posted to the UI thread.
     * Starting at 60, the first tick shows 59 seconds; the sixtieth tick takes it from 1 to 0,
     * resets it to 60 and re-enables the view through showCheckCodeEnable(true), which also
     * cancels the timer.
     */
    public void updateTimeView(final TextView tv) {
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        leftTime--;
                        if (tv == null) {
                            return;
                        }

                        if (leftTime <= 0) {
                            leftTime = 60;
                            showCheckCodeEnable(true, tv);
                            tv.setText("获取验证码");
                        } else {
                            tv.setText(leftTime + "秒后重新获取");
                        }
                    }
                });
            }
        };
        // If a timer is already running, this new task is never scheduled.
        if (timer == null) {
            timer = new Timer();
            timer.schedule(task, 1000, 1000);
        }

    }

    /**
     * Defaults to true; override to return false to skip initImmersionBar.
     */
    protected boolean isImmersionBarEnabled() {
        return true;
    }

    /**
     * Cancelling stops ticks from touching the views after destruction, and unregistering stops
     * SMSSDK events from reaching this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        SMSSDK.unregisterEventHandler(handler);
    }
}
