/*
 * Collects the documents for a shop verification request and submits them. The intent's type (1, 2
 * or 3, default 1) picks the title and is sent with the request. Each of the three image views
 * opens an image picker, shows the chosen picture and stores its path. The commit button checks
 * the agreement box and then the three paths in order, showing a toast for the first missing item.
 * Once everything is present it calls presenter.authShop with request id 0, and onSuc for that id
 * confirms and closes the screen.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.utils.LogUtils;
import com.obridor.fish.R;
import com.obridor.fish.base.WebH5Activity;
import com.obridor.fish.base.http.AppImpl;

import java.util.ArrayList;

public class ShopAuthActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.cb)
    CheckBox cb;

    @BindView(R.id.img_front)
    ImageView imgFront;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.img_license)
    ImageView imgLicense;

    /**
     * Local paths of the chosen front, back and license images; each is null until picked, and a
     * later pick replaces the earlier one.
     */
    String fPath;
    String bPath;
    String lPath;

    /**
     * Verification kind from the intent; a value other than 1, 2 or 3 leaves the title unset but
     * is still submitted.
     */
    int type;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_shop_auth;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        type = getIntent().getIntExtra("type", 1);
        if (type == 1) {
            settitle("渔具店认证");
        } else if (type == 2) {
            settitle("黑坑认证");
        } else if (type == 3) {
            settitle("厂家认证");
        }


        // Builds the prompt with a clickable agreement title appended, so only that part of the
        // text responds to taps.
        SpannableStringBuilder builder = new SpannableStringBuilder("请阅读并同意");

        ClickableSpan spanAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Ignores rapid repeated taps, so the agreement page does not open twice.
                if (ToolUtils.isFastClick()) {
                    return;
                }
                try {
                    Intent intent = new Intent();
                    intent.setClass(ShopAuthActivity.this,
                            WebH5Activity.class);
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

        };

        // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text added later from joining the link.
        builder.append("《开店协议》", spanAgreement, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvAgreement.setText(builder);
        // 设置span可以点击
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.img_front, R.id.img_back, R.id.img_license, R.id.tv_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_front:
                PictureSelector.create(ShopAuthActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first selected image is used; its real file path is
                                // both shown and kept for submission.
                                LocalMedia localMedia = result.get(0);
                                Glide.with(ShopAuthActivity.this).load(localMedia.getRealPath()).into(imgFront);
                                fPath = localMedia.getRealPath();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.img_back:
                PictureSelector.create(ShopAuthActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                LocalMedia localMedia = result.get(0);
                                Glide.with(ShopAuthActivity.this).load(localMedia.getRealPath()).into(imgBack);
                                bPath = localMedia.getRealPath();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.img_license:
                PictureSelector.create(ShopAuthActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                LocalMedia localMedia = result.get(0);
                                Glide.with(ShopAuthActivity.this).load(localMedia.getRealPath()).into(imgLicense);
                                lPath = localMedia.getRealPath();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.tv_commit:

                // The checks run in a fixed order and stop at the first failure, so the user sees
                // one toast at a time: agreement, front, back, then license.
                if (!cb.isChecked()) {
                    toast("请阅读并同意开店协议");
                    return;
                }

                if (TextUtils.isEmpty(fPath)) {
                    toast("请上传身份证人像面");
                    return;
                }

                if (TextUtils.isEmpty(bPath)) {
                    toast("请上传身份证国徽面");
                    return;
                }

                if (TextUtils.isEmpty(lPath)) {
                    toast("请上传营业执照");
                    return;
                }

                Log.e("obridor", "v");

                // Request id 0 links the reply to the branch in onSuc.
                presenter.authShop(0, type, fPath, bPath, lPath, "", type);

                break;
        }
    }

    @Override
    public void onSuc(int id, Object data) {
        super.onSuc(id, data);
        // On success for id 0 a pending-review toast is shown and the screen closes, so the same
        // form cannot be submitted again from here.
        if (id == 0) {
            toast("已提交,正在等待审核");
            finish();
        }
    }
}
