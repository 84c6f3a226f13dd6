/*
 * Lets the user rate an ordered product, write a comment and attach up to six photos, then sends
 * the review through EvaluatePresenter. Product details arrive as Intent extras. Picked photos go
 * into imgList as local compressed paths and are uploaded one at a time: onActivityResult starts
 * the chain, and each model callback stores the returned server path in upList and requests the
 * next. The confirm button sends upList, so the review carries only photos whose upload has
 * already returned.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.adapter.EvaluateImgAdapter;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.RefundBean;
import com.peldazo.diaoyu.presenter.EvaluatePresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.base.EntityView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import per.goweii.anylayer.AnyLayer;

public class EvaluateActivity extends ToolBarColorActivity<EvaluatePresenter> implements EntityView<RefundBean>, BaseQuickAdapter.OnItemChildClickListener {
    
    
    @Bind(R.id.iv_good_img)
    ImageView mIvGoodImg;
    @Bind(R.id.tv_good_status)
    TextView mTvGoodStatus;
    @Bind(R.id.tv_title)
    TextView mTvTitle;
    @Bind(R.id.tv_specs)
    TextView mTvSpecs;
    @Bind(R.id.tv_num)
    TextView mTvNum;
    @Bind(R.id.ratingbar)
    SimpleRatingBar mRatingbar;
    @Bind(R.id.et_sth)
    EditText mEtSth;
    @Bind(R.id.iv_upload)
    ImageView mIvUpload;
    @Bind(R.id.recycle_view)
    RecyclerView recycle_view;
    /**
     * Read from the launching Intent's extras; orderId identifies the order the review is
     * submitted for.
     */
    private String specs_name, product_name, list_img, orderId;
    private EvaluateImgAdapter mAdapter;
    /**
     * Local paths of the photos shown in the grid; capped at six by both onViewClicked and
     * onActivityResult.
     */
    private List<String> imgList = new ArrayList<>();
    private List<LocalMedia> selectList;
    /**
     * Server paths returned by uploads, in the same order as imgList, so entry i belongs to photo
     * i. Its size is the index of the next imgList entry to upload.
     */
    private List<String> upList = new ArrayList<>();
    
    
    @Override
    protected int provideContentViewId() {
        return R.layout.activity_evaluate;
    }
    
    @Override
    protected String provideTitle() {
        return "评价";
    }
    
    @Override
    protected String provideButton() {
        return null;
    }
    
    /**
     * Requires extras on the launching Intent: without them getExtras returns null and the string
     * reads fail. Both lists are cleared before the three-column grid adapter is bound, so the
     * grid and the upload index start empty.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        Bundle bundle = getIntent().getExtras();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        recycle_view.setLayoutManager(gridLayoutManager);
        imgList.clear();
        upList.clear();
        mAdapter = new EvaluateImgAdapter(getContext(), imgList);
        recycle_view.setAdapter(mAdapter);
        specs_name = bundle.getString("specs_name");
        product_name = bundle.getString("product_name");
        list_img = bundle.getString("list_img");
        orderId = bundle.getString("orderId");
        mTvTitle.setText(product_name);
        mTvSpecs.setText(specs_name);
        GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(list_img), mIvGoodImg, 1);
        mAdapter.setOnItemChildClickListener(this);
    }
    
    
    @Override
    public EvaluatePresenter createPresenter() {
        return new EvaluatePresenter();
    }
    
    @OnClick({R.id.iv_upload, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_upload:
                // A full grid blocks opening the picker. The count is checked again as results
                // arrive, because one gallery pick can return up to six images.
                if (imgList.size() == 6) {
                    toast("评价最多上传6张照片");
                    return;
                }
                showPopPhoto();
                break;
            case R.id.btn_ok:
                // The rating is truncated to a whole number, so 3.5 stars sends 3, and a value
                // below 1 becomes 0 and is rejected just below.
                int rating = (int) mRatingbar.getRating();
                if (rating == 0) {
                    toast("请对商品进行评分");
                    return;
                }
                String sth = mEtSth.getText().toString().trim();
                // If uploads are still running, upList is shorter than imgList and only the
                // finished uploads are sent.
                presenter.evaluate(rootView, 4, orderId, sth, rating, upList);
                break;
        }
    }
    
    
    /**
     * Shows a bottom sheet whose actions each dismiss it first. Camera and gallery both return
     * under request code 188, so onActivityResult handles them in one case.
     */
    private void showPopPhoto() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_photo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_take, (layer, v) -> {
                    layer.dismiss();
                    //拍照
                    PictureSelector.create(EvaluateActivity.this)
                            .openCamera(PictureMimeType.ofImage())
                            .sizeMultiplier(0.5f)// glide 加载图片大小
                            .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                            .enableCrop(true)// 是否裁剪
                            .compress(true)// 是否压缩
                            .cropCompressQuality(50)// 裁剪压缩质量
                            .circleDimmedLayer(false)// 是否圆形裁剪
                            .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                            .isDragFrame(true)
                            .forResult(188);
                })
                .onClick(R.id.tv_choose, (layer, v) -> {
                    layer.dismiss();
                    choosePic(false, 188);
                })
                .onClick(R.id.tv_cancel, (layer, v) -> {
                    layer.dismiss();
                })
                .show();
    }
    
    /**
     * Opens the gallery for one to six images with cropping and compression and returns the result
     * under code. The limit of six ignores photos already in imgList; onActivityResult drops any
     * overflow.
     */
    private void choosePic(boolean circleDimmed, int code) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(6)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪
                .compress(true)// 是否压缩
                .cropCompressQuality(50)// 裁剪压缩质量
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .circleDimmedLayer(circleDimmed)// 是否圆形裁剪
                .isDragFrame(true)
                .forResult(code);
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择
                    selectList = PictureSelector.obtainMultipleResult(intent);
                    // Marks where this batch begins, so the check below can tell whether anything
                    // new was added.
                    int start = imgList.size();
                    // Adds picked paths until the grid holds six. For example, with four already
                    // shown and three picked, two are added, the toast appears and the third is
                    // dropped.
                    for (int i = 0; i < selectList.size(); i++) {
                        //获取压缩后图片的路径
                        imgList.add(selectList.get(i).getCompressPath());
                        if (imgList.size() == 6) {
                            toast("评价最多上传6张照片");
                            break;
                        }
                    }
                    showDyDialog();
                    // 只上传本次新选的图片, one at a time so server paths keep the picked order
                    if (start < imgList.size()) {
                        // Uploads the first photo that has no server path yet, at index
                        // upList.size(); model continues the chain from there.
                        presenter.uploadimage(rootView, imgList.get(upList.size()));
                    }
                    mAdapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    
    /**
     * Removes the tapped photo and the server path at the same position, so the two lists stay
     * aligned by index.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        imgList.remove(position);
        upList.remove(position);
        adapter.notifyDataSetChanged();
    }
    
    /**
     * Receives each upload result and appends its server path. It then either hides the progress
     * dialog once every photo has a path or uploads the photo at index upList.size(). With three
     * photos: after the first result upList holds one entry, so imgList[1] is uploaded next; after
     * the third result the sizes match and the dialog closes.
     */
    @Override
    public void model(RefundBean refundBean) {
        upList.add(refundBean.image_path);
        if (upList.size() == imgList.size())
            hideDyDialog();
        else if (upList.size() < imgList.size())
            presenter.uploadimage(rootView, imgList.get(upList.size()));
    }
}
