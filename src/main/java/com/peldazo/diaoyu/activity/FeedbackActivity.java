/*
 * Collects written feedback and an optional image and submits them through FBPresenter. Tapping
 * the image opens a single-item picker, and onActivityResult stores the chosen file's path in
 * mPath and previews it. The confirm button sends mPath with the text, and model closes the screen
 * once the presenter reports success.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.presenter.FBPresenter;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.base.EntityView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public class FeedbackActivity extends ToolBarColorActivity<FBPresenter> implements EntityView<List<String>> {
    @Bind(R.id.et_advice)
    EditText mEtAdvice;
    @Bind(R.id.iv_img)
    ImageView mIvImg;
    /**
     * Local path of the attached image; stays empty when none was chosen, and that empty value is
     * what addIdea then receives.
     */
    private String mPath = "";
    private List<LocalMedia> mLocalMedia;
    private List<LocalMedia> mLocalMedia1;

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected String provideTitle() {
        return "意见反馈";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    public FBPresenter createPresenter() {
        return new FBPresenter(getContext());
    }

    @OnClick({R.id.btn_ok, R.id.iv_img})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_ok:
                String s = mEtAdvice.getText().toString().trim();
                // The text is trimmed first, so whitespace-only input is rejected along with empty
                // input.
                if (TextUtils.isEmpty(s)) {
                    toast("意见不能为空");
                    return;
                }
                presenter.addIdea(rootView, mPath, s);
                break;
            case R.id.iv_img:
                // Opens single selection of any media type, cropped square by the one-to-one
                // aspect ratio and compressed, returning under request code 188.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(0.5f)// glide 加载图片大小
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .cropCompressQuality(60)// 裁剪压缩质量
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .withAspectRatio(1, 1)
                        .showCropGrid(false)
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .isDragFrame(false)
                        .forResult(188);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result with code 188 is handled; a cancelled picker leaves mPath and
        // the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    mLocalMedia = PictureSelector.obtainMultipleResult(intent);
                    // Single selection mode, so only the first entry is read. The compressed path
                    // (taken after cropping) is preferred, else the original.
                    LocalMedia media = mLocalMedia.get(0);
                    mPath = media.isCompressed() ? media.getCompressPath() : media.getPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mPath, mIvImg, 1);
                    break;
            }
        }
    }

    /**
     * Shows a success toast and closes the screen; the returned strings are not read.
     */
    @Override
    public void model(List<String> strings) {
        toast("提交成功");
        finish();
    }
}
