/*
 * Settings screen. On create it shows the current cache size and builds one text line holding
 * three tappable agreement links. It also shows a fixed version label and asks the presenter for
 * the latest app version under request code APP_VERSION. onSuc stores that result in appVersion
 * and, when VersionUtils.calcVersion returns true, puts a red marker beside the version label;
 * showVersion later reads the same field to choose between an update dialog and an up-to-date
 * notice. Other rows open cancel-account, change-phone, password, feedback, filing-record and
 * login screens, some only after a confirm dialog.
 */
package com.obridor.fish.mine.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.utils.GlobalUtils;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.baselib.utils.VersionUtils;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.bean.AppVersion;

/**
 * 设置
 */
public class SettingActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    /**
     * The field named itemCache is bound to the item_clear row, which both shows and clears the
     * cache size.
     */
    @BindView(R.id.item_clear)
    CommonItem itemCache;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.item_version)
    CommonItem itemVersion;

    @BindView(R.id.item_ipc)
    CommonItem itemIpc;

    /**
     * Holds the last cache-size text shown; both onCreate and the clear dialog write it.
     */
    String totalCacheSize;
    @Override
    protected int attachLayoutRes() {
        return R.layout.act_setting;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("设置");
        initGoBack();
        // "0k" stays as the shown value if getTotalCacheSize throws.
        totalCacheSize = "0k";
        try {
            totalCacheSize = GlobalUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("---", "e == " + e.toString());
        }
        itemCache.rightText.setText(totalCacheSize);

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // Each append with a span covers only the text just appended, so the " | " separators stay
        // plain, untappable text.
        ssb.append("用户协议", new ClickableSpan() {
            //匿名类的单击事件
            @Override
            public void onClick(View widget) {
                // isFastClick drops a tap that follows too soon after the previous one, so
                // AgreementActivity is not opened twice.
                if (ToolUtils.isFastClick()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setClass(SettingActivity.this, AgreementActivity.class);
                    // The type extra picks the text in AgreementActivity: 0 for the user
                    // agreement, 1 for the privacy policy and 2 for the consumer rights agreement.
                    intent.putExtra("type", 0);
                    startActivity(intent);

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            //不显示下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" | ");
        ssb.append("隐私政策", new ClickableSpan() {
            //匿名类的单击事件
            @Override
            public void onClick(View widget) {
                if (ToolUtils.isFastClick()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setClass(SettingActivity.this, AgreementActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            //不显示下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.append(" | ");
        ssb.append("消费者权益保护协议", new ClickableSpan() {
            //匿名类的单击事件
            @Override
            public void onClick(View widget) {
                if (ToolUtils.isFastClick()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setClass(SettingActivity.this, AgreementActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);

                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            //不显示下划线
            @Override
            public void updateDrawState(TextPaint ds) {
                try {
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(ssb);
        //不加这个，我们的文本的单击事件不起作用
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

        // The version label is a fixed string and is not read from the installed package.
        itemVersion.rightText.setText("V1.2.7");

        // The answer comes back through onSuc with requestCode equal to APP_VERSION.
        presenter.getAppVersion(APP_VERSION);
    }

    @OnClick({R.id.item_cancel_account,R.id.item_phone, R.id.item_pwd, R.id.item_opinion, R.id.item_clear, R.id.item_version,R.id.item_ipc,R.id.item_logout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.item_cancel_account://注销账号
                startActivity(new Intent(SettingActivity.this,CancelAccountActivity.class));
                // Finishing here means leaving the cancel-account screen does not return to
                // settings.
                finish();
                break;
            case R.id.item_phone:
                // The dialog is shown before its message and confirm action are set.
                CommonDialog dialog4 = new CommonDialog(this);
                dialog4.show();
                dialog4.setMsg("更换已绑定的手机号？");
                dialog4.setSureListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(SettingActivity.this, ChangePhone1Activity.class));
                        dialog4.dismiss();
                    }
                });
                break;

            case R.id.item_pwd:
                startActivity(new Intent(SettingActivity.this, PwdSettingActivity.class));
                break;

            case R.id.item_opinion:
                startActivity(new Intent(SettingActivity.this, FeedActivity.class));
                break;

            case R.id.item_logout:
                CommonDialog dialog3 = new CommonDialog(this);
                dialog3.show();
                dialog3.setMsg("确定退出登录？");
                dialog3.setSureListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog3.dismiss();
                        // The session is cleared before the login screen opens, and finish removes
                        // settings from the back stack.
                        UserManager.sharedInstance(SettingActivity.this).logout();
                        startActivity(new Intent(SettingActivity.this, LoginPhoneActivity.class));
                        finish();
                    }
                });
                break;
            case R.id.item_ipc:
                // Opens the filing-record site in the in-app web view, passing its address in the
                // web extra.
                startActivity(new Intent(SettingActivity.this, WebViewActivity.class)
                        .putExtra("web","https://beian.miit.gov.cn/"));
                break;
            case R.id.item_version:  //点击版本信息
                showVersion();
                break;
            case R.id.item_clear:  //点击清除缓存
                CommonDialog dialog2 = new CommonDialog(this);
                dialog2.show();
                dialog2.setMsg("确定清除缓存？");
                dialog2.setSureListener("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // After clearing, the size is measured again; if measuring fails, the row
                        // shows "0k".
                        GlobalUtils.clearAllCache(SettingActivity.this);
                        totalCacheSize = "0k";
                        try {
                            totalCacheSize = GlobalUtils.getTotalCacheSize(SettingActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("---", "e == " + e.toString());
                        }
                        itemCache.rightText.setText(totalCacheSize);
                        dialog2.dismiss();
                    }
                });

                break;

        }
    }

    /**
     * Request code that ties the version query in onCreate to its result in onSuc.
     */
    int APP_VERSION = 10;
    /**
     * Stays null until the version request succeeds; showVersion treats null as no update.
     */
    AppVersion appVersion;
    @Override
    public void onSuc(int requestCode, Object data) {
        super.onSuc(requestCode, data);
        if (requestCode == APP_VERSION) {
            // returnObj converts the response into an AppVersion; the null check below covers a
            // result it cannot convert.
            appVersion = ToolUtils.returnObj(data, AppVersion.class);

            if (appVersion != null && VersionUtils.calcVersion(appVersion.getVersion(), this)) {

                Drawable drawable  = getResources().getDrawable(R.mipmap.ic_red);
                // setCompoundDrawables uses the drawable's own bounds, so without setBounds the
                // marker would have zero size and not appear.
                drawable . setBounds ( 0 ,  0 , drawable. getMinimumWidth () , drawable. getMinimumHeight ());
//重新设置对象的四个参数，参数依次与左、上、右、下相对应

                itemVersion.rightText.setCompoundDrawables(null,null , drawable,  null );  //设置图标的位置
            }
        }
    }

    /**
     * Repeats onSuc's test on appVersion. If the request has not returned or calcVersion is false,
     * the user sees a single-button up-to-date notice; otherwise an update dialog with the
     * version's description.
     */
    private void showVersion() {
        if (appVersion != null && VersionUtils.calcVersion(appVersion.getVersion(), this)) {
            CommonDialog noticeDialog = new CommonDialog(this);
            noticeDialog.show();
            noticeDialog.setTitle("更新提示");
            noticeDialog.setMsg(appVersion.getDesc());
            noticeDialog.setSureListener("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent();
                    // The confirm button hands the download page to whichever app handles
                    // ACTION_VIEW for that address, normally a browser.
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse("https://www.pgyer.com/fisherUnion-android");
                    intent.setData(content_url);
                    startActivity(intent);
                }
            });
        } else {	// 没有检测到更新版本的时候显示
            CommonDialog noticeDialog = new CommonDialog(this);
            noticeDialog.show();

            noticeDialog.setMsg("当前版本是最新版本");
            noticeDialog.setTitle("提示");
            noticeDialog.setTvCancelGone();   //去掉取消按钮
            noticeDialog.setSureListener("确定", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    noticeDialog.dismiss();

                }
            });
        }
    }
}
