/*
 * Runs a shop application form where the user types a name and ID number, picks an area and a shop
 * type, and supplies three images. Each image is uploaded to Qiniu storage before the form can be
 * submitted. Each image follows a chain keyed by its request code: showPopPhoto or choosePic opens
 * the picker with that code. onActivityResult then previews the compressed file, records its path
 * in mPickedPaths and asks the presenter for an upload token, and successToken uploads the file
 * and stores the returned key. The bt_ok handler checks that every text value, all three keys and
 * mStyleId are present before calling the presenter's shopApply.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorRegionActivity;
import com.peldazo.diaoyu.bean.Token;
import com.peldazo.diaoyu.presenter.CastPresenter;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.Cast1View;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.bean.Permissions;
import com.qw.soul.permission.callbcak.CheckRequestPermissionsListener;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * Implements Cast1View so the presenter can call back success and successToken. The presenter
 * field, rootView, isLoaded, toast and the dialog helpers used below are inherited from the base
 * activity.
 */
public class ShopApplyActivity extends ToolBarColorRegionActivity<CastPresenter> implements Cast1View<List<String>> {
    @Bind(R.id.et_name)
    EditText mEtName;
    @Bind(R.id.et_num)
    EditText mEtNum;
    @Bind(R.id.iv_front)
    ImageView mIvFront;
    @Bind(R.id.iv_observe)
    ImageView mIvObserve;
    @Bind(R.id.iv_sfz)
    ImageView mIvSfz;
    @Bind(R.id.tv_area)
    TextView tvArea;
    @Bind(R.id.tv_type)
    TextView tvType;
    /**
     * Holds the picker's latest result list; it is overwritten on every successful picker result,
     * and only its first item is read.
     */
    private List<LocalMedia> selectList;
    /**
     * These four values serve as request codes for startActivityForResult and as the code passed
     * to getToken, which lets successToken tell which image a token belongs to, so they must stay
     * distinct.
     */
    public static final int FRONT_IMG = 11;
    public static final int OBVERSE_IMG = 12;
    public static final int IDCARD_IMG = 13;
    public static final int TYPE_CODE = 14;
    private UploadManager mUploadManager;
    /**
     * Upload keys returned by the storage service, one per image. Each stays null until its upload
     * succeeds and is reset to null when an upload fails; these are the values the submit check
     * tests.
     */
    private String mFrontImg;
    private String mOverseImg;
    private String mIdCardImg;
    /**
     * mType is only displayed in tvType, while mStyleId is the id actually submitted; both come
     * from TypeListActivity's result extras.
     */
    private String mType;
    private String mStyleId;
    /**
     * Keyed by request code, so picking a new image for the same slot replaces the earlier path;
     * entries are never removed.
     */
    private final SparseArray<String> mPickedPaths = new SparseArray<>();

    /**
     * The permission request and the upload manager setup both run when the base class initialises
     * members; mUploadManager must exist before any successToken callback uses it.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        checkPermissions();
        initQCloud();
    }

    /**
     * Files up to the 1 MB put threshold are sent in one request and larger ones in 512 KB chunks.
     * Timeouts are in seconds, traffic uses HTTPS, and the fixed zone0 region is used instead of
     * looking up the bucket's region.
     */
    private void initQCloud() {
        Configuration configuration = new Configuration.Builder()
                .chunkSize(512 * 1024)
                .putThreshhold(1024 * 1024)
                .connectTimeout(10)
                .useHttps(true)
                .responseTimeout(20)
                .zone(FixedZone.zone0)
                .build();
        mUploadManager = new UploadManager(configuration);
    }

