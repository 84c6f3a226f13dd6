/*
 * Shows and edits one shop's profile. On each resume the activity asks the presenter for the shop
 * record, and the INFO reply in onSuc fills the rows and images through initView. Taps on the rows
 * open separate editing screens seeded from the loaded shopBean. A tap on the avatar instead picks
 * a gallery image, uploads it through the presenter, and shows it once the AVATAR reply arrives.
 * The integer constants tie each presenter request to its reply in onSuc and also tell
 * ShopEditActivity which field to edit.
 */
package com.obridor.fish.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.fish.R;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.activity.ChangeBgActivity;
import com.obridor.fish.shop.bean.ShopBean;

import java.io.Serializable;
import java.util.ArrayList;

public class ShopManagerActivity extends BaseActivity<IBaseLoadView, AppImpl> {

    /**
     * These codes serve as the what value passed to presenter calls and matched again in onSuc,
     * and as the type extra sent to ShopEditActivity; they must stay distinct so replies are not
     * confused.
     */
    public final static int NAME = 0;
    public final static int TIME = 1;
    public final static int ADDRESS = 2;
    public final static int DESC = 3;
    public final static int BIRTH = 4;
    public final static int BG = 5;
    public final static int AVATAR = 6;
    public final static int INFO = 7;

    /**
     * Array order follows this id list, not the layout: 0 name, 1 time, 2 phone, 3 address, 4
     * service tags, 5 brands; onCreate and initView reach rows by these indexes.
     */
    @BindViews({
            R.id.item_name, R.id.item_time, R.id.item_phone, R.id.item_address, R.id.item_server, R.id.item_brand
    })
    CommonItem[] items;

    /**
     * Starts as the shopNo extra and is replaced by the loaded record's shop number in initView;
     * it is the shop id sent with each presenter call here.
     */
    String shopId;

    /**
     * Read from the type extra, defaulting to 1; only the value 3 changes anything, in onCreate.
     */
    int type;

