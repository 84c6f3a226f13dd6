/*
 * Binds ComBean.Com comments into item_evaluate rows, each with time, nickname, text, avatar,
 * rating and a nine-photo grid, and previews photos when one is tapped. convert sets this adapter
 * as the delegate of every row's grid. A tap stores that grid in mCurrentClickNpl and calls
 * photoPreviewWrapper, which opens BGAPhotoPreviewActivity if write-storage access is held and
 * otherwise requests it through EasyPermissions on the activity.
 */
package com.peldazo.diaoyu.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import androidx.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity;
import cn.bingoogolapple.photopicker.widget.BGANinePhotoLayout;

import com.peldazo.diaoyu.R;
import com.peldazo.diaoyu.bean.ComBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PraiseSuperAdapter extends BaseQuickAdapter<ComBean.Com, BaseViewHolder>
        implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks{
    private Context context;
    private Activity activity;
    /**
     * Set only in onClickNinePhotoItem; convert uses a local of the same name, so binding never
     * changes it.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    /**
     * Shared by requestPermissions and the annotation on photoPreviewWrapper.
     */
    private final static int PRC_PHOTO_PREVIEW = 1;
    /**
     * Not read by convert, which builds a separate list for each item it binds.
     */
    ArrayList<String> imgs=new ArrayList<>();
    public PraiseSuperAdapter(Context context, Activity activity, List<ComBean.Com> experienceList) {
        super(R.layout.item_evaluate, experienceList);
        this.context=context;
        this.activity=activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, ComBean.Com item) {
        helper.setText(R.id.tv_time,item.create_time);
        helper.setText(R.id.tv_nickname,item.nickName);
        helper.setText(R.id.tv_content,item.content);
        ImageView ivHead=helper.getView(R.id.iv_headPic);
        RatingBar ratingBar=helper.getView(R.id.ratingbar);

        String finalImgPath= GeneralUtil.getImagePath(item.image_head);
        GlideLoad.getInstance().glideLoad(context,finalImgPath, ivHead,2);
        ratingBar.setRating(item.grade);

        BGANinePhotoLayout mCurrentClickNpl = helper.getView(R.id.npl_item_moment_photos);
        mCurrentClickNpl.setDelegate(this);
        // Items with no images get an empty list, so the grid drops its earlier data.
        ArrayList<String> imgs=new ArrayList<>();
        // images must be non-null because size() is read on it; two stored paths yield two
        // resolved paths in the same order.
        if (item.images.size()>0){
            imgs.clear();
            for (String imgPath:item.images){
                String path=GeneralUtil.getImagePath(imgPath);
                imgs.add(path);
            }
        }
        mCurrentClickNpl.setData(imgs);

    }

    /**
     * 照片的点击回调
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout mCurrentClickNpl, View view, int position, String mode, List<String> mPhotoList) {
        this.mCurrentClickNpl = mCurrentClickNpl;
        photoPreviewWrapper();
    }

    /**
     * The value has to stay equal to PRC_PHOTO_PREVIEW so EasyPermissions matches this method to the
     * request.
     */
    @AfterPermissionGranted(value = PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // No grid has been tapped yet, so there is nothing to preview.
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            // Previewed images can be saved to BGAPhotoPickerDownload on external storage.
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                    .saveImgDir(downloadDir); // 保存图片的目录

            // For a single photo only the tapped item is previewed; for several the full list
            // opens at the tapped index, so tapping the second of four starts at 1.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            // If the grid holds no photos, neither branch runs and the intent is started without
            // any.
            context.startActivity(photoPreviewIntentBuilder.build());
        } else {
            // Without the permission nothing opens now; the request goes to the activity, and on a
            // grant EasyPermissions can call this method again.
            EasyPermissions.requestPermissions(activity,"图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Left empty: results reach EasyPermissions, and so the annotated method, only if some caller
     * passes them on with this adapter as a receiver.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {

    }
}
