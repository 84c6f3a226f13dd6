/*
 * A bottom sheet that shares a link, with text, to QQ, QQ Zone, WeChat or WeChat Moments through
 * ShareSDK. onViewClicked closes the sheet and routes each row by view id to QQShare or
 * wechatShare. Both attach a listener that, on a completed share, shows a toast, posts a "share"
 * ShareRedBean carrying packetId on the EventBus and dismisses the AnyLayer handed in by the
 * caller. Views are bound in onCreate and unbound in onDismiss, so mLlCopy is set only in between.
 */
package com.peldazo.diaoyu.chat.liveroom.audience;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ShareRedBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

import per.goweii.anylayer.AnyLayer;

public class ShareRedPopup extends BottomPopupView {
    private Context context;
    private String url;
    private String content;
    @Bind(R.id.ll_copy)
    LinearLayout mLlCopy;
    private String title;
    private String packetId;
    /**
     * Outer layer owned by the caller, closed from the share callbacks after a completed share.
     */
    private AnyLayer anyLayer;
    public ShareRedPopup(@NonNull Context context, String url, String content,String title,String packetId,AnyLayer anyLayer) {
        super(context);
        this.url = url;
        this.content = content;
        this.context = context;
        this.title = title;
        this.packetId = packetId;
        this.anyLayer = anyLayer;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        ButterKnife.bind(this);
        // The copy row is bound and wired but hidden, leaving only the four share targets visible.
        mLlCopy.setVisibility(View.GONE);
    }
    @Override
    protected void onShow() {
        super.onShow();

    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_red_popup;
    }

    @Override
    protected void onDismiss() {
        // Unbinding clears mLlCopy. The share callbacks use only context, packetId and anyLayer,
        // so they still work after the sheet has gone.
        ButterKnife.unbind(this);
    }
    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, e.g. 1700 px on a 2000 px window.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }
    public void startActivity(Class o, Bundle bundle){
        // Launches the given activity class from the popup's context, with the bundle as extras.
        getContext().startActivity(new Intent(getContext(), o).putExtras(bundle));
    }

    @OnClick({R.id.ll_copy, R.id.ll_qq, R.id.ll_qqzone, R.id.ll_wx, R.id.ll_moments})
    public void onViewClicked(View view) {
        // The sheet is dismissed before the action runs, so the share screen or toast appears
        // without it.
        dismiss();
        switch (view.getId()) {
            case R.id.ll_copy:
                // Puts the url on the clipboard as plain text and confirms with a toast.
                ClipboardManager clip = (ClipboardManager) context.getSystemService(context.CLIPBOARD_SERVICE);
                clip.setPrimaryClip(ClipData.newPlainText("Label", url));
                Toast.makeText(context, "复制成功", Toast.LENGTH_SHORT).show();
                break;
            case R.id.ll_qq:
                QQShare(QQ.NAME, url,title,content);
                break;
            case R.id.ll_qqzone:
                QQShare(QZone.NAME, url,title,content);
                break;
            case R.id.ll_wx:
                wechatShare(Wechat.NAME, url,title,content);
                break;
            case R.id.ll_moments:
                wechatShare(WechatMoments.NAME, url,title,content);
                break;
            default:
                break;
        }
    }
    private void wechatShare(String platformName, String url, String title, String content) {
        // Shares straight through the chosen platform object as a web page, without the
        // OnekeyShare flow.
        Platform wechat = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(getContext().getResources().getString(R.string.app_name));
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        sp.setImageData(decodeResource);
        sp.setUrl(url);
        sp.setTitle(getContext().getResources().getString(R.string.app_name));
        // This second setText replaces the app name set above, so the shared text is content,
        // while the title stays the app name.
        sp.setText(content);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ShareRedBean("share",packetId));
                anyLayer.dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // share is called only after the listener is attached, so the completion reaches it.
        wechat.share(sp);
    }
    private void QQShare(String platform, String url,String title,String content) {
        // QQ and QZone go through OnekeyShare, pinned to a single platform by setPlatform.
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setPlatform(platform);
        oks.setTitle(getResources().getString(R.string.app_name));
        // The url serves as the title link, the link and the site link alike; the visible title
        // and site name are the app name.
        oks.setTitleUrl(url);
        oks.setText(content);
        Bitmap decodeResource = BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher);
        oks.setImageData(decodeResource);
        oks.setUrl(url);
        oks.setSite(getResources().getString(R.string.app_name));
        oks.setSiteUrl(url);
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new ShareRedBean("share",packetId));
                anyLayer.dismiss();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(context, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        // show starts the share for the fixed platform; results arrive in the callback set above.
        oks.show(getContext());
    }
}
