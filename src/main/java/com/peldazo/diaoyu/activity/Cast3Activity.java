/*
 * Final form step of the flow: the user picks one video, which is uploaded to Qiniu to obtain a
 * key. bt_ok then sends the identity keys and talent text from the OptionBean, together with that
 * key, through presenter.uploadVideo, and success opens Cast4Activity and closes this screen. The
 * video key in mUrl is cleared on each new pick and set when the upload completes, so the button
 * refuses to submit while an upload is pending.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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

public class Cast3Activity extends ToolBarColorActivity<CastPresenter> implements Cast1View<List<String>> {

    @Bind(R.id.iv_video)
    ImageView mIvVideo;

    /**
     * Built in initQCloud with the same chunking settings as Cast1Activity.
     */
    private UploadManager mUploadManager;
    private static final int LOCAL_CODE = 111;

    /**
     * The bean built by Cast1Activity and filled in by Cast2Activity, read from the "option"
     * extra.
     */
    private OptionBean mOption;
    /**
     * Original path of the picked video, used here only for the thumbnail.
     */
    private String mFilePath;
    /**
     * Kept from the last pick so successToken can find the file to upload.
     */
    private List<LocalMedia> selectList;

    /**
     * Upload key of the video; it stays null until an upload returns a key.
     */
    private String mUrl;

    @Override
    protected String provideTitle() {
        return "成为主播";
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_cast_3;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();
        checkPermissions();
        initQCloud();
        Bundle bundle = getIntent().getExtras();
        mOption = (OptionBean) bundle.getSerializable("option");
    }

    @Override
    public CastPresenter createPresenter() {
        return new CastPresenter(getContext());
    }

    @OnClick({R.id.iv_video, R.id.bt_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_video:
                // The gallery is limited to one video and also offers a camera tile. 188 is the
                // request code that onActivityResult matches.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofVideo())
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.SINGLE)
                        .previewVideo(true)
                        .isCamera(true)
                        .isZoomAnim(true)
                        .setOutputCameraPath("/CustomPath")
                        .compress(true)
                        .cropCompressQuality(50)
                        .freeStyleCropEnabled(true)
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .isDragFrame(true)
                        .forResult(188);
                break;
            case R.id.bt_ok:
                // Blocks submission until an upload has returned a key. Picking again clears it,
                // so the previous video's key cannot be sent.
                if(mUrl==null){
                    toast("上传视频不能为空");
                    return;
                }
                // Argument order is ID number, name, front key, in-hand key, reverse key, talent,
                // talent description and video key. The in-hand and reverse keys do not follow the
                // bean's field order.
                presenter.uploadVideo(rootView,mOption.card,mOption.trueName,mOption.card_frond,mOption.card_head,
                        mOption.card_reverse,mOption.skill,mOption.skill_intro,mUrl);
                break;
        }
    }

    private void initQCloud() {
        // For example, a 3,145,728-byte video is over the 1,048,576-byte threshold and is sent as
        // 6 chunks of 524,288 bytes.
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

    /**
     * 检查读取本地存储权限
     */
    private void checkPermissions() {
        // As in Cast1Activity, a refusal only shows a toast.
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
     * Opens Cast4Activity with no transition and closes this screen; the list data is unused.
     */
    @Override
    public void success(List<String> data) {
        startActivity(Cast4Activity.class);
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * The code argument is not checked. The file is the original path of the latest pick, not a
     * compressed copy, and with no pick yet the method returns without uploading.
     */
    @Override
    public void successToken(Token token, int code) {
        if (selectList == null) {
            return;
        }

        File file = new File(selectList.get(0).getPath());

        String uploadToken = token.token;
        showDyDialog();
        mUploadManager.put(file, null, uploadToken,
                new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            // A response without a body sets mUrl to null, which keeps bt_ok
                            // refusing. A JSON error leaves mUrl as it was, which is null after a
                            // fresh pick.
                            mUrl = res != null ? res.getString("key") : null;
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // The dialog is closed whatever the outcome. Unlike Cast1Activity, a
                        // failure here is only logged and shows no toast.
                        hideDyDialog();
                        if (info.isOK()) {
                            Log.i("qiniu", "Upload Success");
                        } else {
                            Log.i("qiniu", "Upload Fail");
                        }
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                    }
                }, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Matches the 188 passed to forResult. Clearing mUrl before requesting the token
                // makes bt_ok wait for this video's key. The token request uses code 1, which
                // successToken ignores.
                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    mUrl = null;
                    mFilePath = selectList.get(0).getPath();
                    GlideLoad.getInstance().glideLoad(getContext(), mFilePath, mIvVideo, 1);
                    presenter.getToken(rootView, 1);
                    break;
            }

        }
    }

    @Override
    protected String provideButton() {
        return null;
    }

}