    /**
     * The image last picked from the gallery, kept so the AVATAR reply can display its local path.
     */
    LocalMedia model;

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_bg)
    ImageView imgBg;

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_shop_manager;
    }

    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initGoBack();
        settitle("店铺管理");

        // A logged-in user is required here, since its user number is sent with every getShopInfo
        // request.
        UserBean loginUser = UserManager.sharedInstance(this).getCurrentLoginUser();
        shopId = getIntent().getStringExtra("shopNo");

        userNo = loginUser.getUser_no();
        type = getIntent().getIntExtra("type", 1);

        // time, service and brand rows are hidden for type 3
        items[1].setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        items[4].setVisibility(type == 3 ? View.GONE : View.VISIBLE);
        items[5].setVisibility(type == 3 ? View.GONE : View.VISIBLE);

    }

    @OnClick({
            R.id.img_avatar, R.id.rl_bg, R.id.item_name, R.id.item_time, R.id.item_address, R.id.item_brand, R.id.item_server,

    })
    public void onClick(View view) {

        // Every branch except the avatar reads shopBean, so those taps are ignored until the first
        // INFO reply has arrived; the avatar upload needs only shopId.
        if (shopBean == null && view.getId() != R.id.img_avatar) {
            return;
        }
        switch (view.getId()) {
            case R.id.img_avatar:
                PictureSelector.create(this).openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                // Only the first selected item is used; its real path is uploaded
                                // as the new avatar and remembered in model for display after
                                // success.
                                model = result.get(0);
                                presenter.editShopImg(AVATAR,  shopId, model.getRealPath(), "");
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
                break;
            case R.id.rl_bg:
                // The background row has no entry in items; the image it edits is redrawn by
                // initView when the INFO reply after the next resume arrives.
                startActivity(new Intent(this, ChangeBgActivity.class)
                        .putExtra("url", shopBean.getUrl_home_bg())
                        .putExtra("type", 1)

                        .putExtra("shopId", shopBean.getShop_no()));
                break;
            case R.id.item_name:
                startActivity(new Intent(this, ShopEditActivity.class)
                        .putExtra("type", NAME)
                        .putExtra("value", shopBean.getName())
                        .putExtra("shopNo", shopBean.getShop_no()));
                break;
            case R.id.item_time:
                startActivity(new Intent(this, ShopEditActivity.class)
                        .putExtra("type", TIME)
                        .putExtra("value", shopBean.getShopHours())
                        .putExtra("shopNo", shopBean.getShop_no()));
                break;
            case R.id.item_address:
                // The value joins two fields with a comma; for example, address A and remark B
                // give "A,B".
                startActivity(new Intent(this, ShopEditActivity.class)
                        .putExtra("type", ADDRESS)
                        .putExtra("value", shopBean.getAddress() + "," + shopBean.getRemark_address())
                        .putExtra("shopNo", shopBean.getShop_no()));
                break;
            // The brand screen takes the shop id under the key shopNo, while the tag screen below
            // takes it under shopId.
            case R.id.item_brand:
                startActivity(new Intent(this, ShopBrandsManageActivity.class)
                        .putExtra("tags", (Serializable) shopBean.getBrands_contracted())
                        .putExtra("shopNo", shopBean.getShop_no()));
                break;
            case R.id.item_server:
                startActivity(new Intent(this, ShopTagsActivity.class)
                        .putExtra("tags", (Serializable) shopBean.getTags_service())
                        .putExtra("shopId", shopBean.getShop_no()));
                break;
        }
    }

    ShopBean shopBean;
    String userNo;


    /**
     * Runs on first show and again on each return from a screen started in onClick, so the rows
     * are refilled from a new INFO reply every time.
     */
    @Override
    protected void onResume() {
        super.onResume();
        presenter.getShopInfo(INFO, userNo, shopId);
    }

    @Override
    public void onSuc(int what, Object obj) {
        super.onSuc(what, obj);
        try {
            switch (what) {
                case INFO:
                    // returnObj turns the reply into a ShopBean; if the result is null, initView
                    // returns without touching the views.
                    shopBean = (ShopBean) ToolUtils.returnObj(obj, ShopBean.class);
                    initView();
                    break;
                case AVATAR:
                    // Draws the picked local file center-cropped with rounded corners of 15,
                    // matching how initView draws the server avatar.
                    RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));
                    Glide.with(this).load(model.getRealPath()).apply(options).into(imgAvatar);
                    break;
            }
        } catch (Exception e) {
            // failures are silently ignored
        }
    }

    /**
     * A non-empty value becomes the row's text, while an empty one leaves the row blank and shows
     * a hint instead.
     */
    private void initView() {

        if (shopBean == null) {
            return;
        }
        shopId = shopBean.getShop_no();
        RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));
        Glide.with(this).load(shopBean.getUrl_avator()).apply(options).into(imgAvatar);

        if (TextUtils.isEmpty(shopBean.getName()))
            items[0].rightText.setHint("请填写");
        else items[0].rightText.setText(shopBean.getName());

        if (TextUtils.isEmpty(shopBean.getShopHours()))
            items[1].rightText.setHint("请选择");
        else items[1].rightText.setText(shopBean.getShopHours());

        if (TextUtils.isEmpty(shopBean.getTelephone()))
            items[2].rightText.setHint("请填写");
        else items[2].rightText.setText(shopBean.getTelephone());

        if (TextUtils.isEmpty(shopBean.getAddress()))
            items[3].rightText.setHint("请选择");
        else items[3].rightText.setText(shopBean.getRemark_address());

        if (CollectionUtil.isEmpty(shopBean.getTags_service()))
            items[4].rightText.setHint("请选择");
        else {
            // Joins the entries with 、 and then deletes the one trailing separator; for example,
            // ["A", "B"] builds "A、B、" and becomes "A、B". The list is known to be non-empty here,
            // so there is always a separator to delete.
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : shopBean.getTags_service()) {
                stringBuilder.append(s + "、");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            items[4].rightText.setText(stringBuilder);
        }
        if (CollectionUtil.isEmpty(shopBean.getBrands_contracted()))
            items[5].rightText.setHint("请选择");
        else {
            StringBuilder stringBuilder = new StringBuilder();
            for (String s : shopBean.getBrands_contracted()) {
                stringBuilder.append(s + "、");
            }
            stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
            items[5].rightText.setText(stringBuilder);
        }
        // Falls back to a bundled image when loading fails; unlike the avatar, this image is
        // rounded without a center crop.
        Glide.with(this).load(shopBean.getUrl_home_bg()).error(R.mipmap.bg_mine_top)
                .transform(new RoundedCorners(15)).into(imgBg);

    }
}
