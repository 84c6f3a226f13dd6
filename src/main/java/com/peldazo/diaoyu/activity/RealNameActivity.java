/*
 * Collects a user's real name, ID number and three identity-card photos, and submits them for
 * verification. Tapping a photo slot opens a bottom sheet to shoot or pick an image. The slot code
 * (11, 12 or 13) is passed as the picker's request code, so onActivityResult knows which ImageView
 * to fill and which path to store in mPickedPaths before it asks the presenter for an upload
 * token. successToken then uploads the stored path through mUploadManager and records the returned
 * key in that slot's field. The confirm button reaches presenter.real only once the name, the
 * number and all three keys are non-empty.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.Token;
import com.peldazo.diaoyu.presenter.CastPresenter;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.view.Cast1View;
import com.luck.picture.lib.PictureSelector;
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class RealNameActivity extends ToolBarColorActivity<CastPresenter> implements Cast1View<List<String>> {

    /**
     * These three values serve both as picker request codes and as keys of mPickedPaths, so they
     * must stay distinct from each other and from any other request code the activity handles.
     */
    public static final int FRONT_IMG = 11;//身份证正面照片
    public static final int OBVERSE_IMG = 12;//身份证反面照片
    public static final int IDCARD_IMG = 13;//手持身份证照片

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
     * Latest picker result.
     */
    private List<LocalMedia> selectList;
    /**
     * Compressed path of the latest pick for each slot code; successToken uploads the one for its
     * code.
     */
    private final Map<Integer, String> mPickedPaths = new HashMap<>();
    /**
     * Upload keys, one per photo slot. Each stays null until its upload response carries a "key",
     * goes back to null when a later upload for its slot fails, and submission is refused while
     * any of them is empty.
     */
    private String mFrontImg, mOverseImg, mIdCardImg;
    /**
     * 七牛云上传管理器
     */
    private UploadManager mUploadManager;

    @Override
    protected String provideTitle() {
        return "实名认证";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_real_name;
    }

    /**
     * mUploadManager has to be created here, before any successToken call needs it. The permission
     * check does not wait for the user's answer.
     */
    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        checkPermissions();

        initQCloud();
    }

    /**
     * 初始化七牛云
     */
    private void initQCloud() {
        //构造一个带指定 Zone 对象的配置类
        Configuration config = new Configuration.Builder()
                .chunkSize(512 * 1024)  //分片上传时，每片的大小
                .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                .connectTimeout(10) // 链接超时
                .useHttps(true)  // 是否使用https上传域名
                .responseTimeout(20) // 服务器响应超时
                .zone(FixedZone.zone0) // 设置区域，指定不同区域的上传域名、备用域名、备用IP。
                .build();
        // With the settings above, a photo of up to 1 MiB goes up in one request, while a 3 MiB
        // photo, for example, is split into six 512 KiB chunks.
        mUploadManager = new UploadManager(config);
    }


    private void checkPermissions() {


        // Storage read and write access is requested for the picker's image files. A refusal only
        // shows a toast and does not block the rest of the screen.
        SoulPermission.getInstance().checkAndRequestPermissions(
                Permissions.build(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                )
                , new CheckRequestPermissionsListener() {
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
    public CastPresenter createPresenter() {
        return new CastPresenter(getContext());
    }

    @Override
    public void success(List<String> data) {

    }

    @OnClick({R.id.iv_front, R.id.iv_observe, R.id.iv_sfz, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_front:
                showPopPhoto(FRONT_IMG);
                break;
            case R.id.iv_observe:
                showPopPhoto(OBVERSE_IMG);
                break;
            case R.id.iv_sfz:
                showPopPhoto(IDCARD_IMG);
                break;
            case R.id.bt_ok:
                // Both inputs are trimmed, so a value made only of spaces counts as empty. The
                // checks run in order and the first failure toasts and returns, so each tap shows
                // at most one message.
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
                // The photo checks test the upload keys rather than the picked paths. A picked
                // image whose upload has not finished, or has failed, therefore still blocks
                // submission.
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
                // Arguments go as number, name, front key, handheld key, back key. In this call
                // the handheld key comes before the back key, unlike the order of the field
                // declarations.
                presenter.real(rootView, num, name, mFrontImg, mIdCardImg, mOverseImg);
                break;
        }

    }

    /**
     * 显示弹出
     */
    private void showPopPhoto(int code) {
        // Both picking options capture the same slot code, so whichever one the user takes comes
        // back to onActivityResult with that code as requestCode.
        AnyLayer.with(RealNameActivity.this)
                .contentView(R.layout.pop_photo)
                .backgroundColorRes(R.color.dialog_bg)
                .gravity(Gravity.BOTTOM)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onClick(R.id.tv_take, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        // The camera path uses a fixed crop frame (freeStyleCropEnabled false),
                        // whereas the gallery path through choosePic allows a free-style frame.
                        PictureSelector.create(RealNameActivity.this)
                                .openCamera(PictureMimeType.ofImage())
                                .sizeMultiplier(0.5f)
                                .setOutputCameraPath("/CustomPath")
                                .enableCrop(true)// 是否裁剪
                                .compress(true)// 是否压缩
                                .cropCompressQuality(50)
                                .circleDimmedLayer(false)
                                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                .isDragFrame(true)
                                .forResult(code);

                    }
                })
                .onClick(R.id.tv_choose, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View v) {
                        anyLayer.dismiss();
                        choosePic(false, code);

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
     * showCircle only toggles the round crop overlay, and the one caller passes false. Setting
     * minimum and maximum selection to 1 limits the pick to one image, which onActivityResult
     * reads at index 0.
     */
    private void choosePic(boolean showCircle, int code) {
        PictureSelector.create(RealNameActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .selectionMode(1)// 单选
                .previewImage(true)
                .isCamera(true)
                .isZoomAnim(true)
                .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间 如设置 .glideOverride()无效
                .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                .enableCrop(true)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .cropCompressQuality(50)// 裁剪压缩质量
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(showCircle)// 是否圆形裁剪
                .isDragFrame(true)// 是否可拖动裁剪框(固定)
                .forResult(code);


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot's image, stored path and upload key unchanged.
        if (resultCode == RESULT_OK) {
            selectList = null;
            // 图片、视频、音频选择结果回调
            selectList = PictureSelector.obtainMultipleResult(data);
            // 例如 LocalMedia 里面返回三种path
            // 1.media.getPath(); 为原图path
            // 2.media.getCutPath();为裁剪后path，需判断media.isCut();是否为true
            // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();是否为true
            // 如果裁剪并压缩了，以取压缩路径为准，因为是先裁剪后压缩的
            switch (requestCode) {
                // Each slot takes the compressed path of the first result, shows it, stores it
                // under the slot code and only then requests a token, because successToken looks
                // the path up by that code. Picking again for a slot replaces its stored path, so
                // the newest pick is the one uploaded. Any other request code falls through with
                // no effect.
                case FRONT_IMG:
                    GlideLoad.getInstance().glideLoad(getContext(), selectList.get(0).getCompressPath(), mIvFront, 1);
                    mPickedPaths.put(FRONT_IMG, selectList.get(0).getCompressPath());
                    presenter.getToken(rootView, FRONT_IMG);
                    break;
                case OBVERSE_IMG:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    GlideLoad.getInstance().glideLoad(getContext(), selectList.get(0).getCompressPath(), mIvObserve, 1);
                    mPickedPaths.put(OBVERSE_IMG, selectList.get(0).getCompressPath());
                    presenter.getToken(rootView, OBVERSE_IMG);
                    break;
                case IDCARD_IMG:
                    // 图片、视频、音频选择结果回调
                    selectList = PictureSelector.obtainMultipleResult(data);
                    GlideLoad.getInstance().glideLoad(getContext(), selectList.get(0).getCompressPath(), mIvSfz, 1);
                    mPickedPaths.put(IDCARD_IMG, selectList.get(0).getCompressPath());
                    presenter.getToken(rootView, IDCARD_IMG);
                    break;
            }
        }
    }

    /**
     * 获取到了用户上传所需的 Token，上传所选图片
     *
     * @param token 上传凭证
     * @param code  图片类型
     */
    @Override
    public void successToken(Token token, int code) {
        // A missing path means nothing was picked for this code, so the token is dropped before
        // the loading dialog is shown.
        String path = mPickedPaths.get(code);
        if (path == null) {
            return;
        }
        File data = new File(path);
        String uploadToken = token.token;
        // This dialog is hidden inside the completion handler, whatever the upload outcome.
        showDyDialog();
        // A null key leaves naming the stored object to the upload service. The name it chooses
        // comes back as the response's "key", and that value is what the slot field stores.
        mUploadManager.put(data, null, uploadToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject response) {

                // A response without "key" makes getString throw JSONException. The exception is
                // caught, so the slot keeps its previous key unless the failure branch below
                // clears it.
                try {

                    if (response == null) {
                        // Without a response body there is no key to store.
                    } else if (code == FRONT_IMG) {
                        mFrontImg = response.getString("key");
                    } else if (code == OBVERSE_IMG) {
                        mOverseImg = response.getString("key");
                    } else if (code == IDCARD_IMG) {
                        mIdCardImg = response.getString("key");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                hideDyDialog();
                // The key is written before this status check, so on a failed upload it is reset
                // to null below. A key parsed from an error body therefore never survives.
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
                Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + response);
            }
        }, null);
    }
}
