/*
 * Screen for editing a factory shop's profile: avatar, background, name, address, phone, WeChat,
 * description, environment pictures and the list of factory shops under it. Every resume asks the
 * presenter for the shop info and the first three factory shops. Each presenter result returns
 * through onSuc, tagged with one of the int codes below, and onSuc updates the views or lists. The
 * Save button sends the description and the picture list as two separate requests and closes the
 * screen only after both have succeeded. The picture list and the shop list are shared with their
 * adapters, so every change to them is followed by a notifyDataSetChanged call.
 */
package com.obridor.fish.shop.activity.factory;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.obridor.baselib.common.bean.PageBean;
import com.obridor.baselib.common.bean.UserBean;
import com.obridor.baselib.common.utils.ToolUtils;
import com.obridor.baselib.common.utils.UserManager;
import com.obridor.baselib.common.view.CommonItem;
import com.obridor.baselib.mvp.activity.BaseActivity;
import com.obridor.baselib.mvp.view.IBaseLoadView;
import com.obridor.baselib.pic.GlideEngine;
import com.obridor.baselib.utils.CollectionUtil;
import com.obridor.baselib.widget.common.CommonDialog;
import com.obridor.fish.R;
import com.obridor.fish.base.ImgAdapter;
import com.obridor.fish.base.http.AppImpl;
import com.obridor.fish.mine.activity.ChangeBgActivity;
import com.obridor.fish.shop.activity.ShopEditActivity;
import com.obridor.fish.shop.adapter.FacShopAdapter;
import com.obridor.fish.shop.bean.FacShopBean;
import com.obridor.fish.shop.bean.ShopBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

public class FactoryManagerActivity extends BaseActivity<IBaseLoadView, AppImpl> {


    /**
     * Request codes passed to the presenter and handed back as the method argument of onSuc; NAME,
     * ADDRESS, PHONE and WECHAT have the same values as the literal type extras sent to
     * ShopEditActivity in onClick.
     */
    public static final int NAME = 0;
    public static final int ADDRESS = 2;
    public static final int DESC = 3;
    public static final int BIRTH = 4;
    public static final int BG = 5;
    public static final int AVATAR = 6;

    public static final int INFO = 7;
    public static final int SHOPS = 8;
    public static final int DEL_SHOP = 9;
    public static final int PICS = 10;
    public static final int PHONE = 11;
    public static final int WECHAT = 12;


    @BindView(R.id.rv)
    RecyclerView rv;

    @BindView(R.id.img_bg)
    ImageView imgBg;

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;

    @BindView(R.id.item_name)
    CommonItem itemName;
    @BindView(R.id.item_address)
    CommonItem itemAddress;
    @BindView(R.id.item_phone)
    CommonItem itemPhone;
    @BindView(R.id.item_wechat)
    CommonItem itemWechat;
    @BindView(R.id.item_shops)
    CommonItem itemShops;
    @BindView(R.id.tv_other_shops)
    TextView tvOtherShops;
    @BindView(R.id.rv_imgs)
    RecyclerView rvImgs;
    @BindView(R.id.ed_intro)
    EditText edIntro;
    @BindView(R.id.tv_num)
    TextView tvNum;


    /**
     * Shared with FacShopAdapter; onSuc fills it from page results and then notifies the adapter.
     */
    List<FacShopBean> facShopList;
    FacShopAdapter adapter;
    String userNo;
    /**
     * Starts as the shopNo intent extra and is replaced by the server's shop number in initView;
     * later requests use whichever value is current.
     */
    String shopId;
    /**
     * Null until the first INFO result arrives; onClick ignores every view except the avatar while
     * it is null.
     */
    ShopBean shopBean;

    ImgAdapter imgAdapter;
    /**
     * Shared with ImgAdapter; a null entry stands for the add-picture slot and is kept as the last
     * element.
     */
    List<LocalMedia> imgsData;
    /**
     * The last avatar picked, uploaded at once and then shown from its local path when the AVATAR
     * request succeeds.
     */
    LocalMedia model;
    FacShopBean delFacShop;
    // counts finished save requests (description and pictures)
    int des = 0;
    /**
     * Guards initImg, because onResume refetches INFO on every return, and rebuilding the pictures
     * each time would append the server pictures again on top of the user's edits.
     */
    boolean firstInit;

