/*
 * Lets the user publish a recorded video with a cover frame, text, a location, a linked product
 * and a visibility level. The video file is uploaded first, and then its metadata is posted.
 * Publishing runs as a chain: the publish button opens a progress dialog and asks the presenter
 * for an upload token, successToken starts the uploader, onUploadVideoSuccess passes the returned
 * key and the collected fields to the presenter, and success shows a result popup. Choices made in
 * child screens come back through onActivityResult and are kept in fields that are read at publish
 * time.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityOptions;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.peldazo.diaoyu.Const.Const;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.ProListBean;
import com.peldazo.diaoyu.bean.Token;
import com.peldazo.diaoyu.presenter.PublishPresenter;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.LocationUtils;
import com.peldazo.diaoyu.view.PublishView;
import com.peldazo.diaoyu.widget.MyItemView;
import com.qiniu.pili.droid.shortvideo.PLMediaFile;
import com.qiniu.pili.droid.shortvideo.PLShortVideoUploader;
import com.qiniu.pili.droid.shortvideo.PLUploadProgressListener;
import com.qiniu.pili.droid.shortvideo.PLUploadResultListener;
import com.qiniu.pili.droid.shortvideo.PLUploadSetting;
import com.qiniu.pili.droid.shortvideo.PLVideoFrame;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;
import com.syd.oden.circleprogressdialog.core.CircleProgressDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

public class PublishActivity extends ToolBarColorActivity<PublishPresenter> implements PublishView<List<String>>, PLUploadProgressListener, PLUploadResultListener {
    /**
     * These request codes tell the child screens apart in onActivityResult, so each must be
     * unique, because the switch there picks a handler by code alone.
     */
    public static final int REQUEST_CODE = 123;
    private static final int AUTHORITY_CODE = 124;
    private static final int LOCATION_CODE = 125;
    private static final int PRODUCT_CODE = 126;
    private static final int REQ_CODE_LOCATION = 0x3e9;
    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.iv_cover)
    ImageView mIvCover;
    @Bind(R.id.miv_location)
    MyItemView mMivLocation;
    @Bind(R.id.miv_product)
    MyItemView mMivProduct;
    @Bind(R.id.miv_see)
    MyItemView mMivSee;
    /**
     * mDialog is non-null only while a publish is in progress. Each path that ends the flow
     * dismisses it and sets it back to null, so later callbacks skip it.
     */
    private CircleProgressDialog mDialog;
    private String mVideoPath;
    private String mMusicId;
    private PLUploadSetting mPlUploadSetting;
    private int mChunkSize = 2 * 1024 * 1024;
    private int mPutThreshhold = 4 * 1024 * 1024;
    private int mConnectTimeout = 10;
    private int mResponseTimeout = 60;
    private boolean mIsHttpsEnabled = false;
    private PLShortVideoUploader mShortVideoUploader;
    private PLVideoFrame mFrame;
    /**
     * Holds the cover image as a string made by GeneralUtil.bitmapToString and is sent with the
     * publish request. It stays null when the video has no frame and no cover is picked.
     */
    private String mVideo_img;
    /**
     * The visibility level sent with the publish request defaults to 1 and is replaced by the
     * AUTHORITY_CODE result.
     */
    private int authority = 1;
    private Bundle mBundle;
    /**
     * mCity, mAdr and mLatLon are set together from the location screen's result. At publish time,
     * an empty mCity falls back to Const.CITY.
     */
    private String mCity;
    private String mAdr;
    private LatLonPoint mLatLon;
    /**
     * The product chosen on the product screen. When it is null, an empty product id is sent.
     */
    private ProListBean.ProList mPro;

    @Override
    protected String provideTitle() {
        return "发布";
    }

    @Override
    protected String provideButton() {
        return null;
    }

    @Override
    protected int provideContentViewId() {
        return R.layout.activity_publish;
    }

    @Override
    protected void initAllMembersView() {
        super.initAllMembersView();

        // Keeps the display awake while the upload runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mBundle = new Bundle();
        // The extras musicId and file come from the launching screen. file must name the video on
        // disk, because it is opened as a media file right away and uploaded later.
        mMusicId = getIntent().getStringExtra("musicId");
        mVideoPath = getIntent().getStringExtra("file");
        PLMediaFile file = new PLMediaFile(mVideoPath);
        // If the video has at least one frame, frame 0 becomes both the displayed cover and
        // mVideo_img. Otherwise a placeholder image is shown and mVideo_img stays null.
        if (file.getVideoFrameCount(false) >= 1) {
            mFrame = file.getVideoFrameByIndex(0, true);
            mIvCover.setImageBitmap(mFrame.toBitmap());
        } else {
            mIvCover.setImageResource(R.mipmap.holder_1);
        }
        if (mFrame != null) mVideo_img = GeneralUtil.bitmapToString(getContext(), mFrame.toBitmap());
        file.release();
        setExitSharedElementCallback(new SharedElementCallback() {
            @Override
            public void onSharedElementEnd(List<String> sharedElementNames, List<View> sharedElements, List<View> sharedElementSnapshots) {
                super.onSharedElementEnd(sharedElementNames, sharedElements, sharedElementSnapshots);
            }
        });

        // The uploader is created with a default PLUploadSetting and reports progress and results
        // back to this activity through its two listener interfaces.
        mPlUploadSetting = new PLUploadSetting();
        mShortVideoUploader = new PLShortVideoUploader(getApplicationContext(), mPlUploadSetting);
        mShortVideoUploader.setUploadProgressListener(this);
        mShortVideoUploader.setUploadResultListener(this);
    }

    @Override
    public PublishPresenter createPresenter() {
        return new PublishPresenter(getContext());
    }

    @OnClick({R.id.tv_topic, R.id.tv_at, R.id.miv_location, R.id.miv_product, R.id.miv_see, R.id.tv_cover_choose, R.id.bt_ok, R.id.iv_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cover:
                // The cover is the shared element of a scene transition into the preview screen,
                // matched by the view's transition name.
                Intent intent1 = new Intent(this, PlayPreviewActivity.class);
                intent1.putExtra("videoPath", mVideoPath);
                startActivity(intent1, ActivityOptions.makeSceneTransitionAnimation(this,
                        mIvCover, mIvCover.getTransitionName()).toBundle());
                break;
            case R.id.miv_product:
                startActivityForResult(ChooseProActivity.class, PRODUCT_CODE);
                break;
            case R.id.miv_location:
                checkLocationPermission();
                break;
            case R.id.miv_see:
                startActivityForResult(AuthorityActivity.class, AUTHORITY_CODE);
                break;
            case R.id.bt_ok:
                // If the text is empty after trimming, the publish stops before any dialog or
                // network call.
                if (TextUtils.isEmpty(mEtContent.getText().toString().trim())) {
                    toast("发布内容不能为空");
                    return;
                }
                // The dialog cannot be cancelled. It stays up until success or a failure dismisses it, and
                // onUploadProgress rewrites its text meanwhile.
                mDialog = new CircleProgressDialog(getContext());
                mDialog.setTextColor(Color.parseColor("#FFFFFF"));
                mDialog.setCancelable(false);
                mDialog.showDialog();
                // This call only requests the token; the upload itself starts in successToken.
                presenter.getToken(rootView);
                break;
            case R.id.tv_cover_choose:
                // mBundle is reused between launches, so it is cleared first to drop old extras.
                mBundle.clear();
                mBundle.putString("videoPath", mVideoPath);
                startActivityForResult(CoverChooseActivity.class, mBundle, REQUEST_CODE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Back from the system location settings: the result code is not meaningful here
        if (requestCode == REQ_CODE_LOCATION) {
            if (LocationUtils.isLocationServiceOpen(this)) startActivityForResult(PoiActivity.class, LOCATION_CODE);
            else toast("添加位置需要开启定位服务");
            return;
        }

        // For all the other request codes, a result is applied only when the child screen returned
        // RESULT_OK.
        if (resultCode == Activity.RESULT_OK)
            switch (requestCode) {
                case REQUEST_CODE:
                    // The cover screen returns a time in the extra "time". The default of -1, used
                    // when the extra is missing, leaves the current cover unchanged. Any other
                    // value takes the frame at that time as both the displayed cover and
                    // mVideo_img.
                    long time = data.getLongExtra("time", -1);
                    if (time != -1) {
                        PLMediaFile mFile = new PLMediaFile(mVideoPath);
                        PLVideoFrame frame = mFile.getVideoFrameByTime(time, true);
                        mVideo_img = GeneralUtil.bitmapToString(getContext(), frame.toBitmap());
                        mIvCover.setImageBitmap(frame.toBitmap());
                        mFile.release();
                    }
                    break;
                case AUTHORITY_CODE:
                    authority = data.getIntExtra("authority", 1);
                    // Values 1, 2 and 3 each select their own status label. Any other value shows
                    // the same label as 1, but authority keeps the returned value.
                    switch (authority) {
                        case 1:
                            mMivSee.setStatus("公开");
                            break;
                        case 2:
                            mMivSee.setStatus("好友可见");
                            break;
                        case 3:
                            mMivSee.setStatus("仅自己可见");
                            break;
                        default:
                            mMivSee.setStatus("公开");
                            break;
                    }
                    break;
                case LOCATION_CODE:
                    mCity = data.getStringExtra("city");
                    mAdr = data.getStringExtra("adr");
                    mLatLon = data.getParcelableExtra("latLon");
                    // The address becomes the item's title, not its status as on the other items.
                    mMivLocation.setTitle(mAdr);
                    break;
                case PRODUCT_CODE:
                    // The product's name is shown, and its productId is sent when publishing.
                    mPro = (ProListBean.ProList) data.getSerializableExtra("pro");
                    mMivProduct.setStatus(mPro.product_name);
                    break;
            }
    }

    @Override
    public void onUploadProgress(String s, double v) {
        // v is the fraction uploaded. For example, 0.437 becomes (int) 43.7 = 43, so the text ends
        // in 43%. The cast truncates rather than rounds.
        if (mDialog != null) mDialog.changeText("上传中，" + (int) (v * 100) + "%");
    }

    @Override
    public void onUploadVideoSuccess(JSONObject jsonObject) {
        String content = mEtContent.getText().toString().trim();
        try {
            // The uploader's response carries the stored file's name under "key". If that field is
            // absent, the JSONException is printed and no publish request is made.
            String key = jsonObject.getString("key");
            if (TextUtils.isEmpty(mCity)) mCity = Const.CITY;
            // mAdr and mLatLon stay null when no location was picked.
            presenter.uploadVideo(rootView, content, key, mVideo_img, mMusicId, mPro == null ? "" : mPro.productId, authority, mCity, mAdr, mLatLon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onUploadVideoFailed(int i, String s) {
        // The dialog is dismissed and set to null so that later progress callbacks skip it.
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        toast("视频上传视频，请重试");
    }

    @Override
    public void dismissDialog() {
        // Also called from successToken when the token or the video path is empty. The base
        // class's dismissal runs first, and then this screen's progress dialog is closed.
        super.dismissDialog();
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void success(List<String> info) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        // The string event "work" is posted on the default EventBus, and then the first string of
        // the result list is shown in the popup.
        Snackbar.make(rootView, "发布成功", Snackbar.LENGTH_SHORT).show();
        EventBus.getDefault().post("work");
        showxfq(info.get(0));
    }

    /**
     * Shows a centered popup with content in its tv_content text view. Touching outside or
     * pressing back only closes the popup, while its bt_ok button also opens MainActivity and
     * finishes this screen.
     */
    private void showxfq(String content) {
        AnyLayer.with(this)
                .contentView(R.layout.pop_xfq_tips)
                .gravity(Gravity.CENTER)
                .cancelableOnTouchOutside(true)
                .cancelableOnClickKeyBack(true)
                .onLayerShowListener(new LayerManager.OnLayerShowListener() {
                    @Override
                    public void onShowing(AnyLayer anyLayer) {
                        TextView mTvContent = anyLayer.getView(R.id.tv_content);
                        mTvContent.setText(content);
                    }

                    @Override
                    public void onShown(AnyLayer anyLayer) {

                    }
                })
                .onClick(R.id.bt_ok, new LayerManager.OnLayerClickListener() {
                    @Override
                    public void onClick(AnyLayer anyLayer, View view) {
                        anyLayer.dismiss();
                        startActivity(MainActivity.class);
                        // finish removes the publish screen, so going back from MainActivity does
                        // not return here.
                        finish();
                    }
                })
                .show();
    }

    @Override
    public void successToken(Token token) {
        // The upload starts only with a non-empty token and video path. Otherwise nothing is
        // uploaded and the dialog is dismissed.
        if (!TextUtils.isEmpty(token.token) && !TextUtils.isEmpty(mVideoPath))
            mShortVideoUploader.startUpload(mVideoPath, String.valueOf(token.token));
        else {
            dismissDialog();
            toast("视频上传视频，请重试");
        }
    }

    /**
     * With location services on, the place picker opens directly. Otherwise the system location
     * settings open, and on return onActivityResult checks again and opens the picker only if
     * services are now on.
     */
    private void locate() {
        if (LocationUtils.isLocationServiceOpen(this))
            startActivityForResult(PoiActivity.class, LOCATION_CODE);
        else startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQ_CODE_LOCATION);
    }

    /**
     * The fine-location permission is requested first. locate runs only when the permission is
     * granted, and a denial only shows a toast.
     */
    private void checkLocationPermission() {
        SoulPermission.getInstance().checkAndRequestPermission(Manifest.permission.ACCESS_FINE_LOCATION, new CheckRequestPermissionListener() {
            @Override
            public void onPermissionOk(Permission permission) {
                locate();
            }

            @Override
            public void onPermissionDenied(Permission permission) {
                toast("添加位置需要开启定位权限");
            }
        });
    }
}
