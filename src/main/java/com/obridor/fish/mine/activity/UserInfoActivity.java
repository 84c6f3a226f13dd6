/*
 * Shows the user's profile and lets them edit it. Each onResume asks the presenter for user info
 * with code INFO. onSuc turns that reply into userBean, and initViews fills the avatar, the
 * background, six rows and a completeness percentage. Tapping a row opens EditInfoActivity with a
 * type code, the bean's settings and the current value, and tapping the background opens
 * ChangeBgActivity; coming back runs onResume and reloads. Tapping the avatar goes through a
 * storage and camera permission check, then the picture picker, then presenter.updateAvatar with
 * code AVATAR, whose reply onSuc also handles.
 */
package com.obridor.fish.mine.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.widget.RopeProgressBar;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.bean.UpdateUserInfoResultBean;
import com.obridor.fish.video.dialog.VideoSucDialog;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class UserInfoActivity extends BaseActivity<IBaseLoadView, AppImpl> implements EasyPermissions.PermissionCallbacks {
    /**
     * Type codes sent as the type extra to EditInfoActivity and as request codes to the presenter,
     * so onSuc can tell replies apart; onSuc only handles INFO and AVATAR.
     */
    public static final int NAME = 0;
    public static final int GENDER = 1;
    public static final int AREA = 2;
    public static final int DESC = 3;
    public static final int BIRTH = 4;
    public static final int BG = 5;
    public static final int AVATAR = 6;
    public static final int INFO = 7;

    @BindView(R.id.tv_pro)
    TextView tvPro;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_bg)
    ImageView imgBg;
    @BindView(R.id.pro)
    RopeProgressBar progressBar;
    /**
     * Order matters because initViews writes by index: 0 name, 1 user number, 2 gender, 3
     * birthday, 4 region, 5 introduction.
     */
    @BindViews({R.id.item_name, R.id.item_id, R.id.item_gender, R.id.item_birth, R.id.item_area, R.id.item_des})
    CommonItem[] items;
    /**
     * Stays null until the first INFO reply arrives; initViews and onClick both check for that
     * before reading it.
     */
    UserBean userBean;

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_info;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settitle("编辑资料");
        initGoBack();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, not only the first start, so edits made in
        // EditInfoActivity or ChangeBgActivity show up once those screens close.
        presenter.getUserInfo(INFO);
    }

    /**
     * Counts filled fields in sucNum, eight at most: avatar, nickname, user number, gender,
     * birthday, region, introduction and background.
     */
    private void initViews() {
        if (userBean == null)
            return;
        int sucNum = 0;
        if (!TextUtils.isEmpty(userBean.getUrl_avator())) {
            Glide.with(this).load(userBean.getUrl_avator())
                    .circleCrop()
                    .into(imgAvatar);
            sucNum++;
        }


        // Clears every row first, so a field that was emptied since the last load does not keep
        // its old text.
        for (CommonItem item : items) {
            item.rightText.setText("");
        }
        if (!TextUtils.isEmpty(userBean.getNick_name())) {
            sucNum++;
            items[0].rightText.setText(userBean.getNick_name());
        }
        if (!TextUtils.isEmpty(userBean.getUser_no())) {
            sucNum++;
            items[1].rightText.setText(userBean.getUser_no());
        }
        // -1 means no gender is set; 1 shows 男 and any other value shows 女.
        if (userBean.getGender() != -1) {
            sucNum++;
            items[2].rightText.setText(userBean.getGender() == 1 ? "男" : "女");
        }
        if (!TextUtils.isEmpty(userBean.getBirthday())) {
            sucNum++;
            items[3].rightText.setText(userBean.getBirthday());
        }
        if (userBean.getRegion() != null) {
            sucNum++;
            items[4].rightText.setText(userBean.getRegion().toString());
        }
        if (!TextUtils.isEmpty(userBean.getIntroduction())) {
            sucNum++;
            items[5].rightText.setText(userBean.getIntroduction());
        }
        if (!TextUtils.isEmpty(userBean.getUrl_home_bg())) {
            sucNum++;
            Glide.with(this).load(userBean.getUrl_home_bg())
                    .error(R.mipmap.bg_mine_top)
                    .transform(new RoundedCorners(15))
                    .into(imgBg);
        }

        // The bar is given the raw count of filled fields, not a percentage.
        progressBar.setProgress(sucNum);
        double v = 0;
        try {
            // The count is divided by the eight possible fields and multiplied by 100, for example
            // six filled fields give 0.75 and show 75%. If the division throws, v stays 0 and 0%
            // is shown.
            v = ToolUtils.div(sucNum, 8, 2) * 100;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        SpannableStringBuilder builder = new SpannableStringBuilder("资料完整度 ");
        // Only the percentage gets the login_gold colour; the label before it keeps the default
        // text colour.
        builder.append((int) v + "%", new ForegroundColorSpan(getResources().getColor(R.color.login_gold)), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvPro.setText(builder);
    }

    @OnClick({R.id.img_avatar, R.id.item_name, R.id.item_gender, R.id.item_birth, R.id.item_area, R.id.item_des, R.id.rl_bg})
    public void onClick(View view) {
        // Every branch except the avatar reads userBean, so those taps are ignored until info has
        // loaded; the avatar branch only needs permissions.
        if (userBean == null && view.getId() != R.id.img_avatar)
            return;
        switch (view.getId()) {

            case R.id.rl_bg:
                startActivity(new Intent(UserInfoActivity.this, ChangeBgActivity.class)
                        .putExtra("url", userBean.getUrl_home_bg()));
                break;

            case R.id.img_avatar:
                // All three permissions must already be held to go straight to the picker;
                // otherwise a dialog explains why before the system request is made with code 100.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
                    //有权限
                    selectPicture();
                } else {
                    //没有权限
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setTitle("需要存储和相机权限");
                    builder.setMessage("存储权限用于访问相册，让您选取喜欢的照片做头像。\n相机权限用于使用相机拍摄图片，更换头像。");
                    builder.setPositiveButton("授予权限", (dialog, which) ->
                            EasyPermissions.requestPermissions(this, "需要存储和相机权限", 100, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA));
                    builder.setNegativeButton("取消", (dialog, which) ->
                            ToastUtils.showLong(getString(R.string.need_permission)));
                    builder.show();
                }
                break;
            case R.id.item_name:
                startActivity(new Intent(this, EditInfoActivity.class)
                        .putExtra("type", NAME)
                        .putExtra("setting", userBean.getSettings())
                        .putExtra("value", userBean.getNick_name()));
                break;
            case R.id.item_gender:
                startActivity(new Intent(this, EditInfoActivity.class)
                        .putExtra("type", GENDER)
                        .putExtra("setting", userBean.getSettings())
                        .putExtra("value", "" + userBean.getGender()));
                break;
            case R.id.item_birth:
                startActivity(new Intent(this, EditInfoActivity.class)
                        .putExtra("type", BIRTH)
                        .putExtra("setting", userBean.getSettings())
                        .putExtra("value", userBean.getBirthday()));
                break;
            case R.id.item_area:
                // Region can be null, so an empty string is sent instead of calling toString on
                // it.
                String value = "";
                if (userBean.getRegion() != null) {
                    value = userBean.getRegion().toString();
                }
                startActivity(new Intent(this, EditInfoActivity.class)
                        .putExtra("type", AREA)
                        .putExtra("setting", userBean.getSettings())
                        .putExtra("value", value));
                break;

            case R.id.item_des:
                startActivity(new Intent(this, EditInfoActivity.class)
                        .putExtra("type", DESC)
                        .putExtra("setting", userBean.getSettings())
                        .putExtra("value", userBean.getIntroduction()));
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the system result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);//--- 交给框架处理
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // The granted callback can fire when only some of the requested permissions were given, so
        // all three are checked again before the picker opens.
        if (requestCode == 100 && EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)) {
            selectPicture();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Every denial shows the same toast, and the request is not retried.
        ToastUtils.showLong(getString(R.string.need_permission));
    }


    private void selectPicture() {
        PictureSelector.create(this)
                .openGallery(SelectMimeType.ofImage())
                .setImageEngine(GlideEngine.createGlideEngine())
                .forResult(new OnResultCallbackListener<LocalMedia>() {
                    @Override
                    public void onResult(ArrayList<LocalMedia> result) {
                        // 结果回调

                        LocalMedia media = result.get(0);
                        presenter.updateAvatar(AVATAR,media.getRealPath());


                    }

                    @Override
                    public void onCancel() {
                        // 取消

                    }
                });
    }

    @Override
    public void onSuc(int requestCode, Object o) {
        super.onSuc(requestCode, o);
        switch (requestCode) {
            case INFO:
                // Replaces the bean and redraws every field, including the completeness bar.
                userBean = ToolUtils.returnObj(o, UserBean.class);
                initViews();
                break;
            case AVATAR:
                UpdateUserInfoResultBean resultBean = ToolUtils.returnObj(o, UpdateUserInfoResultBean.class);
                if(resultBean!=null){
                    // Shows the returned avatar URL right away, without waiting for the next info
                    // reload.
                    Glide.with(this).load(resultBean.getUrl()).circleCrop().into(imgAvatar);
                    // A coin reward above zero shows a dialog whose button closes this screen;
                    // with no reward the user stays here.
                    if(resultBean.getAward_coin_count()>0){
                        new VideoSucDialog(this, String.valueOf(resultBean.getAward_coin_count()), "资料完善成功", new VideoSucDialog.OnClickListener() {
                            @Override
                            public void onClick() {
                                finish();
                            }
                        }).show();
                    }
                }
                break;
        }
    }
}
