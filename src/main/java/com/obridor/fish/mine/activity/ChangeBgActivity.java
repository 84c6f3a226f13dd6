/*
 * Lets the user pick a new background image from the gallery, preview it, and upload it through
 * the presenter. onCreate reads url, type and shopId from the intent and shows the current image.
 * Tapping tv_change checks storage and camera permissions, explains them in a dialog if any is
 * missing, and opens the picker once they are held. The picker callback stores the chosen file in
 * the shared path field and previews it. The title-bar button later sends that path, to updateBg
 * when type is 0 and to editShopImg otherwise, and success comes back to onSuc under tag BG.
 */
package com.obridor.fish.mine.activity;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class ChangeBgActivity extends BaseActivity<IBaseLoadView, AppImpl>
        implements EasyPermissions.PermissionCallbacks {


    @BindView(R.id.img_bg)
    ImageView imgBg;

    String url;
    /**
     * Picks the upload target: 0, which is also the default when the extra is absent, calls
     * updateBg; any other value calls editShopImg with shopId.
     */
    int type;
    String shopId;
    /**
     * Holds the file path from the last picker result and stays null until the user picks an
     * image; the done button sends whatever it holds at click time.
     */
    String path;
    /**
     * Request tag passed to both presenter calls and matched in onSuc.
     */
    private final int BG = 0;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        url = getIntent().getStringExtra("url");
        type = getIntent().getIntExtra("type", 0);
        shopId = getIntent().getStringExtra("shopId");
        // If loading url fails, Glide shows the bg_mine_top drawable in imgBg instead.
        Glide.with(this).load(url).error(R.mipmap.bg_mine_top).into(imgBg);
        // The click handler reads type and path when tapped, not when it is created, so the image
        // most recently picked is the one that gets uploaded.
        enableRightButtonColor("完成", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) {
                    presenter.updateBg(BG, path);
                } else {
                    presenter.editShopImg(BG, shopId, "", path);
                }
            }
        }, getColor(R.color.login_gold));
    }

    @OnClick(R.id.tv_change)
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_change) {
            // All three permissions must be held to go straight to the picker; otherwise the
            // explanation dialog comes first.
            if (EasyPermissions.hasPermissions(this, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)) {
                selectPicture();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("需要存储和相机权限");
                builder.setMessage("存储权限用于访问相册，让您选取喜欢的照片做头像。\n相机权限用于使用相机拍摄图片，更换头像。");
                builder.setPositiveButton("授予权限", (dialog, which) -> {
                    // Request code 100 is the value onPermissionsGranted checks before opening the
                    // picker.
                    EasyPermissions.requestPermissions(this, "需要存储和相机权限"
                            , 100, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA);
                });
                builder.setNegativeButton("取消", (dialog, which) -> {
                    ToastUtils.showLong(getString(R.string.need_permission));
                });
                builder.show();
            }


        }
    }

    /**
     * Opens the gallery restricted to images, with Glide loading thumbnails; on cancel, path and
     * the preview are left as they were.
     */
    private void selectPicture() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // Only the first selected item is used.
                        LocalMedia media = result.get(0);
                        path = media.getRealPath();
                        Glide.with(ChangeBgActivity.this).load(path).into(imgBg);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    @Override
    public void onSuc(int tag, Object object) {
        super.onSuc(tag, object);
        // Both upload paths use tag BG, so this toast shows for either type.
        if (tag == BG) {
            toast("更换成功");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the raw result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // EasyPermissions reports just the permissions that were granted, so all three are checked
        // again before opening the picker.
        if (requestCode == 100 && EasyPermissions.hasPermissions(this, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE, CAMERA)) {
            selectPicture();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        // Any denial, for any request code, shows the need_permission toast and opens nothing.
        ToastUtils.showLong(getString(R.string.need_permission));
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_edit_bg;
    }
}
