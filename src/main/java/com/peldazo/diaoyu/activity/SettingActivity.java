/*
 * Settings screen that shows the cache size, local version, masked phone number and teenager-mode
 * state in item rows. Every clickable view goes through onViewClicked, which opens other screens,
 * the cache dialog, an update check, logout or an email copy. Data comes from the presenter:
 * onResume calls presenter.my, whose result arrives in model() and sets the teenager fields. The
 * version row calls presenter.checkNew, whose result arrives in version(). Clearing runs from
 * clearCache's confirm button to a delayed message on mHandler, which closes the progress dialog
 * and shows the size again.
 */
package com.peldazo.diaoyu.activity;

import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.BaseApp;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.MyBean;
import com.peldazo.diaoyu.bean.TokenBean;
import com.peldazo.diaoyu.manager.CacheDataManager;
import com.peldazo.diaoyu.manager.DataCleanManager;
import com.peldazo.diaoyu.network.NetManager;
import com.peldazo.diaoyu.presenter.MyPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.UpdateUtils;
import com.peldazo.diaoyu.view.ChangeView;
import com.peldazo.diaoyu.web.WebUtils;
import com.peldazo.diaoyu.web.WebViewActivity;
import com.peldazo.diaoyu.widget.MyItemView;
import com.pgyersdk.update.PgyUpdateManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 设置页面
 */
public class SettingActivity extends ToolBarColorActivity<MyPresenter> implements ChangeView<MyBean> {
    @Bind(R.id.mit_version)
    MyItemView mMitVersion;
    @Bind(R.id.mit_clear)
    MyItemView mMitClear;
    @Bind(R.id.mit_tel)
    MyItemView mMitTel;
    @Bind(R.id.miv_teenager)
    MyItemView mMitTeenager;

    private NetManager netManager;
    private ProgressDialog mDialog;//圈圈弹窗
    /**
     * Reused for each launch of the teenager-mode setup screen. onViewClicked clears it first so
     * no key from an earlier launch is carried over.
     */
    private Bundle mBundle;
    /**
     * Set from the presenter result in model() and null until that arrives. It is then passed as
     * "pwd" to the teenager-mode screen.
     */
    private String mPwd;
    private int mType;//2为已开启，其余为未开启

    //清理完毕更新UI
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Toast.makeText(SettingActivity.this, "清除成功", Toast.LENGTH_SHORT).show();
            mDialog.dismiss();

            try {
                // Recomputing the size after clearing lets the row show what is left. If reading
                // fails, the row keeps its old text.
                String totalCacheSize = DataCleanManager.getTotalCacheSize(getContext());
                mMitClear.setStatus(totalCacheSize);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    };

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        netManager = new NetManager(getContext());

