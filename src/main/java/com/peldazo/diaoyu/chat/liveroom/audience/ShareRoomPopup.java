/*
 * Shows a bottom sheet of share targets for a live room. The targets are copying the room link to
 * the clipboard, or sending the link as a web-page share through ShareSDK to one of four social
 * platforms. The link, text and title come in through the constructor and every target uses them
 * unchanged. Each tap closes the sheet first and then runs its action, and share results come back
 * only as toasts.
 */
package com.peldazo.diaoyu.chat.liveroom.audience;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.peldazo.diaoyu.R;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.HashMap;

/**
 * 分享直播间：复制链接，或分享到 QQ、QQ空间、微信、朋友圈。
 */
public class ShareRoomPopup extends BottomPopupView implements View.OnClickListener {
    /**
     * Held for the clipboard service and for toasts shown after the sheet has been dismissed.
     */
    private final Activity mActivity;
    private final String mUrl;
    private final String mContent;
    private final String mTitle;

    public ShareRoomPopup(Activity activity, String url, String content, String title) {
        super(activity);
        mActivity = activity;
        mUrl = url;
        mContent = content;
        mTitle = title;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_red_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // Every listed id must exist in the share layout; otherwise findViewById returns null and
        // setting the listener throws.
        int[] ids = {R.id.ll_copy, R.id.ll_qq, R.id.ll_qqzone, R.id.ll_wx, R.id.ll_moments};
        for (int id : ids) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Dismissing before branching means the sheet closes even for an id that matches no
        // branch.
        dismiss();
        int id = v.getId();
        if (id == R.id.ll_copy) {
            // Only the link goes to the clipboard, not the title or text.
            ClipboardManager clip = (ClipboardManager) mActivity.getSystemService(Context.CLIPBOARD_SERVICE);
            clip.setPrimaryClip(ClipData.newPlainText("Label", mUrl));
            Toast.makeText(mActivity, "复制成功", Toast.LENGTH_SHORT).show();
        } else if (id == R.id.ll_qq) {
            share(QQ.NAME);
        } else if (id == R.id.ll_qqzone) {
            share(QZone.NAME);
        } else if (id == R.id.ll_wx) {
            share(Wechat.NAME);
        } else if (id == R.id.ll_moments) {
            share(WechatMoments.NAME);
        }
    }

    private void share(String platformName) {
        Platform platform = ShareSDK.getPlatform(platformName);
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(mTitle);
        sp.setText(mContent);
        sp.setUrl(mUrl);
        // The launcher icon is decoded again on each share and attached as the preview image.
        sp.setImageData(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher));
        sp.setShareType(Platform.SHARE_WEBPAGE);
        // The listener is set just before share, so it is in place for this share's outcome. Each
        // callback only shows a toast.
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                Toast.makeText(mActivity, "分享成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Toast.makeText(mActivity, "分享失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                Toast.makeText(mActivity, "分享取消", Toast.LENGTH_SHORT).show();
            }
        });
        platform.share(sp);
    }
}