    /**
     * Requests external storage read and write access. Granting needs no further action and a
     * refusal only shows a toast, so the screen stays usable either way.
     */
    private void checkPermissions() {
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions
                        .build(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE),
                new CheckRequestPermissionsListener() {
                    @Override
                    public void onAllPermissionOk(Permission[] allPermissions) {

                    }

                    @Override
                    public void onPermissionDenied(Permission[] refusedPermissions) {
                        toast("拒绝此权限将不正常定位");
                    }
                });
    }

    @Override
    public void success(List<String> stringList) {

    }

    @Override
    public CastPresenter createPresenter() {
        return new CastPresenter(getContext());
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_shop_apply;
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected String provideTitle() {
        return "商家认证";
    }

    /**
     * One handler serves all six clickable views wired by the binder; the switch on the view id
     * picks the action.
     */
    @OnClick({R.id.iv_front, R.id.iv_observe, R.id.iv_sfz, R.id.bt_ok, R.id.ll_area, R.id.ll_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                //身份证正面
                showPopPhoto(FRONT_IMG);
                break;
            case R.id.iv_observe:
                showPopPhoto(OBVERSE_IMG);
                break;
            case R.id.iv_sfz:
                showPopPhoto(IDCARD_IMG);
                break;
            // Checks run in a fixed order and stop at the first empty value, so the user sees one
            // message at a time: name, ID number, area, type, then the three image keys.
            case R.id.bt_ok:
                String name = mEtName.getText().toString().trim();
                String num = mEtNum.getText().toString().trim();
                String area = tvArea.getText().toString().trim();
                String type = tvType.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    toast("真实姓名不能为空");
                    return;
                }
                if (TextUtils.isEmpty(num)) {
                    toast("身份证号不能为空");
                    return;
                }
                if (TextUtils.isEmpty(area)) {
                    toast("所在地不能为空");
                    return;
                }
                if (TextUtils.isEmpty(type)) {
                    toast("店铺类型不能为空");
                    return;
                }
                // These test upload keys rather than picked paths, so an image that is chosen but
                // still uploading, or whose upload failed, blocks submission.
                if (TextUtils.isEmpty(mFrontImg)) {
                    toast("身份证正面照片不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mOverseImg)) {
                    toast("身份证反面照片不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mIdCardImg)) {
                    toast("营业执照不能为空");
                    return;
                }
                //提交信息和图片key
                if (mStyleId != null) {
                    presenter.shopApply(rootView, num, name, mFrontImg, mIdCardImg, mOverseImg, area, mStyleId);
                }

                break;
            case R.id.ll_area:
                // The area picker opens only once isLoaded is true; earlier taps are ignored with
                // no message.
                if (!isLoaded) {
                    return;
                } else {
                    //选择区域
                    showPickerView2(tvArea);
                }

                break;
            case R.id.ll_type:
                //选择类型
                startActivityForResult(TypeListActivity.class,TYPE_CODE);
                break;
        }
    }


    /**
     * Shows a bottom sheet with camera, gallery and cancel actions, each of which dismisses the
     * sheet first. CODE is carried into the picker's forResult, so the chosen image returns to
     * onActivityResult under the same slot code.
     */
    @SuppressLint("WrongConstant")
    private void showPopPhoto(int CODE) {
        AnyLayer.with(this)
                .contentView(R.layout.pop_photo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_take, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        // The camera path uses a fixed crop frame (freeStyleCropEnabled false),
                        // unlike the gallery path, and compresses the result so getCompressPath is
                        // filled in.
                        PictureSelector.create(ShopApplyActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true)
                                .compress(true)
                                .cropCompressQuality(50)
                                .circleDimmedLayer(false)//是否圆形裁剪
                                .freeStyleCropEnabled(false)//裁剪框是否可拖拽
                                .isDragFrame(true)
                                .forResult(CODE);

                    }
                })
                .onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                        choosePic(false, CODE);
                    }
                })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                })
                .show();
    }

    /**
     * Opens a gallery picker limited to exactly one image, with preview and a camera tile in the
     * grid. Crop and compression match the camera path except that the crop frame can be resized.
     * circleCrop only toggles the circular dim overlay, and every caller here passes false.
     */
    private void choosePic(boolean circleCrop, int RESULT_CODE) {
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(4)
                .selectionMode(PictureConfig.SINGLE)
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)
                .setOutputCameraPath("/CustomPath")
                .enableCrop(true)
                .compress(true)
                .cropCompressQuality(50)
                .freeStyleCropEnabled(true)//裁剪框是否可拖拽
                .circleDimmedLayer(circleCrop)
                .isDragFrame(true)//是否可拖动裁剪框(固定)
                .forResult(RESULT_CODE);
    }

    /**
     * Results other than RESULT_OK change nothing, so the previous image, path and key for that
     * slot remain.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {
            selectList = null;
            // The first item's path is kept per code in mPickedPaths, which successToken uploads
            // once the token arrives.
            selectList = PictureSelector.obtainMultipleResult(data);
            // For the three image codes, the preview and the saved path come before the token
            // request, since successToken reads the path back by the same code. Example: a gallery
            // pick from iv_observe arrives with requestCode 12, updates mIvObserve and
            // mPickedPaths[12], then calls getToken(rootView, 12).
            switch (requestCode) {
                case FRONT_IMG:
                    GlideLoad.getInstance().glideLoad(getContext(), selectList.get(0).getCompressPath(), mIvFront, 1);
                    mPickedPaths.put(FRONT_IMG, selectList.get(0).getCompressPath());
                    presenter.getToken(rootView, FRONT_IMG);
                    break;
                case OBVERSE_IMG:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    GlideLoad.getInstance().glideLoad(getContext(), selectList.get(0).getCompressPath(), mIvObserve, 1);
                    mPickedPaths.put(OBVERSE_IMG, selectList.get(0).getCompressPath());
                    presenter.getToken(rootView, OBVERSE_IMG);
                    break;
                case IDCARD_IMG:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    GlideLoad.getInstance().glideLoad(getContext(), selectList.get(0).getCompressPath(), mIvSfz, 1);
                    mPickedPaths.put(IDCARD_IMG, selectList.get(0).getCompressPath());
                    presenter.getToken(rootView, IDCARD_IMG);
                    break;
                // TYPE_CODE results carry the display name under "type" and the id under
                // "styleId"; the submit check reads the displayed text, while mStyleId is what
                // gets sent.
                case TYPE_CODE:
                    mType = data.getStringExtra("type");
                    mStyleId = data.getStringExtra("styleId");
                    tvType.setText(mType);
                    break;
            }
        }
    }

    @Override
    public void successToken(Token token, int code) {
        // This returns early when no image has been picked for this code since the activity started.
        String path = mPickedPaths.get(code);
        if (path == null) {
            return;
        }
        // The file is the image last picked for this code. The compressed
        // path exists because both pickers set compress(true).
        File file = new File(path);

        String uploadToken = token.token;
        // The progress dialog shown here is hidden in complete whether the upload succeeds or
        // fails.
        showDyDialog();
        // A null key lets the storage service choose the object name, which complete then reads
        // from the response's key field; the last argument passes no upload options.
        mUploadManager.put(file, null, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {
                // a failed upload delivers no response body
                if (response != null) {
                    try {
                        // The response key goes into the field for this code; codes other than the
                        // three image codes are ignored.
                        if (code == FRONT_IMG) {
                            mFrontImg = response.getString("key");
                        } else if (code == OBVERSE_IMG) {
                            mOverseImg = response.getString("key");
                        } else if (code == IDCARD_IMG) {
                            mIdCardImg = response.getString("key");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                hideDyDialog();
                // On failure the slot's key is cleared even if a response arrived, so the submit
                // check blocks until the user picks that image again.
                if (info.isOK()) {
                    Log.i("qiniu", "Upload Success");
                } else {
                    Log.i("qiniu", "Upload Fail");
                    toast("图片上传失败，请重新选择");
                    if (code == FRONT_IMG) {
                        mFrontImg = null;
                    } else if (code == OBVERSE_IMG) {
                        mOverseImg = null;
                    } else if (code == IDCARD_IMG) {
                        mIdCardImg = null;
                    }
                    //如果失败，这里可以把info信息上报自己的服务器，便于后面分析上传错误原因
                }
                // Logs the key, response info and body on every completion, whether or not the
                // upload succeeded.
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }

        }, null);


    }
}
