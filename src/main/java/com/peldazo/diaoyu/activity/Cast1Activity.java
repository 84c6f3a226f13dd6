/*
 * Collects a real name, an ID number and three identity photos (front, reverse and held in hand)
 * as the first step of a flow that continues in Cast2Activity. Tapping a photo slot opens a bottom
 * sheet to shoot or pick an image. The result arrives in onActivityResult under that slot's
 * request code, which stores the compressed path in mPickedPaths and asks the presenter for an
 * upload token. successToken then uploads that path with the Qiniu UploadManager and records the
 * returned key in mFrontImg, mOverseImg or mIdCardImg. The confirm button moves on only when all
 * five values are present, passing them along as an OptionBean.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.OptionBean;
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

public class Cast1Activity extends ToolBarColorActivity<CastPresenter> implements Cast1View<List<String>> {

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

    /**
     * These are the picker request codes and the tags for token requests; they also decide which
     * key field an upload fills.
     */
    public static final int FRONT_IMG = 11;
    public static final int OBVERSE_IMG = 12;
    public static final int IDCARD_IMG = 13;

    /**
     * Built once in initQCloud and shared by every upload started from this screen.
     */
    private UploadManager mUploadManager;
    //正面
    private String mFrontImg;
    //反面
    private String mOverseImg;
    //手持身份证
    private String mIdCardImg;

    /**
     * Holds the latest picker result.
     */
    private List<LocalMedia> selectList;
    /**
     * Compressed path of the latest pick for each code; successToken uploads the one for its code.
     */
    private final SparseArray<String> mPickedPaths = new SparseArray<>();

    @Override
    protected String provideTitle() {
        return "成为主播";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cast_1;
    }

    /**
     * Requests storage access and builds the upload manager, so mUploadManager exists before any
     * photo pick can lead to successToken.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        //检查权限
        checkPermissions();
        initQCloud();
    }

    /**
     * With these settings, a file over the 1,048,576-byte threshold goes up in 524,288-byte
     * pieces. For example, a 1,572,864-byte crop is sent as 3 pieces, while a 600,000-byte crop is
     * sent whole.
     */
    private void initQCloud() {
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)        // 分片上传时，每片的大小
                .putThreshhold(1024 * 1024)   // 启用分片阈值
                .connectTimeout(10)           // 链接超时
                .useHttps(true)               // 是否使用https上传域名
                .responseTimeout(20)          // 服务器响应超时
                .zone(FixedZone.zone0)        // 设置区域，指定不同区域的上传域名、备用域名、备用IP
                .build();
        mUploadManager = new UploadManager(config);
    }

    @Override
    public CastPresenter createPresenter() {
        return new CastPresenter(getContext());
    }

    /**
     * 检查读取本地存储权限
     */
    private void checkPermissions() {
        // Asks for both storage permissions at once. Granting needs no action, and a refusal only
        // shows a toast, so nothing else on this screen is blocked.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE),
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

    /**
     * Dispatches by view id: each photo slot opens the source sheet with its own request code, and
     * bt_ok validates the form and moves on.
     */
    @OnClick({R.id.iv_front, R.id.iv_observe, R.id.iv_sfz, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                //正面
                showPopPhoto(FRONT_IMG);
                break;
            case R.id.iv_observe:
                //反面
                showPopPhoto(OBVERSE_IMG);
                break;
            case R.id.iv_sfz:
                //手持身份证照片
                showPopPhoto(IDCARD_IMG);
                break;
            case R.id.bt_ok:
                // Both inputs are trimmed, so a value made only of spaces counts as empty.
                String name = mEtName.getText().toString().trim();
                String num = mEtNum.getText().toString().trim();

                if (TextUtils.isEmpty(name)) {
                    toast("真实姓名不能为空");
                    return;
                }

                if (TextUtils.isEmpty(num)) {
                    toast("身份证号不能为空");
                    return;
                }

                // These fields hold upload keys set in successToken, not local paths. They stay
                // empty until that slot's upload returns a key, and a failed upload empties them
                // again.
                if (TextUtils.isEmpty(mFrontImg)) {
                    toast("身份证正面照片不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mOverseImg)) {
                    toast("身份证反面照片不能为空");
                    return;
                }

                if (TextUtils.isEmpty(mIdCardImg)) {
                    toast("手持身份证照片不能为空");
                    return;
                }
                // The bean carries the three upload keys, not file paths, to the later steps, and
                // Cast3Activity sends them together with the video key.
                OptionBean optionBean = new OptionBean();
                optionBean.trueName = name;
                optionBean.card = num;
                optionBean.card_frond = mFrontImg;
                optionBean.card_reverse = mOverseImg;
                optionBean.card_head = mIdCardImg;

                // Cast2Activity reads the bean back under the same "option" key.
                Bundle bundle = new Bundle();
                bundle.putSerializable("option", optionBean);
                startActivity(Cast2Activity.class, bundle);
                // Passing 0 for both animations switches off the transition, and finish removes
                // this step so Back does not return to it.
                overridePendingTransition(0, 0);
                finish();
                break;
        }
    }


    /**
     * CODE is passed unchanged to forResult from both the camera and the gallery option, so
     * onActivityResult can tell which slot was tapped. Tapping outside the sheet or pressing Back
     * dismisses it with no result.
     */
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
                        // The camera route uses a fixed crop frame (freeStyleCropEnabled false),
                        // unlike the gallery route in choosePic, and both compress the crop at
                        // quality 50.
                        layer.dismiss();
                        //拍照
                        PictureSelector.create(Cast1Activity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true)
                                .compress(true)
                                .cropCompressQuality(50)
                                .circleDimmedLayer(false)// 是否圆形裁剪
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .isDragFrame(true)
                                .forResult(CODE);
                    }
                }).onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
            @Override
            public void onClick(AnyLayer layer, View v) {
                layer.dismiss();
                // isCircle is passed as false here, so photo slots never get a circular crop.
                choosePic(false, CODE);
            }
        })
                .onClick(R.id.tv_cancel, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer layer, View v) {
                        layer.dismiss();
                    }
                }).show();
    }


    /**
     * 图片选择
     * isCircle 是否圆形裁剪
     */
    private void choosePic(boolean isCircle, int CODE) {
        // Limits the gallery to exactly one image (min and max 1, single mode) and also offers a
        // camera tile. The crop is compressed, which is why onActivityResult reads
        // getCompressPath.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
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
                .freeStyleCropEnabled(true)
                .circleDimmedLayer(isCircle)// 是否圆形裁剪
                .isDragFrame(true)
                .forResult(CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves that slot's shown image, stored path and key
        // unchanged.
        if (resultCode == RESULT_OK) {
            selectList = null;
            // The get(0) calls below expect at least one item, which the single-image picker
            // settings request.
            selectList = PictureSelector.obtainMultipleResult(data);
            switch (requestCode) {
                case FRONT_IMG:
                    // Shows the compressed image in the slot before the upload starts. The path is
                    // stored before getToken so that it is in place whenever successToken runs for
                    // this code, and picking again for the same slot replaces it.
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
            }

        }
    }

    /**
     * The list result is not used on this screen.
     */
    @Override
    public void success(List<String> data) {
    }

    /**
     * Looks up the path stored for this code. An unknown code, or a code with no pick recorded,
     * returns without uploading or showing the dialog.
     */
    @Override
    public void successToken(Token token, int code) {
        String path = mPickedPaths.get(code);
        if (path == null) {
            return;
        }

        File file = new File(path);

        String uploadToken = token.token;
        showDyDialog();
        // The key argument is null, so the stored name is read from the response's "key" field
        // rather than chosen here. The final null stands for the upload options.
        mUploadManager.put(file, null, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            // The token code alone decides which of the three fields receives the
                            // key. A failed upload delivers no response body.
                            if (res == null) {
                                // no key to store
                            } else if (code == FRONT_IMG) {
                                mFrontImg = res.getString("key");
                            } else if (code == OBVERSE_IMG) {
                                mOverseImg = res.getString("key");
                            } else if (code == IDCARD_IMG) {
                                mIdCardImg = res.getString("key");
                            }
                        } catch (JSONException e) {
                            // A response without "key" leaves the field as it was; only a non-OK
                            // result below clears it.
                            e.printStackTrace();
                        }
                        // The dialog is hidden whether or not the upload succeeded. A failure clears
                        // the slot's key, so the shown photo is not submitted with an old key.
                        hideDyDialog();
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
                        }
                        // Logs the key, response info and body for every upload, whatever its
                        // outcome.
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    @Override
    protected String provideButton() {
        return null;
    }

}
