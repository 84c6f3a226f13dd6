/*
 * Shows a refund request form for one order and sends it through RefundPresenter. On start, the
 * order id and type come from the Intent and refundInfo is requested, after which model() fills
 * the product summary and the list of refund reasons. The user picks a reason from a wheel dialog
 * and can take or pick one photo, which is previewed and uploaded. bt_next then submits the
 * reason, the trimmed description and the uploaded image path. model() also receives beans
 * carrying an image_path, and it tells them apart by whether that field is empty.
 */
package com.peldazo.diaoyu.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.RefundBean;
import com.peldazo.diaoyu.presenter.RefundPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.base.EntityView;
import com.peldazo.diaoyu.widget.MyItemView;
import com.itheima.wheelpicker.WheelPicker;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class ApplyRefundActivity extends ToolBarColorActivity<RefundPresenter> implements EntityView<RefundBean> {
    @Bind(R.id.iv_pic)
    ImageView       mIvPic;
    @Bind(R.id.tv_product_name)
    TextView        mTvProductName;
    @Bind(R.id.tv_specs)
    TextView        mTvSpecs;
    @Bind(R.id.tv_num)
    TextView        mTvNum;
    @Bind(R.id.miv_reason)
    MyItemView      mMivReason;
    @Bind(R.id.tv_fee)
    TextView        mTvFee;
    @Bind(R.id.et_des)
    EditText        mEtDes;
    @Bind(R.id.iv_upload)
    ImageView       mIvUpload;
    /**
     * Read once from the Intent extras in initAllMembersView and reused by both the info request
     * and the refund submit.
     */
    private String        mOrderId;
    private int           mType;
    /**
     * Refund reasons taken from the last model() call without an image_path; null until then, and
     * handed to the reason picker as they are.
     */
    private List<String>  mReason;
    private List<LocalMedia> selectList;
    private String mFilePath;
    /**
     * Image path set by model(); stays null when no such bean has arrived and is sent that way
     * with the refund.
     */
    private String mImage_path;

    @Override
    public RefundPresenter createPresenter() {
        return new RefundPresenter(getContext());
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        // Expects the launching Intent to carry extras under the keys orderId and type; the info
        // request goes out right away with the order id.
        mOrderId = getIntent().getExtras()
                              .getString("orderId");
        mType = getIntent().getExtras().getInt("type");
        presenter.refundInfo(rootView, mOrderId);
    }

    @Override
    protected String provideTitle() {
        return "申请退款";
    }


    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_apply_refund;
    }


    @OnClick({ R.id.miv_reason, R.id.bt_next,R.id.iv_upload })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.miv_reason:
                showSex(mReason);
                break;
            case R.id.bt_next:
                // The reason row's status is filled only by the picker's OK button, so an empty
                // value means no reason was chosen and the submit stops with a toast.
                String status = mMivReason.getStatus();
                if (TextUtils.isEmpty(status)){
                    toast("请选择退款原因");
                    return;
                }
                String des = mEtDes.getText()
                                   .toString()
                                   .trim();
                // mImage_path is whatever the last bean with an image_path stored, or null if none
                // arrived.
                presenter.refund(rootView,1,mOrderId,status,des,mImage_path,mType,null);
                break;
            case R.id.iv_upload:
                showPopPhoto();
                break;
        }
    }

    @Override
    public void model(RefundBean model) {
        // A bean with a non-empty image_path only records that path and leaves the form untouched;
        // any other bean is treated as the order info and fills the product views and reasons.
        if (!TextUtils.isEmpty(model.image_path)){
            mImage_path = model.image_path;
        }
        else {
            GlideLoad.getInstance().glideLoad(getContext(), GeneralUtil.getImagePath(model.list_img),mIvPic,1);
            mTvProductName.setText(model.product_name);
            mTvSpecs.setText(model.specs_name);
            // The quantity is shown with a multiplication sign in front, e.g. num 2 shows as ×2.
            mTvNum.setText("×" + model.num);
            mReason = model.reson;
            mTvFee.setText(model.orders_total);
        }
    }


    private void showSex(List<String> reasons) {
        AnyLayer.with(this)
                .contentView(R.layout.pop_sex)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    // The data is set in onShowing so that the wheel already holds the reasons
                    // when the dialog appears.
                    @Override
                    public void onShowing(final AnyLayer anyLayer) {
                        ((WheelPicker) anyLayer.getView(R.id.wp_type)).setData(reasons);
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.tv_ok, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        WheelPicker wheel = ((WheelPicker) anyLayer.getView(R.id.wp_type));
                        // Reads the item at the wheel's current position from the list the wheel
                        // holds, which is the reasons list passed in.
                        String reason = (String) wheel.getData()
                                                 .get(wheel.getCurrentItemPosition());
                        mMivReason.setStatus(reason);
                        mMivReason.setTextColor(getResources().getColor(R.color.colorWhite));
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    private void showPopPhoto() {
        AnyLayer.with(this)
                .contentView(R.layout.pop_photo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_take, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        // 进入相机
                        anyLayer.dismiss();
                        // The camera path crops with a fixed frame and compresses. It returns with
                        // request code 188, the same code the gallery path uses, so
                        // onActivityResult handles both alike.
                        PictureSelector.create(ApplyRefundActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true)
                                .compress(true)
                                .cropCompressQuality(50)
                                .circleDimmedLayer(false)
                                .freeStyleCropEnabled(false)
                                .isDragFrame(true)
                                .forResult(188);
                    }
                })
                .onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        choosePic(false, 188);
                    }
                })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                    }
                })
                .show();
    }

    /**
     * Opens the gallery for exactly one image (min and max both 1) with free-form crop and
     * compression. isCut only toggles the circular dimmed crop overlay, and CODE is the request
     * code the result comes back with.
     */
    private void choosePic(boolean isCut, int CODE) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(PictureConfig.MULTIPLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(50)
                .freeStyleCropEnabled(true)//手动截图
                .circleDimmedLayer(isCut)
                .isDragFrame(true)
                .forResult(CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, leaving any earlier preview and mImage_path in
        // place.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // Both pick paths allow one image, so index 0 is the only entry; its
                    // compressed path is used because compress(true) is set on both paths.
                    mFilePath = selectList.get(0)
                                          .getCompressPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIvUpload,1);
                    // The preview shows the local file at once, before any upload reply arrives.
                    presenter.uploadimage(rootView,mFilePath);
                    break;
            }
        }
    }
}