        try {
            // A failure to read the size leaves the row's status unset instead of stopping the
            // screen from opening.
            String totalCacheSize = DataCleanManager.getTotalCacheSize(getContext());
            mMitClear.setStatus(totalCacheSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //版本
        String localVersion = GeneralUtil.getLocalVersion(getContext());
        mMitVersion.setStatus(localVersion);

        mBundle = new Bundle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The number is read on every resume, so a number changed on the phone screens shows when
        // the user returns.
        String phone = BaseApp.getModel().getUserPhone();
        if (phone != null && phone.length() > 7) {
            StringBuffer sb = new StringBuffer(phone);
            // Characters at indices 3 to 6 are masked, so 13812345678 becomes 138****5678. A null
            // number, or one of 7 or fewer characters, leaves the row untouched.
            sb.replace(3, 7, "****");
            mMitTel.setStatus(sb.toString());
        }

        // Refreshes the teenager-mode state each time the screen comes back, so model() reflects
        // changes made on the teenager screens.
        presenter.my(rootView);
    }

    @Override
    public MyPresenter createPresenter() {
        return new MyPresenter(getContext());
    }


    @OnClick({R.id.mit_pwd, R.id.mit_clear, R.id.miv_advice, R.id.mit_tel, R.id.miv_about_us,
            R.id.miv_blacklist,R.id.mit_version,R.id.miv_teenager,R.id.tv_quit,R.id.tv_setting_agreement,
            R.id.tv_setting_privacy,R.id.tv_email})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //修改手机号
            case R.id.mit_tel:
                // With a stored number the change screen opens. With an empty or null number the
                // new-number screen opens instead.
                if (!TextUtils.isEmpty(BaseApp.getModel().getUserPhone())) {
                    startActivity(ChangePhoneActivity.class);
                } else {
                    startActivity(ChangeNewActivity.class);
                }
                break;
            //修改密码
            case R.id.mit_pwd:
                startActivity(ChangePwdActivity.class);
                break;
            //清除缓存
            case R.id.mit_clear:
                clearCache();
                break;
            //反馈建议
            case R.id.miv_advice:
                startActivity(FeedbackActivity.class);
                break;
            //关于我们
            case R.id.miv_about_us:
                Bundle bundle = new Bundle();
                bundle.putString("url", "http://www.app.example/api.php/Detail/intro");
                bundle.putString("title", "关于我们");
                startActivity(WebViewActivity.class, bundle);
                break;
            case R.id.miv_blacklist:
                //黑名单
                startActivity(BlacklistActivity.class);
                break;
            case R.id.mit_version:
                versionUpdate();
                break;
            case R.id.miv_teenager:
                //青少年模式，类型为2时表示已开启
                if (mType == 2) {
                    Bundle bundle2 = new Bundle();
                    bundle2.putBoolean("back", false);
                    startActivity(TeenagerOpenActivity.class, bundle2);
                } else {
                    mBundle.clear();
                    mBundle.putString("pwd", mPwd);
                    startActivity(TeenagerModeActivity.class, mBundle);
                }

                break;
            case R.id.tv_quit:
                    // The local user model is cleared first. Then the chat conversations are
                    // destroyed and the push alias is set to empty, so it no longer names this
                    // user.
                    BaseApp.getModel().clear();
                    ConversationManagerKit.getInstance().destroyConversation();
                    JPushInterface.setAlias(this,"", null);
                    JPushInterface.setAlias(this, "",null);
                    Intent intent = new Intent();
                    intent.setClass(SettingActivity.this,LoginActivity.class);
                    // These flags start the login screen in a fresh task and drop the app's
                    // existing activities, so Back from login cannot return to logged-in screens.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);

                    //关闭当前页面
                    finish();
                break;
            case R.id.tv_setting_agreement:// 用户协议
                WebUtils.toAgreementPage(this);
                break;
            case R.id.tv_setting_privacy:// 隐私政策
                WebUtils.toPrivacyPage(this);
                break;
            case R.id.tv_email:// 邮箱地址
                ClipboardManager clip = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The copied text is the official_email string resource. "Label" is only the
                // clip's description.
                clip.setPrimaryClip(ClipData.newPlainText("Label", getString(R.string.official_email)));
                toast("邮件地址已复制到剪贴板");
                break;
        }
    }

    /**
     * 清理缓存dialog
     */
    private void clearCache() {
        // An outside tap, Back or tv_dismiss closes the dialog without clearing. Only tv_affirm
        // starts the clearing.
        AnyLayer.with(this)
                .contentView(R.layout.pop_cache)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_dismiss, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                })
                .onClick(R.id.tv_affirm, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();

                        //清理缓存
                        mDialog = ProgressDialog.show(SettingActivity.this, "", "清除中...");
                        try {
                            // The returned size is not used. Any exception is only printed, and
                            // clearing still goes ahead.
                            CacheDataManager.getTotalCacheSize(SettingActivity.this);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        CacheDataManager.clearAllCache(SettingActivity.this);

                        // The toast and the new size appear 1500 ms after clearAllCache returns,
                        // so the progress dialog stays up at least that long.
                        mHandler.sendEmptyMessageDelayed(0, 1500);
                    }
                }).show();
    }

    /**
     * 版本更新
     */
    private void versionUpdate() {
        // The reply arrives later in version(), not in this method.
        presenter.checkNew(rootView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping the pending clear message keeps handleMessage from touching the dialog and rows
        // after the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
        PgyUpdateManager.unRegister();
    }


    @Override
    public void success(MyBean bean) {
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "设置";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    public void model(MyBean bean) {
        // password2 is kept to pass as pwd to the teenager-mode screen. Type 2 shows as enabled
        // (已开启), and any other value shows as not enabled (未开启).
        mPwd = bean.password2;
        mType = bean.type;
        mMitTeenager.setStatus(mType == 2 ? "已开启" : "未开启");
    }

    @Override
    public void focus(List<String> bean) {

    }

    @Override
    public void version(TokenBean bean) {
        // Whether to prompt for an update is decided by UpdateUtils.update1 from the returned
        // TokenBean.
        UpdateUtils.update1(this, bean);
    }
}
