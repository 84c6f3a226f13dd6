/*
 * Screen for reporting a video. It takes a video id and a reason text from its launch intent, lets
 * the user type advice and attach images, and sends everything through ReportVideoPresenter. The
 * add-image footer of the horizontal image list opens a bottom sheet for the camera or the
 * gallery; both start the picture selector with request code 188. onActivityResult appends the
 * compressed paths of the returned media to imgList, the list the adapter displays. Tapping
 * tv_edit calls onViewClicked, and model is the success callback that shows a toast and closes the
 * screen.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.RepImgAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.presenter.ReportVideoPresenter;
import com.peldazo.diaoyu.view.base.EntityView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ReportVideoActivity extends ToolBarColorActivity<ReportVideoPresenter> implements EntityView<List<String>> {
    @Override
    protected String provideButton() {
        return "提交";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_report_video;
    }

    @Override
    protected String provideTitle() {
        return "视频举报";
    }

    @Bind(R.id.tv_edit)
    TextView mTvEdit;
    @Bind(R.id.tv_reason)
    TextView mTvReason;
    @Bind(R.id.et_advice)
    EditText mEtAdvice;
    @Bind(R.id.recycle_view)
    RecyclerView mRecycleView;
    /**
     * Id of the reported video, read from the "videoId" extra; it is null if the extra is absent.
     */
    private String mVideoId;
    /**
     * Reason text from the "content" extra. It is shown in mTvReason and sent unchanged with the
     * report.
     */
    private String mContent;
    /**
     * Holds only the latest picker result and is replaced each time, while imgList keeps growing.
     */
    private List<LocalMedia> selectList;
    private RepImgAdapter mAdapter;
    /**
     * Paths of the attached images. This same list instance is given to RepImgAdapter, so adding
     * to it and then calling notifyDataSetChanged is how the image row updates.
     */
    private List<String> imgList = new ArrayList<>();
    private View mFooterView;

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        mTvEdit.setVisibility(View.VISIBLE);
        mVideoId = getIntent().getStringExtra("videoId");
        mContent = getIntent().getStringExtra("content");
        mTvReason.setText(mContent);

        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecycleView.setLayoutManager(manager);
        imgList.clear();
        mAdapter = new RepImgAdapter(getContext(), imgList);
        mRecycleView.setAdapter(mAdapter);

        // The footer is inflated with no parent and handed to the adapter. Only its iv_footer
        // image opens the photo source sheet.
        mFooterView = LayoutInflater.from(this).inflate(R.layout.item_rep_footer, null);
        ImageView ivAdd = (ImageView) mFooterView.findViewById(R.id.iv_footer);
        mAdapter.setFooterView(mFooterView);
        mAdapter.setFooterViewAsFlow(true);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopPhoto();
            }
        });
    }

    @Override
    public ReportVideoPresenter createPresenter() {
        return new ReportVideoPresenter(getContext());
    }

    /**
     * Success callback of reportVideo: confirms with a toast and closes the screen. The returned
     * list is not read.
     */
    @Override
    public void model(List<String> strings) {
        toast("举报成功");
        finish();
    }


    @OnClick(R.id.tv_edit)
    public void onViewClicked() {
        // The advice is trimmed but not checked for emptiness. imgList is passed as it is, so an
        // empty list means the report has no images.
        String content = mEtAdvice.getText().toString().trim();
        presenter.reportVideo(rootView, mVideoId,mContent,content,imgList);

    }


    /**
     * Shows a sheet anchored to the bottom with three actions: take a photo, pick from the
     * gallery, or cancel. Each action dismisses the sheet first; touching outside or pressing back
     * also closes it.
     */
    private void showPopPhoto() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_photo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_take, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        // Opens the camera for one image, cropped in a fixed frame and compressed
                        // at quality 50. The result returns with request code 188, the same as the
                        // gallery, so one branch of onActivityResult handles both.
                        PictureSelector.create(ReportVideoActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                                .enableCrop(true)// 是否裁剪 true or false
                                .compress(true)// 是否压缩 true or false
                                .cropCompressQuality(50)// 裁剪压缩质量
                                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽 true or false
                                .isDragFrame(true)
                                .forResult(188);
                    }
                })
                .onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        // Gallery picking with a rectangular crop, also under request code 188.
                        choosePic(false, 188);
                    }
                })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    /**
     * 图片的选择
     *
     * @param isCircle 是否圆形裁剪
     * @param code     请求码
     */
    private void choosePic(boolean isCircle, int code) {
        // 进入相册
        PictureSelector.create(ReportVideoActivity.this)
                .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .maxSelectNum(5)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .previewImage(true)// 是否可预览图片
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .cropCompressQuality(50)// 裁剪压缩质量
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(isCircle)// 是否圆形裁剪 true or false
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(code);//结果回调onActivityResult code
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; a cancelled picker leaves imgList unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 图片选择结果回调
                case 188:
                    // Each returned item adds its compressed path to imgList; both picker paths
                    // set compress(true). Paths are appended, not replaced, so rounds add up: for
                    // example, picking 3 images and then 2 gives 5 entries.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    for (int i = 0; i < selectList.size(); i++) {
                        imgList.add(selectList.get(i).getCompressPath());
                    }
                    // A full refresh is used because the number of appended items varies with each
                    // result.
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }

}
