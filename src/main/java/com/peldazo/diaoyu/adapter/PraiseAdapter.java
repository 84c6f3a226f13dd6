/*
 * Binds goods-detail comments into item_evaluate rows and previews a comment's photos when one is
 * tapped. convert fills the time, nickname, text, avatar, rating and nine-photo grid, and makes
 * this adapter the grid's delegate. onClickNinePhotoItem saves the tapped grid in mCurrentClickNpl
 * and calls photoPreviewWrapper. With the write-storage permission that method starts
 * BGAPhotoPreviewActivity; without it, it asks through EasyPermissions on the given activity, and
 * @AfterPermissionGranted can run it again after a grant.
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
import com.peldazo.diaoyu.bean.GoodDetailBean;
import com.peldazo.diaoyu.utils.GeneralUtil;
import com.peldazo.diaoyu.utils.GlideLoad;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PraiseAdapter extends BaseQuickAdapter<GoodDetailBean.Comments, BaseViewHolder>
        implements BGANinePhotoLayout.Delegate, EasyPermissions.PermissionCallbacks{
    private Context context;
    private Activity activity;
    /**
     * The grid tapped last; null until the first click.
     */
    private BGANinePhotoLayout mCurrentClickNpl;
    private final static int PRC_PHOTO_PREVIEW = 1;
    /**
     * The list built for the most recently bound item. convert creates a new one for each item
     * that has images.
     */
    ArrayList<String> imgs=new ArrayList<>();
    public PraiseAdapter(Context context,Activity activity,List<GoodDetailBean.Comments> experienceList) {
        super(R.layout.item_evaluate, experienceList);
        this.context=context;
        this.activity=activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, GoodDetailBean.Comments item) {
        helper.setText(R.id.tv_time,item.create_time);
        helper.setText(R.id.tv_nickname,item.nickName);
        helper.setText(R.id.tv_content,item.content);
        ImageView ivHead=helper.getView(R.id.iv_headPic);
        RatingBar ratingBar=helper.getView(R.id.ratingbar);

        String finalImgPath= GeneralUtil.getImagePath(item.image_head);
        GlideLoad.getInstance().glideLoad(context,finalImgPath, ivHead,2);
        ratingBar.setRating(item.grade);

        // Each row's grid is wired to this adapter, so a tap in any row calls onClickNinePhotoItem
        // with that row's grid.
        BGANinePhotoLayout mCurrentClickNpl = (BGANinePhotoLayout) helper.getView(R.id.npl_item_moment_photos);
        mCurrentClickNpl.setDelegate(this);
        // An empty image list hands the grid an empty list, so it shows no photos.
        if (item.images.size()>0){
            imgs=new ArrayList<>();
            for (String imgPath:item.images){
                String path=GeneralUtil.getImagePath(imgPath);
                imgs.add(path);
            }
            mCurrentClickNpl.setData(imgs);
        } else {
            mCurrentClickNpl.setData(new ArrayList<String>());
        }

    }

    /**
     * 照片的点击回调
     */
    @Override
    public void onClickNinePhotoItem(BGANinePhotoLayout mCurrentClickNpl, View view, int position, String mode, List<String> mPhotoList) {
        this.mCurrentClickNpl = mCurrentClickNpl;
        photoPreviewWrapper();
    }

    @AfterPermissionGranted(value = PRC_PHOTO_PREVIEW)
    private void photoPreviewWrapper() {
        // Returns if the method runs before any photo click has set the grid.
        if (mCurrentClickNpl == null) {
            return;
        }

        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(context, perms)) {
            File downloadDir = new File(Environment.getExternalStorageDirectory(), "BGAPhotoPickerDownload");
            BGAPhotoPreviewActivity.IntentBuilder photoPreviewIntentBuilder = new BGAPhotoPreviewActivity.IntentBuilder(context)
                    .saveImgDir(downloadDir); // 保存图片的目录

            // One photo previews just the tapped item; more pass the whole list and start at the
            // tapped index, so tapping the third of five opens at 2; with none, neither branch
            // runs.
            if (mCurrentClickNpl.getItemCount() == 1) {
                // 预览单张图片
                photoPreviewIntentBuilder.previewPhoto(mCurrentClickNpl.getCurrentClickItem());
            } else if (mCurrentClickNpl.getItemCount() > 1) {
                // 预览多张图片
                photoPreviewIntentBuilder.previewPhotos(mCurrentClickNpl.getData())
                        .currentPosition(mCurrentClickNpl.getCurrentClickItemPosition()); // 当前预览图片的索引
            }
            context.startActivity(photoPreviewIntentBuilder.build());
        } else {
            // The text is the rationale EasyPermissions may show before the system dialog, whose
            // result goes to the activity.
            EasyPermissions.requestPermissions(activity,"图片预览需要以下权限:\n\n1.访问设备上的照片", PRC_PHOTO_PREVIEW, perms);
        }
    }

    /**
     * Empty, so the rerun after a grant depends on EasyPermissions.onRequestPermissionsResult
     * being called with this adapter as a receiver.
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
