/*
 * Publishes a post made of text, a cover image path taken from the launching Intent, an optional
 * location and a visibility level. Clicks land in onViewClicked. Confirm sends the trimmed text
 * and the collected values to PublishPresenter.uploadVideo. The location item first checks
 * permission, then opens either the POI picker or the system location settings. The visibility
 * item opens AuthorityActivity. onActivityResult stores what those screens return in authority,
 * mCity, mAdr and mLatLon, which the next upload reads. When the presenter reports success, the
 * activity broadcasts "work" on EventBus, opens MainActivity and finishes.
 */
package com.peldazo.diaoyu.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import androidx.annotation.Nullable;
import com.google.android.material.snackbar.Snackbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.amap.api.services.core.LatLonPoint;
import com.peldazo.diaoyu.MainActivity;
import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.base.ToolBarColorActivity;
import com.peldazo.diaoyu.bean.Token;
import com.peldazo.diaoyu.presenter.PublishPresenter;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.peldazo.diaoyu.utils.LocationUtils;
import com.peldazo.diaoyu.view.PublishView;
import com.peldazo.diaoyu.widget.MyItemView;
import com.qw.soul.permission.SoulPermission;
import com.qw.soul.permission.bean.Permission;
import com.qw.soul.permission.callbcak.CheckRequestPermissionListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PublishDynamicActivity extends ToolBarColorActivity<PublishPresenter> implements PublishView<List<String>> {

    @Bind(R.id.et_content)
    EditText mEtContent;
    @Bind(R.id.tv_cover_choose)
    TextView tv_cover_choose;
    public static final int REQUEST_CODE = 123;
    @Bind(R.id.iv_cover)
    ImageView mIvCover;
    @Bind(R.id.miv_location)
    MyItemView mMivLocation;
    @Bind(R.id.miv_see)
    MyItemView mMivSee;
    /**
     * Created in initAllMembersView but not read anywhere in this class.
     */
    private Bundle mBundle;
    private String mImg;
    /**
     * Request codes that let onActivityResult tell the visibility picker (124), the POI picker
     * (125) and the settings screen (1001) apart.
     */
    private static final int AUTHORITY_CODE = 124;
    private static final int LOCATION_CODE = 125;
    private String mCity;
    private String mAdr;
    /**
     * City, address and point stay null until a location is picked, so an upload without one
     * passes nulls for all three.
     */
    private LatLonPoint mLatLon;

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
        mBundle = new Bundle();
        // The cover chooser is hidden because the cover comes from the Intent's "img" extra
        // instead.
        tv_cover_choose.setVisibility(View.GONE);
        mImg = getIntent().getStringExtra("img");
        // The same mImg path is later passed to uploadVideo, so the preview and the upload use one
        // image.
        GlideLoad.getInstance().glideLoad(getContext(), mImg, mIvCover, 1);
    }

    @Override
    public PublishPresenter createPresenter() {
        return new PublishPresenter(getContext());
    }

    @OnClick({R.id.tv_topic, R.id.tv_at, R.id.tv_cover_choose, R.id.miv_location, R.id.miv_see, R.id.miv_product, R.id.bt_ok, R.id.iv_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_ok:
                // Trimming makes whitespace-only text count as empty. For example, "   " becomes
                // "", the toast is shown and the method returns before showLoading.
                String content = mEtContent.getText().toString().trim();
                if (TextUtils.isEmpty(content)) {
                    toast("发布内容不能为空");
                    return;
                }
                showLoading();
                // The empty-string arguments are passed as fixed blanks. authority is 1 unless the
                // visibility picker returned another value.
                presenter.uploadVideo(rootView, content, "", mImg, "", "", authority, mCity, mAdr, mLatLon);
                break;
            case R.id.miv_location:
                checkLocationPermission();
                break;
            case R.id.miv_see:
                startActivityForResult(AuthorityActivity.class, AUTHORITY_CODE);
                break;
        }
    }

    /**
     * 1 is the default, and onActivityResult maps 1, 2 and 3 to the three visibility labels.
     */
    private int authority = 1;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Returning from the system location settings screen
        if (requestCode == REQ_CODE_LOCATION) {
            if (LocationUtils.isLocationServiceOpen(this)) {
                startActivityForResult(PoiActivity.class, LOCATION_CODE);
            } else {
                toast("添加位置需要开启定位服务");
            }
            return;
        }
        // data is dereferenced only under RESULT_OK, so a cancelled picker leaves every stored
        // value unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AUTHORITY_CODE:
                    // A missing extra falls back to 1. A value outside 1–3 is still stored for
                    // upload but leaves the label as it was.
                    authority = data.getIntExtra("authority", 1);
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
                    }
                    break;
                case LOCATION_CODE:
                    mCity = data.getStringExtra("city");
                    mAdr = data.getStringExtra("adr");
                    // The point arrives as a Parcelable and is cast back to LatLonPoint.
                    mLatLon = (LatLonPoint) data.getParcelableExtra("latLon");
                    mMivLocation.setTitle(mAdr);
                    break;
            }
        }
    }

    @Override
    public void success(List<String> data) {
        hideLoading();
        Snackbar.make(rootView, "发布成功", Snackbar.LENGTH_SHORT).show();
        // Any subscriber to String events on the default bus receives "work".
        EventBus.getDefault().post("work");
        startActivity(MainActivity.class);
        finish();
    }

    @Override
    public void successToken(Token token) {

    }

    private static final int REQ_CODE_LOCATION = 1001;

    /**
     * Reached only after location permission is granted. If location service is off, it sends the
     * user to system settings, and the result is handled under REQ_CODE_LOCATION.
     */
    private void locate() {
        if (LocationUtils.isLocationServiceOpen(this)) {
            startActivityForResult(PoiActivity.class, LOCATION_CODE);
        }else {
            startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQ_CODE_LOCATION);
        }
    }

    private void checkLocationPermission() {
        // If fine location is already granted, onPermissionOk runs without asking. A denial only
        // shows a toast, and nothing else changes.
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
