/*
 * Lets a shop owner replace the three verification images (ID front, ID back, business license)
 * and submit them again. onCreate reads type, shopNo and any existing VerifyData from the Intent,
 * loads the stored image URLs, and builds the agreement text with a tappable link. Each "change"
 * view opens the PictureSelector gallery and stores the picked local path in fPath, bPath or
 * lPath. Each image opens a three-item preview. Commit checks the agreement box and all three
 * paths, then calls presenter.authShop. The presenter reports back through onSuc, where code 0
 * closes the screen.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.fish.R;
import com.obridor.fish.base.WebH5Activity;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.shop.bean.ShopBean;

import java.util.ArrayList;

/**
 * 修改店铺认证
 */
public class ChangeShopAuthActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    /**
     * These fields are filled and cleared by ChangeShopAuthActivity_ViewBinding, not by this
     * class.
     */
    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_license)
    ImageView imgLicense;
    @BindView(R.id.tv_change_front)
    TextView tvChangeFront;
    @BindView(R.id.tv_change_back)
    TextView tvChangeBack;
    @BindView(R.id.tv_change_license)
    TextView tvChangeLicense;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * Read from the Intent and passed unchanged to authShop on commit.
     */
    private String shopNo;
    /**
     * Defaults to 1 when the Intent has no "type" extra, and is forwarded to authShop.
     */
    int type;
    /**
     * Stays null when the Intent has no "VerifyData" extra; in that case the three images keep
     * their placeholders.
     */
    private ShopBean.VerifyData mVerifyData;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_change_shop_auth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        settitle("资质管理");
        type = getIntent().getIntExtra("type", 1);
        shopNo = getIntent().getStringExtra("shopNo");
        mVerifyData = (ShopBean.VerifyData) getIntent().getSerializableExtra("VerifyData");
        // The placeholders show while each stored URL loads and stay if nothing loads.
        if (mVerifyData != null) {
            Glide.with(this)
                    .load(mVerifyData.getUrl_IDCard_front())
                    .placeholder(R.mipmap.ic_front)
                    .into(imgFront);
            Glide.with(this)
                    .load(mVerifyData.getUrl_IDCard_behind())
                    .placeholder(R.mipmap.ic_back)
                    .into(imgBack);
            Glide.with(this)
                    .load(mVerifyData.getUrl_liscense_business())
                    .placeholder(R.mipmap.ic_license)
                    .into(imgLicense);
        }
        SpannableStringBuilder ssb = new SpannableStringBuilder("请阅读并同意");
        // Only the appended bracketed title carries the span, so only that part of the text is
        // tappable.
        ssb.append("《开店协议》", new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Repeated fast taps return early, so the agreement page is not opened twice.
                if (ToolUtils.isFastClick()) return;
                try {
                    Intent intent = new Intent();
                    intent.setClass(ChangeShopAuthActivity.this, WebH5Activity.class);
                    intent.putExtra("name", "开店协议");
                    startActivity(intent);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                try {
                    ds.setColor(getResources().getColor(R.color.login_gold));
                    ds.setUnderlineText(false);
                } catch (Exception e) {
                    LogUtils.e(e.toString());
                }
            }
        }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvAgreement.setText(ssb);
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpan.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());

    }

    /**
     * One handler serves seven ids, and the binding class registers every one of them.
     */
    @OnClick({R.id.tv_change_front, R.id.tv_change_back, R.id.tv_change_license, R.id.img_front, R.id.img_back, R.id.img_license, R.id.tv_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_front:
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first selected item is used; its real path is shown at
                                // once and kept for upload.
                                LocalMedia localMedia = result.get(0);
                                Glide.with(ChangeShopAuthActivity.this).load(localMedia.getRealPath()).into(imgFront);
                                fPath = localMedia.getRealPath();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.tv_change_back:
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                LocalMedia localMedia = result.get(0);
                                Glide.with(ChangeShopAuthActivity.this).load(localMedia.getRealPath()).into(imgBack);
                                bPath = localMedia.getRealPath();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.tv_change_license:
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                LocalMedia localMedia = result.get(0);
                                Glide.with(ChangeShopAuthActivity.this).load(localMedia.getRealPath()).into(imgLicense);
                                lPath = localMedia.getRealPath();
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            // The indexes 0, 1 and 2 match the order in which checkImg builds its list: front,
            // back, license.
            case R.id.img_front:
                checkImg(0);
                break;
            case R.id.img_back:
                checkImg(1);
                break;
            case R.id.img_license:
                checkImg(2);
                break;
            case R.id.tv_commit:
                // The checks run in a fixed order: agreement, then front, back and license. Only
                // the first failure is shown as a toast before returning.
                if (!cb.isChecked()) {
                    toast("请阅读并同意开店协议");
                    return;
                }
                // A freshly picked image is needed for all three, even when stored URLs are
                // already shown, because only the local paths are submitted.
                if (TextUtils.isEmpty(fPath)) {
                    toast("请重新上传身份证人像面");
                    return;
                }
                if (TextUtils.isEmpty(bPath)) {
                    toast("请重新上传身份证国徽面");
                    return;
                }
                if (TextUtils.isEmpty(lPath)) {
                    toast("请重新上传营业执照");
                    return;
                }
                Log.e("obridor", "v");
                // Request code 0 is the one onSuc checks to confirm the submission.
                presenter.authShop(0, type, fPath, bPath, lPath, shopNo, 11);
                break;
        }
    }



    /**
     * Each path is null until the matching gallery callback sets it, and commit requires all
     * three.
     */
    String fPath, bPath, lPath;



    /**
     * Builds the preview list with a picked local path where one exists, otherwise the stored URL,
     * and pos chooses the starting item. For example, if only the license was re-picked, tapping
     * the back image opens at index 1 on the stored back URL, while index 2 holds the local
     * license path.
     */
    private void checkImg(int pos) {
        ArrayList<LocalMedia> imgList = new ArrayList<>();
        LocalMedia localMedia = new LocalMedia();
        localMedia.setPath(TextUtils.isEmpty(fPath) ? mVerifyData.getUrl_IDCard_front() : fPath);
        imgList.add(localMedia);
        localMedia = new LocalMedia();
        localMedia.setPath(TextUtils.isEmpty(bPath) ? mVerifyData.getUrl_IDCard_behind() : bPath);
        imgList.add(localMedia);
        localMedia = new LocalMedia();
        localMedia.setPath(TextUtils.isEmpty(lPath) ? mVerifyData.getUrl_liscense_business() : lPath);
        imgList.add(localMedia);
        // The preview keeps its download control. The delete callback does nothing, and the
        // long-press callback returns false.
        PictureSelector.create(this)
                .openPreview()
                .isHidePreviewDownload(false)
                .isAutoVideoPlay(true)
                .setImageEngine(GlideEngine.createGlideEngine())
                .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                    @Override
                    public void onPreviewDelete(int position) {

                    }

                    @Override
                    public boolean onLongPressDownload(LocalMedia media) {
                        return false;
                    }
                })
                .startActivityPreview(pos, false, imgList);
    }

    @Override
    public void onSuc(int code, Object o) {
        // Results with any other code are left to the base class alone.
        super.onSuc(code, o);
        if (code == 0) {
            toast("已提交,正在等待审核");
            finish();
        }
    }
}