    int type;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initGoBack();
        settitle("厂商管理");
        UserBean user = UserManager.sharedInstance(this).getCurrentLoginUser();
        shopId = getIntent().getStringExtra("shopNo");
        userNo = user.getUser_no();


        facShopList = new ArrayList<>();
        // The adapter's delete callback only opens a confirmation dialog; no request is sent until
        // the user confirms.
        adapter = new FacShopAdapter(this, facShopList, new FacShopAdapter.OnClickListener() {
            @Override
            public void onDel(FacShopBean shopBean) {
                del(shopBean);
            }
        });
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);


        enableRightButton("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Resetting the counter means both responses from this press are needed before the
                // screen closes, even if an earlier attempt got one of them.
                des = 0;
                String desc = edIntro.getText().toString();
                List<String> data = new ArrayList<>();
                // Removes the add slot before the loop, so no null entry is read as a picture; the
                // returned flag records whether a slot has to be put back.
                boolean hadAddSlot = imgsData.remove(null);

                TreeMap<String, String> params = new TreeMap<>();
                params.put("shop_desc", desc);
                // The description request goes out first, but onSuc counts the two replies in any
                // order.
                presenter.editShopInfo(DESC, shopId, params);
                if (!CollectionUtil.isEmpty(imgsData)) {

                    for (LocalMedia localMedia : imgsData) {
                        // Prefers the compressed file and falls back to the real path; pictures
                        // loaded from the server carry their URL as the real path, so they are
                        // sent back unchanged.
                        if (TextUtils.isEmpty(localMedia.getCompressPath())) {
                            data.add(localMedia.getRealPath());
                        } else {
                            data.add(localMedia.getCompressPath());
                        }
                    }
                }
                // Puts the add slot back so the editor stays usable if a save fails and the user
                // remains on the screen.
                if (hadAddSlot) {
                    imgsData.add(null);
                }
                // Sent even when no pictures remain, so both replies still arrive and the counter
                // can reach two.
                presenter.editShopPics(PICS, shopId, data);
            }
        }, true);


        edIntro.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (!TextUtils.isEmpty(charSequence)) {
                    // Shows the current length against 300, e.g. 12 characters gives "12/300";
                    // this only displays the count and does not stop longer input.
                    tvNum.setText(charSequence.length() + "/" + 300);
                } else {
                    tvNum.setText("0/" + 300);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        imgsData = new ArrayList<>();

        imgAdapter = new ImgAdapter(this, imgsData, new ImgAdapter.OnClickListener() {


            @Override
            public void add() {
                PictureSelector.create(FactoryManagerActivity.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setCompressEngine(new CompressFileEngine() {
                            @Override
                            public void onStartCompress(Context context, ArrayList<Uri> list, OnKeyValueResultCallbackListener listener) {
                                // Luban skips files under 100 KB; for each compressed file it
                                // reports the key together with the new path, and on error it
                                // reports a null path.
                                Luban.with(context).load(list).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onSuccess(String s, File file) {
                                        if (listener != null) {
                                            listener.onCallback(s, file.getAbsolutePath());
                                        }
                                    }

                                    @Override
                                    public void onError(String s, Throwable throwable) {
                                        if (listener != null) {
                                            listener.onCallback(s, null);
                                        }
                                    }
                                }).launch();
                            }
                        })
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                Log.e("fishapp", result.get(0).getRealPath() + " == " + result.get(0).getCompressPath());
                                // Moves the add slot to the end, e.g. [a, b, null] plus picked [c]
                                // becomes [a, b, c, null].
                                imgsData.remove(null);
                                imgsData.addAll(result);
                                imgsData.add(null);
                                Log.e("fishapp", imgsData.size() + " -- ");
                                imgAdapter.notifyDataSetChanged();
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvImgs.setLayoutManager(layoutManager);
        rvImgs.setAdapter(imgAdapter);


    }


    @OnClick({R.id.img_avatar, R.id.rl_bg, R.id.item_name, R.id.item_address,
            R.id.item_wechat, R.id.item_phone, R.id.tv_other_shops, R.id.item_shops})
    public void onClick(View view) {
        // Every branch except the avatar reads shopBean, so these views do nothing until the shop
        // info has loaded.
        if (shopBean == null && view.getId() != R.id.img_avatar) {
            return;
        }
        switch (view.getId()) {

            case R.id.rl_bg:
                startActivity(new Intent(this, ChangeBgActivity.class).putExtra("url",
                        shopBean.getUrl_home_bg()).putExtra("type", 1).putExtra("shopId", shopBean.getShop_no()));
                break;
            case R.id.img_avatar:
                PictureSelector.create(this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                model = result.get(0);
                                // The avatar is uploaded as soon as it is picked, with no Save
                                // press; the picked item is kept in model so the AVATAR success
                                // branch can show it.
                                presenter.editShopImg(AVATAR, shopId, model.getRealPath(), "");
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
                break;
            case R.id.item_name:
                startActivity(new Intent(this, ShopEditActivity.class).putExtra("type", 0).putExtra("value", shopBean.getName()).putExtra("shopNo", shopBean.getShop_no()));
                break;
            case R.id.item_phone:
                startActivity(new Intent(this, ShopEditActivity.class).putExtra("type", 11).putExtra("value", shopBean.getTelephone()).putExtra("shopNo", shopBean.getShop_no()));
                break;
            case R.id.item_address:
                // The editor receives the address and the remark address joined by a comma.
                startActivity(new Intent(this, ShopEditActivity.class).putExtra("type", 2).putExtra("value", shopBean.getAddress() + "," + shopBean.getRemark_address()).putExtra("shopNo", shopBean.getShop_no()));
                break;
            case R.id.item_wechat:
                startActivityForResult(new Intent(this, ShopEditActivity.class).putExtra("type", 12).putExtra("value", shopBean.getWechat_no()).putExtra("shopNo", shopBean.getShop_no()), 12);
                break;
            case R.id.item_shops:
                // Edits made in the opened screens show up here because onResume requests INFO and
                // the shop list again when this activity returns.
                startActivity(new Intent(this, AddFactoryShopsActivity.class).putExtra("shopNo", shopBean.getShop_no()));
                break;
            case R.id.tv_other_shops:
                startActivity(new Intent(this, FacShopsListActivity.class).putExtra("shopNo", shopId).putExtra("type", 0).putExtra("imgUrl", shopBean.getUrl_avator()));
                break;
        }
    }


    @Override
    protected void createPresenter() {
        presenter = new AppImpl(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.act_factory_manager;
    }

    @Override
    public void onSuc(int method, Object obj) {
        super.onSuc(method, obj);


        switch (method) {
            case INFO:
                try {
                    shopBean = (ShopBean) ToolUtils.returnObj(obj, ShopBean.class);
                    initView();
                } catch (Exception e) {
                }
                break;
            case SHOPS:
                try {
                    PageBean<FacShopBean> shopBasePageBean = (PageBean) ToolUtils.returnObj(obj, new TypeToken<PageBean<FacShopBean>>() {
                    }.getType());
                    if (shopBasePageBean != null) {
                        // Page 1 replaces the list instead of appending to it, so each refetch
                        // after a resume or a delete leaves exactly the latest three entries.
                        if (shopBasePageBean.getPage() == 1) {
                            facShopList.clear();
                        }
                        if (!CollectionUtil.isEmpty(shopBasePageBean.getShops())) {
                            facShopList.addAll(shopBasePageBean.getShops());
                        }
                    }
                    // Only three shops are fetched, so the link to the full list appears only when
                    // the server reports more than three, e.g. a total of 4 shows it.
                    if (shopBasePageBean.getTotal_count() > 3) {
                        tvOtherShops.setVisibility(View.VISIBLE);
                    } else {
                        tvOtherShops.setVisibility(View.GONE);
                    }
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
                break;
            case DEL_SHOP:
                try {
                    toast("删除成功");
                    // Reloads the first page of three so the deleted shop disappears and the next
                    // one moves up.
                    presenter.getFacShops(SHOPS, shopId, 1, 3);

                } catch (Exception e) {
                }
                break;
            case PICS:
                try {
                    // Both the PICS and DESC replies increment the same counter, so whichever
                    // arrives second sees two and closes the screen, e.g. DESC gives 1, then PICS
                    // gives 2 and the screen finishes.
                    des += 1;
                    if (des > 1) {
                        toast("保存成功");
                        finish();
                    }
                } catch (Exception e) {
                }
                break;
            case DESC:
                try {
                    des += 1;
                    if (des > 1) {
                        toast("保存成功");
                        finish();
                    }
                } catch (Exception e) {
                }
                break;
            case AVATAR:
                try {
                    RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));
                    // Shows the locally picked file with the same 15-pixel rounded crop used in
                    // initView, rather than fetching the uploaded image again.
                    Glide.with(this).load(model.getRealPath()).apply(options).into(imgAvatar);

                } catch (Exception e) {
                }
                break;

        }


    }

    private void initView() {

        // With no shop data, the picture row shows only the add slot.
        if (shopBean == null) {
            imgsData.clear();
            imgsData.add(null);
            imgAdapter.notifyDataSetChanged();
            return;
        }
        shopId = shopBean.getShop_no();

        RequestOptions options = new RequestOptions().transform(new MultiTransformation(new CenterCrop(), new RoundedCorners(15)));
        Glide.with(this).load(shopBean.getUrl_avator()).apply(options).into(imgAvatar);
        adapter.notifyDataSetChanged();
        if (TextUtils.isEmpty(shopBean.getName())) {
            itemName.rightText.setHint("请填写");
        } else {
            itemName.rightText.setText(shopBean.getName());
        }
        if (TextUtils.isEmpty(shopBean.getAddress())) {
            itemAddress.rightText.setHint("请选择");
        } else {
            // When an address exists, the row shows the remark address, not the address field that
            // was tested.
            itemAddress.rightText.setText(shopBean.getRemark_address());
        }
        edIntro.setText(shopBean.getShop_desc());

        // Falls back to the default mine background when the URL fails to load.
        Glide.with(this).load(shopBean.getUrl_home_bg()).error(R.mipmap.bg_mine_top).transform(new RoundedCorners(15)).into(imgBg);
        itemPhone.rightText.setText(shopBean.getTelephone());
        itemWechat.rightText.setText(shopBean.getWechat_no());
        if (!firstInit) {
            firstInit = true;
            initImg();

        }

    }

    public void initImg() {
        // Wraps each server URL as a LocalMedia whose path and real path are both the URL, so the
        // adapter can display it and Save sends it back unchanged.
        if (!CollectionUtil.isEmpty(shopBean.getUrls_environments_pic())) {
            for (String url : shopBean.getUrls_environments_pic()) {
                LocalMedia localMedia = new LocalMedia();
                localMedia.setRealPath(url);
                localMedia.setPath(url);
                imgsData.add(localMedia);
            }
        }
        // Adds the add slot only while there are fewer than nine pictures, e.g. nine pictures from
        // the server leave no slot.
        if (imgsData.size() < 9) {
            imgsData.add(null);
        }
        imgAdapter.notifyDataSetChanged();
    }

    private void del(FacShopBean shopBean) {
        CommonDialog dialog = new CommonDialog(this);
        dialog.show();
        dialog.setMsg("确定删除该店铺？");
        dialog.setSureListener("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the confirm button sends the request; the DEL_SHOP branch of onSuc then
                // reloads the list.
                delFacShop = shopBean;
                presenter.delFacShop(DEL_SHOP, shopBean.getShop_no());
                dialog.dismiss();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after onCreate and on every later return, keeping the form and the shop list in
        // sync with the server; the two results arrive separately through onSuc.
        presenter.getShopInfo(INFO, userNo, shopId);
        presenter.getFacShops(SHOPS, shopId, 1, 3);
    }
}
